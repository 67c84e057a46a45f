/*
 * Checks that a curio built from an attribute-to-modifier map returns every modifier unchanged
 * whatever slot it is worn in. It also checks that the registered echo item is a curio that does
 * not stack. The host is loaded before any registry entry is read through get(). Both attribute
 * entries come from the mod's own attribute registry.
 */
package com.ralberex.spelllib;

import static org.junit.jupiter.api.Assertions.*;

import com.google.common.collect.Multimap;
import com.ralberex.spelllib.init.GSLAttributeRegistry;
import com.ralberex.spelllib.item.MultiAttributeCurio;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.StandInHost;
import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

class CurioTest {
    /**
     * Builds ids in the mod namespace; they serve both as modifier ids and as the key for looking
     * up the registered echo item.
     */
    static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("gtbcs_spell_lib", path);
    }

    @Test
    void curioHandsBothModifiersForAnySlot() {
        StandInHost.load();
        AttributeModifier damage = new AttributeModifier(id("ring_damage"), 0.2, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
        AttributeModifier crit = new AttributeModifier(id("ring_crit"), 0.1, AttributeModifier.Operation.ADD_VALUE);
        // A LinkedHashMap keeps insertion order, and damage goes in first, so the first key of the
        // returned multimap is expected to be the spell damage holder.
        Map<Attribute, AttributeModifier> given = new LinkedHashMap<>();
        given.put(GSLAttributeRegistry.SPELL_DAMAGE.get(), damage);
        given.put(GSLAttributeRegistry.SPELL_CRIT_CHANCE.get(), crit);
        MultiAttributeCurio curio = new MultiAttributeCurio(new Item.Properties(), given);

        // The same curio is asked with two different slot names and must give the same two
        // modifiers each time, so the slot name never filters them out.
        for (String slot : List.of("ring", "necklace")) {
            Multimap<Holder<Attribute>, AttributeModifier> mods =
                    curio.getAttributeModifiers(new SlotContext(slot, null, 0, false, true), id("slot"), new ItemStack(curio));
            assertEquals(2, mods.size());
            Holder<Attribute> damageHolder = mods.keySet().iterator().next();
            assertTrue(damageHolder.is(GSLAttributeRegistry.SPELL_DAMAGE.getKey()));
            assertEquals(List.of(damage), List.copyOf(mods.get(damageHolder)));
            // The crit entry is fetched with a holder made by wrapAsHolder, so the multimap's key
            // must match a holder built that way.
            assertEquals(List.of(crit), List.copyOf(mods.get(BuiltInRegistries.ATTRIBUTE.wrapAsHolder(GSLAttributeRegistry.SPELL_CRIT_CHANCE.get()))));
        }

        // The echo item is looked up by id in the item registry rather than through a field, so
        // this also proves it was registered under that path.
        Item echo = BuiltInRegistries.ITEM.get(id("gsl_test_echo"));
        assertInstanceOf(ICurioItem.class, echo);
        assertEquals(1, echo.getDefaultMaxStackSize());
    }
}
