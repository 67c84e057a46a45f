// Stand-in for Minecraft's BlockAttachedEntity: only what gtbcs_spell_lib calls.
package net.minecraft.world.entity.decoration;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** An entity fixed to a block position; its box follows from that position. */
public abstract class BlockAttachedEntity extends Entity {
    protected BlockPos pos;

    protected BlockAttachedEntity(EntityType<? extends BlockAttachedEntity> type, Level level) {
        super(type, level);
    }

    protected BlockAttachedEntity(EntityType<? extends BlockAttachedEntity> type, Level level, BlockPos pos) {
        this(type, level);
        this.pos = pos;
    }

    protected abstract void recalculateBoundingBox();

    public abstract boolean survives();

    public abstract void dropItem(@Nullable Entity brokenEntity);

    /** Any hit on the server breaks it: it is removed and drops its item for the one who broke it. */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        // There is no invulnerability check here; Minecraft returns false, leaving the entity
        // whole, for a source it is invulnerable to.
        if (!isRemoved() && !level().isClientSide) {
            remove(RemovalReason.KILLED);
            dropItem(source.getEntity());
        }
        return true;
    }

    /** Moving it moves the block it is attached to, and its box with it. */
    @Override
    public void setPos(double x, double y, double z) {
        this.pos = BlockPos.containing(x, y, z);
        recalculateBoundingBox();
    }

    public BlockPos getPos() {
        return pos;
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putInt("TileX", pos.getX());
        tag.putInt("TileY", pos.getY());
        tag.putInt("TileZ", pos.getZ());
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        this.pos = new BlockPos(tag.getInt("TileX"), tag.getInt("TileY"), tag.getInt("TileZ"));
    }
}
