// Stand-in for NeoForge's LivingDeathEvent: only what gtbcs_spell_lib calls.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.ICancellableEvent;

public class LivingDeathEvent extends LivingEvent implements ICancellableEvent {
    /**
     * The damage source is not kept here, unlike NeoForge's event, which returns it from
     * getSource.
     */
    public LivingDeathEvent(LivingEntity entity, DamageSource source) {
        super(entity);
    }
}
