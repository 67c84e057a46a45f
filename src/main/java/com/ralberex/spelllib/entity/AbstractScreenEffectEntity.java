/*
 * Base for spell-spawned markers whose job is to carry a radius, a duration in ticks and a
 * strength from the server to clients. The positioned constructor writes the three values into
 * synced entity data, and the save methods copy them to and from NBT. On each tick the server
 * discards the entity once tickCount reaches the duration. Subclasses turn age and a player's
 * distance into an intensity for their HUD effect through getAgeFraction, getLifeLeft and
 * getStrengthAt.
 */
package com.ralberex.spelllib.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Shared part of the screen effect entities: an invisible, unmoving marker that a spell spawns at a
 * place. Its radius, duration (ticks) and strength are synced to clients and saved; the server
 * discards it once its duration is over.
 */
public abstract class AbstractScreenEffectEntity extends Entity {

    private static final EntityDataAccessor<Float> DATA_RADIUS =
            SynchedEntityData.defineId(AbstractScreenEffectEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Integer> DATA_DURATION =
            SynchedEntityData.defineId(AbstractScreenEffectEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Float> DATA_STRENGTH =
            SynchedEntityData.defineId(AbstractScreenEffectEntity.class, EntityDataSerializers.FLOAT);

    protected AbstractScreenEffectEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);
        // noPhysics turns off block collision for the marker.
        this.noPhysics = true;
        setInvisible(true);
    }

    protected AbstractScreenEffectEntity(EntityType<?> entityType, Level level, Vec3 pos,
                                         float radius, int duration, float strength) {
        this(entityType, level);
        setPos(pos);
        // The values are set here, after the super constructor has run defineSynchedData, so they
        // become synced data that reaches clients; the one-argument constructor leaves them at the
        // defined zeros.
        this.entityData.set(DATA_RADIUS, radius);
        this.entityData.set(DATA_DURATION, duration);
        this.entityData.set(DATA_STRENGTH, strength);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(DATA_RADIUS, 0.0F);
        builder.define(DATA_DURATION, 0);
        builder.define(DATA_STRENGTH, 0.0F);
    }

    @Override
    public void tick() {
        super.tick();
        // Only the server removes it; a client stops showing it through getLifeLeft.
        if (!level().isClientSide && this.tickCount >= getDuration()) {
            discard();
        }
    }

    public float getRadius() {
        return this.entityData.get(DATA_RADIUS);
    }

    public int getDuration() {
        return this.entityData.get(DATA_DURATION);
    }

    public float getStrength() {
        return this.entityData.get(DATA_STRENGTH);
    }

    /** How far through its duration it is: 0 when fresh, 1 (or more) when over. */
    protected float getAgeFraction(float partialTick) {
        int duration = getDuration();
        // A duration of zero or less counts as already over, which also avoids a division by zero.
        // Example: duration 40, tickCount 10 and partialTick 0.5 give 10.5 / 40 = 0.2625.
        return duration <= 0 ? 1.0F : (this.tickCount + partialTick) / duration;
    }

    /** Falls linearly from 1 when fresh to 0 when the duration is over. */
    protected float getLifeLeft(float partialTick) {
        return Mth.clamp(1.0F - getAgeFraction(partialTick), 0.0F, 1.0F);
    }

    /** Strength faded by age, and by distance: full at the centre, nothing at the radius. */
    protected float getStrengthAt(Player player, float partialTick) {
        float radius = getRadius();
        // A radius of zero or less gives closeness 0, so no player is affected. Example: radius 10
        // and a player 4 blocks away give 1 - 0.4 = 0.6; at 12 blocks the clamp turns -0.2 into 0.
        float closeness = radius <= 0.0F ? 0.0F : Mth.clamp(1.0F - distanceTo(player) / radius, 0.0F, 1.0F);
        // Example: strength 1, life left 0.5 and closeness 0.6 give 0.3.
        return getStrength() * getLifeLeft(partialTick) * closeness;
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putFloat("Radius", getRadius());
        tag.putInt("Duration", getDuration());
        tag.putFloat("Strength", getStrength());
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        // Missing keys read as 0, so an entity saved without them has duration 0 and is discarded
        // on its first server tick.
        this.entityData.set(DATA_RADIUS, tag.getFloat("Radius"));
        this.entityData.set(DATA_DURATION, tag.getInt("Duration"));
        this.entityData.set(DATA_STRENGTH, tag.getFloat("Strength"));
    }
}
