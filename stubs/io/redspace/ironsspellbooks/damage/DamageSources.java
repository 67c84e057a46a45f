// Stand-in for Iron's Spells 'n Spellbooks' DamageSources: only the host's part, applying spell damage.
package io.redspace.ironsspellbooks.damage;

import io.redspace.ironsspellbooks.api.events.SpellDamageEvent;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.common.NeoForge;

public class DamageSources {
    /** Posts SpellDamageEvent before the damage is applied; the damage dealt is the event's amount afterwards. */
    public static boolean applyDamage(LivingEntity target, float baseAmount, SpellDamageSource source) {
        SpellDamageEvent event = NeoForge.EVENT_BUS.post(new SpellDamageEvent(target, baseAmount, source));
        return !event.isCanceled() && target.hurt(source, event.getAmount());
    }
}
