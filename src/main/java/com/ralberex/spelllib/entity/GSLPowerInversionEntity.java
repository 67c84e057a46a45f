/*
 * A power burst that a client HUD draws as a coloured flash followed by a screen-colour inversion.
 * The constructor adds a flash colour and an invert flag to the shared radius, duration and
 * strength; all of these are synced and saved. getEffectData maps the age fraction onto the phases
 * and returns a PowerEffectData holding the two intensities. The overlay helper takes that data
 * together with the flag and the colour. Unlike the shakes, the phase intensities do not depend on
 * the player's distance.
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
 * A burst of power for players within its radius, in three phases over its duration: a flash
 * that fades (first fifth), the inversion at full strength (up to seven tenths), then the
 * inversion fading out (the rest).
 */
public class GSLPowerInversionEntity extends AbstractScreenEffectEntity {

    /** Where the flash phase ends, as a fraction of the duration. */
    private static final float FLASH_END = 0.2F;
    /** Where the full inversion ends and the fade begins. */
    private static final float INVERSION_END = 0.7F;

    private static final EntityDataAccessor<Integer> DATA_COLOR =
            SynchedEntityData.defineId(GSLPowerInversionEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Boolean> DATA_INVERT =
            SynchedEntityData.defineId(GSLPowerInversionEntity.class, EntityDataSerializers.BOOLEAN);

    public GSLPowerInversionEntity(EntityType<? extends GSLPowerInversionEntity> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * @param strength   peak intensity of the flash and of the inversion (0..1)
     * @param flashColor RGB colour of the flash
     * @param invert     whether the inversion phases invert the screen's colours
     */
    public GSLPowerInversionEntity(Level level, Vec3 pos, float radius, int duration, float strength,
                                   int flashColor, boolean invert) {
        super(GSLEntities.GSL_POWER_INVERSION.get(), level, pos, radius, duration, strength);
        this.entityData.set(DATA_COLOR, flashColor);
        this.entityData.set(DATA_INVERT, invert);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // These defaults hold for an entity built through the entity-type constructor until synced
        // or saved values replace them.
        builder.define(DATA_COLOR, 0xF8FFF8);
        builder.define(DATA_INVERT, true);
    }

    public int getFlashColor() {
        return this.entityData.get(DATA_COLOR);
    }

    public boolean shouldInvertColors() {
        return this.entityData.get(DATA_INVERT);
    }

    /** The phase at this moment and its intensities; NONE with zeros once over. */
    public PowerEffectData getEffectData(Player player, float partialTick) {
        float age = getAgeFraction(partialTick);
        float strength = getStrength();
        // An age of 1 or more returns NONE, so nothing is drawn; a duration of zero or less always
        // gives such an age.
        if (age < 0.0F || age >= 1.0F) {
            return new PowerEffectData(0.0F, 0.0F, EffectPhase.NONE);
        }
        if (age < FLASH_END) {
            // The flash falls from full strength to 0 across its phase. Example: strength 0.8 at
            // age 0.1 gives 0.8 * (1 - 0.5) = 0.4.
            return new PowerEffectData(strength * (1.0F - age / FLASH_END), 0.0F, EffectPhase.FLASH);
        }
        if (age < INVERSION_END) {
            return new PowerEffectData(0.0F, strength, EffectPhase.INVERSION);
        }
        // The fade maps ages 0.7..1 onto 1..0. Example: age 0.85 gives 1 - 0.15 / 0.3 = 0.5, so
        // strength 0.8 gives intensity 0.4.
        float fade = 1.0F - (age - INVERSION_END) / (1.0F - INVERSION_END);
        return new PowerEffectData(0.0F, strength * fade, EffectPhase.FADE);
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("Color", getFlashColor());
        tag.putBoolean("Invert", shouldInvertColors());
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // Missing keys read as 0 and false here, not as the defaults defined above.
        this.entityData.set(DATA_COLOR, tag.getInt("Color"));
        this.entityData.set(DATA_INVERT, tag.getBoolean("Invert"));
    }

    /** The phases in order; NONE before and after them. */
    public enum EffectPhase {
        NONE,
        FLASH,
        INVERSION,
        FADE
    }

    /** What the HUD draws for one moment: flash and inversion intensities (0..1) and the phase. */
    public static class PowerEffectData {
        /**
         * As getEffectData builds them, flashIntensity is non-zero only in FLASH, and
         * effectIntensity only in INVERSION and FADE.
         */
        public final float flashIntensity;
        public final float effectIntensity;
        public final EffectPhase phase;

        public PowerEffectData(float flashIntensity, float effectIntensity, EffectPhase phase) {
            this.flashIntensity = flashIntensity;
            this.effectIntensity = effectIntensity;
            this.phase = phase;
        }
    }
}
