// Stand-in for Curios' DropRulesEvent: only what gtbcs_spell_lib calls.
package top.theillusivec4.curios.api.event;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.util.Tuple;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.entity.living.LivingEvent;
import top.theillusivec4.curios.api.type.capability.ICurio.DropRule;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public class DropRulesEvent extends LivingEvent {
    private final List<Tuple<Predicate<ItemStack>, DropRule>> overrides = new ArrayList<>();

    /**
     * The stub drops the handler, damage source and recently-hit flag, while Curios keeps them for
     * its getters.
     */
    public DropRulesEvent(LivingEntity entity, ICuriosItemHandler handler, DamageSource source, boolean recentlyHit) {
        super(entity);
    }

    public void addOverride(Predicate<ItemStack> predicate, DropRule dropRule) {
        overrides.add(new Tuple<>(predicate, dropRule));
    }

    public ImmutableList<Tuple<Predicate<ItemStack>, DropRule>> getOverrides() {
        return ImmutableList.copyOf(overrides);
    }
}
