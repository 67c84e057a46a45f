// Stand-in for Iron's Spells 'n Spellbooks' AbstractMagicProjectile: only what gtbcs_spell_lib calls.
package io.redspace.ironsspellbooks.entity.spells;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class AbstractMagicProjectile extends Entity {
    public AbstractMagicProjectile(EntityType<? extends AbstractMagicProjectile> type, Level level) {
        super(type, level);
    }
}
