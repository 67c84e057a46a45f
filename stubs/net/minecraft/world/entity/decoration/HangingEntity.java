// Stand-in for Minecraft's HangingEntity: only what gtbcs_spell_lib calls.
package net.minecraft.world.entity.decoration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** An entity hanging on the face of a block, facing away from it. */
public abstract class HangingEntity extends BlockAttachedEntity {
    protected Direction direction = Direction.SOUTH;

    protected HangingEntity(EntityType<? extends HangingEntity> type, Level level) {
        super(type, level);
    }

    protected HangingEntity(EntityType<? extends HangingEntity> type, Level level, BlockPos pos) {
        super(type, level, pos);
    }

    /** Faces it that way (south 0, west 90, north 180, east 270 degrees of yaw) and recomputes its box. */
    protected void setDirection(Direction direction) {
        if (!direction.getAxis().isHorizontal()) {
            throw new IllegalArgumentException("Hanging entities face a horizontal direction, not " + direction);
        }
        this.direction = direction;
        setYRot(direction.get2DDataValue() * 90);
        recalculateBoundingBox();
    }

    /** The box from the attached block and facing; the entity's position is the box's centre. */
    @Override
    protected final void recalculateBoundingBox() {
        if (direction != null) {
            AABB box = calculateBoundingBox(pos, direction);
            Vec3 centre = box.getCenter();
            setPosRaw(centre.x, centre.y, centre.z);
            setBoundingBox(box);
        }
    }

    protected abstract AABB calculateBoundingBox(BlockPos pos, Direction direction);

    /**
     * The stand-in world has no blocks: every wall counts as solid and nothing blocks the space, so
     * it survives unless another hanging entity's box overlaps its own.
     */
    @Override
    public boolean survives() {
        for (HangingEntity other : level().getEntitiesOfClass(HangingEntity.class, getBoundingBox())) {
            if (other != this) {
                return false;
            }
        }
        return true;
    }

    public Direction getDirection() {
        return direction;
    }

    public abstract void playPlacementSound();
}
