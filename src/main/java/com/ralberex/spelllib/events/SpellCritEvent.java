package com.ralberex.spelllib.events;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;

import org.jetbrains.annotations.Nullable;

/**
 * Base event fired when spell damage is applied and the library's crit
 * system decides whether to roll a critical hit.
 *
 * <p>Listeners of {@link Pre} can adjust {@link Pre#setCritChance(double)},
 * {@link Pre#setCritDamage(double)}, or force the outcome with
 * {@link Pre#setOverride(CritOverride)}.</p>
 */
public abstract class SpellCritEvent extends Event {

    /**
     * All shared fields are final. Only Pre's crit values and Post's amount can change.
     */
    private final LivingEntity caster;
    @Nullable
    private final LivingEntity target;
    private final DamageSource damageSource;
    /**
     * Damage after the spell and projectile multipliers, before any crit.
     */
    private final float incomingDamage;

    protected SpellCritEvent(LivingEntity caster, @Nullable LivingEntity target,
                             DamageSource damageSource, float incomingDamage) {
        this.caster = caster;
        this.target = target;
        this.damageSource = damageSource;
        this.incomingDamage = incomingDamage;
    }

    public LivingEntity getCaster() {
        return caster;
    }

    /**
     * May be {@code null}.
     */
    @Nullable
    public LivingEntity getTarget() {
        return target;
    }

    public DamageSource getDamageSource() {
        return damageSource;
    }

    /** Damage dealt to the target before any crit multiplier is rolled. */
    public float getIncomingDamage() {
        return incomingDamage;
    }

    public boolean isDamageType(ResourceKey<DamageType> type) {
        return damageSource.is(type);
    }

    public boolean isDamageType(TagKey<DamageType> tag) {
        return damageSource.is(tag);
    }

    /**
     * Fired BEFORE the crit roll. Listen here to change the crit chance,
     * change crit damage, or force a specific outcome via {@link #setOverride}.
     */
    public static class Pre extends SpellCritEvent {

        /**
         * Chance is the bonus above the attribute baseline and is never clamped. Values of 0 or
         * less never crit and 1 or more always crit under DEFAULT.
         */
        private double critChance;
        private double critDamage;
        private CritOverride override = CritOverride.DEFAULT;

        public Pre(LivingEntity caster, @Nullable LivingEntity target,
                   DamageSource damageSource, float incomingDamage,
                   double critChance, double critDamage) {
            super(caster, target, damageSource, incomingDamage);
            this.critChance = critChance;
            this.critDamage = critDamage;
        }

        public double getCritChance() {
            return critChance;
        }

        public void setCritChance(double critChance) {
            this.critChance = critChance;
        }

        public void addCritChance(double delta) {
            this.critChance += delta;
        }

        public double getCritDamage() {
            return critDamage;
        }

        public void setCritDamage(double critDamage) {
            this.critDamage = critDamage;
        }

        /**
         * Listener order matters. With 1.5, adding 0.5 then multiplying by 2 gives 4, while
         * multiplying first gives 3.5.
         */
        public void addCritDamage(double delta) {
            this.critDamage += delta;
        }

        public void multiplyCritDamage(double factor) {
            this.critDamage *= factor;
        }

        public CritOverride getOverride() {
            return override;
        }

        /**
         * FORCE and PREVENT skip the chance entirely. The last listener to set the override wins.
         */
        public void setOverride(CritOverride override) {
            this.override = override;
        }
    }

    /**
     * Fired AFTER a crit has been confirmed (and {@link #getAmount()} already
     * reflects the crit multiplier). Listen here to react to critical hits
     * or to change the final damage.
     */
    public static class Post extends SpellCritEvent {

        /**
         * Read-only here, since the crit has already been applied.
         */
        private final double critDamage;
        private float amount;

        public Post(LivingEntity caster, @Nullable LivingEntity target,
                    DamageSource damageSource, float incomingDamage,
                    double critDamage, float amount) {
            super(caster, target, damageSource, incomingDamage);
            this.critDamage = critDamage;
            this.amount = amount;
        }

        /** The crit damage multiplier that was applied to this hit. */
        public double getCritDamage() {
            return critDamage;
        }

        public float getAmount() {
            return amount;
        }

        public void setAmount(float amount) {
            // Negative results become 0, so a hit is never turned into healing.
            this.amount = Math.max(0.0f, amount);
        }

        public void addAmount(float delta) {
            // Goes through setAmount, so the zero floor applies.
            setAmount(this.amount + delta);
        }

        /** Extra damage contributed by the crit (amount minus incoming). */
        public float getCritBonusDamage() {
            // If a listener lowers the amount below incoming, this reports 0, not a negative
            // value.
            return Math.max(0.0f, amount - getIncomingDamage());
        }
    }

    /**
     * Read by the crit roll after Pre has been posted.
     */
    public enum CritOverride {
        /** Use the rolled crit chance; the default behaviour. */
        DEFAULT,
        /** Guarantee a crit regardless of the rolled chance. */
        FORCE,
        /** Guarantee a non-crit regardless of the rolled chance. */
        PREVENT
    }
}
