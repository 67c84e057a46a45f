// Stand-in for Iron's Spells 'n Spellbooks' SpellDamageSource: only what gtbcs_spell_lib calls.
package io.redspace.ironsspellbooks.damage;

import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;

public class SpellDamageSource extends DamageSource {
    public SpellDamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity) {
        super(type, directEntity, causingEntity);
    }
}
