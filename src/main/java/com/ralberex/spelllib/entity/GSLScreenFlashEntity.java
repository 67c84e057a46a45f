/*
 * A colour flash marker. The constructor adds an RGB colour to the shared radius, duration and
 * strength; the colour is kept in synced data and saved under Color. A client passes getFlashAlpha
 * and getFlashColor to the flash overlay. The alpha fades linearly with age from the strength to 0
 * and does not depend on the player passed in.
 */
package com.ralberex.spelllib.entity;

import com.ralberex.spelllib.init.GSLEntities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Flashes the HUD of players within its radius with a colour that fades out over its duration.
 */
public class GSLScreenFlashEntity extends AbstractScreenEffectEntity {

    private static final EntityDataAccessor<Integer> DATA_COLOR =
            SynchedEntityData.defineId(GSLScreenFlashEntity.class, EntityDataSerializers.INT);

    public GSLScreenFlashEntity(EntityType<? extends GSLScreenFlashEntity> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * @param strength the flash alpha when fresh (0..1)
     * @param color    RGB colour, e.g. 0xFFFFFF for white
     */
    public GSLScreenFlashEntity(Level level, Vec3 pos, float radius, int duration, float strength, int color) {
        super(GSLEntities.GSL_SCREEN_FLASH.get(), level, pos, radius, duration, strength);
        this.entityData.set(DATA_COLOR, color);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // White is the colour until the constructor or a loaded save sets one.
        builder.define(DATA_COLOR, 0xFFFFFF);
    }

    public int getFlashColor() {
        return this.entityData.get(DATA_COLOR);
    }

    /** The strength faded by age alone; every player inside the radius sees the same flash. */
    public float getFlashAlpha(Player player, float partialTick) {
        // Example: strength 0.6 halfway through the duration gives 0.6 * 0.5 = 0.3.
        return getStrength() * getLifeLeft(partialTick);
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("Color", getFlashColor());
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // A save without Color reads as 0, which the overlay draws as black.
        this.entityData.set(DATA_COLOR, tag.getInt("Color"));
    }
}
