/*
 * A wall painting whose size and dropped item come from a PaintingType looked up by its id string.
 * The type id and the facing live in synced data and are saved as Painting and Facing.
 * setDirection writes both the hanging entity's direction and the synced facing, and
 * onSyncedDataUpdated rebuilds the box on a client when either value arrives. calculateBoundingBox
 * sizes a one-pixel-deep box from the type, and the break and pick hooks hand out the type's item.
 */
package com.ralberex.spelllib.entity.misc.painting;

import com.ralberex.spelllib.init.GSLEntities;
import com.ralberex.spelllib.painting.PaintingRegistry;
import com.ralberex.spelllib.painting.PaintingType;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.HangingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * A painting of a {@link PaintingType} hanging on a wall. The type id and the facing are synced
 * entity data, so a client builds the same box and draws the same painting as the server.
 */
public class GSLPaintingEntity extends HangingEntity {

    private static final EntityDataAccessor<String> DATA_PAINTING =
            SynchedEntityData.defineId(GSLPaintingEntity.class, EntityDataSerializers.STRING);
    private static final EntityDataAccessor<Direction> DATA_FACING =
            SynchedEntityData.defineId(GSLPaintingEntity.class, EntityDataSerializers.DIRECTION);

    /** One pixel: the painting's depth, in blocks. */
    private static final double DEPTH = 1.0D / 16.0D;

    /** Used by the entity type, e.g. when a saved painting is loaded. */
    public GSLPaintingEntity(EntityType<? extends GSLPaintingEntity> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * A painting hanging in the block space {@code pos}, on the wall behind it, facing
     * {@code facing}.
     */
    public GSLPaintingEntity(Level level, BlockPos pos, Direction facing, PaintingType type) {
        super(GSLEntities.GSL_PAINTING.get(), level, pos);
        // setDirection recomputes the box, which reads the type, so the id must be set before it.
        this.entityData.set(DATA_PAINTING, type.id().toString());
        setDirection(facing);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(DATA_PAINTING, "");
        // These are placeholders until the constructor, a loaded save or data synced from the
        // server replaces them.
        builder.define(DATA_FACING, Direction.SOUTH);
    }

    /** The registered type of this painting; an unknown or empty id gives MISSING. */
    public PaintingType getPaintingType() {
        return PaintingRegistry.resolve(this.entityData.get(DATA_PAINTING));
    }

    @Override
    protected void setDirection(Direction facing) {
        super.setDirection(facing);
        this.entityData.set(DATA_FACING, facing);
    }

    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> accessor) {
        // A client receives the facing and type after the entity is made: its box follows them.
        if (DATA_FACING.equals(accessor) && this.entityData.get(DATA_FACING) != this.direction) {
            // setDirection sets this.direction before it writes DATA_FACING, so the nested update
            // that write causes finds the two equal and stops here.
            setDirection(this.entityData.get(DATA_FACING));
        } else if (DATA_PAINTING.equals(accessor)) {
            // recalculateBoundingBox reads the type again, so a client's box matches the
            // painting's size once the id arrives.
            recalculateBoundingBox();
        }
    }

    /**
     * The box is one pixel deep against the wall behind the block space, as wide and tall as the
     * type. Even sizes are centred on a block edge, so they are moved half a block toward the
     * facing's counter-clockwise side and half a block up.
     */
    @Override
    protected AABB calculateBoundingBox(BlockPos pos, Direction facing) {
        PaintingType type = getPaintingType();
        // The centre sits half a pixel out from the wall. Example: facing NORTH (step z -1) at z
        // 10 gives z = 10.5 + 0.46875 = 10.96875, so the box spans 10.9375 to 11.
        double inset = 0.5D - DEPTH / 2.0D;
        double x = pos.getX() + 0.5D - facing.getStepX() * inset;
        double y = pos.getY() + 0.5D;
        double z = pos.getZ() + 0.5D - facing.getStepZ() * inset;
        Direction side = facing.getCounterClockWise();
        // An even width has no middle block, so the centre moves to a block edge. Example: a
        // 2-wide painting facing NORTH shifts toward WEST (step x -1), so x goes from pos.x + 0.5
        // to pos.x and the box spans pos.x - 1 to pos.x + 1.
        if (type.blocksWide() % 2 == 0) {
            x += side.getStepX() * 0.5D;
            z += side.getStepZ() * 0.5D;
        }
        if (type.blocksTall() % 2 == 0) {
            y += 0.5D;
        }
        double halfWidth = type.blocksWide() / 2.0D;
        double halfHeight = type.blocksTall() / 2.0D;
        // The facing's axis gets half a pixel and the other horizontal axis gets half the width;
        // the vertical extent is always half the height.
        double halfX = facing.getAxis() == Direction.Axis.X ? DEPTH / 2.0D : halfWidth;
        double halfZ = facing.getAxis() == Direction.Axis.Z ? DEPTH / 2.0D : halfWidth;
        return new AABB(x - halfX, y - halfHeight, z - halfZ, x + halfX, y + halfHeight, z + halfZ);
    }

    /** Drops the type's bound item, except for a player in creative. */
    @Override
    public void dropItem(@Nullable Entity brokenEntity) {
        if (brokenEntity instanceof Player player && player.getAbilities().instabuild) {
            return;
        }
        // The item comes from the resolved type, so an id that resolves to MISSING drops MISSING's
        // item.
        spawnAtLocation(new ItemStack(getPaintingType().item()));
    }

    @Override
    public void playPlacementSound() {
        playSound(SoundEvents.PAINTING_PLACE, 1.0F, 1.0F);
    }

    @Override
    public ItemStack getPickResult() {
        return new ItemStack(getPaintingType().item());
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putString("Painting", this.entityData.get(DATA_PAINTING));
        tag.putInt("Facing", this.direction.get2DDataValue());
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        this.entityData.set(DATA_PAINTING, tag.getString("Painting"));
        // setDirection here also writes the synced facing and rebuilds the box with the type just
        // read.
        setDirection(Direction.from2DDataValue(tag.getInt("Facing")));
    }
}
