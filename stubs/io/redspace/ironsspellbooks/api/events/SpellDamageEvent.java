// Stand-in for Iron's Spells 'n Spellbooks' SpellDamageEvent: only what gtbcs_spell_lib calls.
package io.redspace.ironsspellbooks.api.events;

import io.redspace.ironsspellbooks.damage.SpellDamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class SpellDamageEvent extends Event implements ICancellableEvent {
    private final LivingEntity entity;
    private final SpellDamageSource spellDamageSource;
    private float amount;

    public SpellDamageEvent(LivingEntity target, float amount, SpellDamageSource spellDamageSource) {
        this.entity = target;
        this.spellDamageSource = spellDamageSource;
        this.amount = amount;
    }

    /** The entity being damaged. */
    public LivingEntity getEntity() {
        return entity;
    }

    public SpellDamageSource getSpellDamageSource() {
        return spellDamageSource;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }
}
