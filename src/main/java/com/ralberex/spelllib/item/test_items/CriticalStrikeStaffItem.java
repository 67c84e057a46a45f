/*
 * Defines an unstackable staff with 500 durability whose attribute modifiers raise spell crit
 * chance and spell crit damage only while it is held in the main hand.
 */
package com.ralberex.spelllib.item.test_items;

import com.ralberex.spelllib.init.GSLAttributeRegistry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.component.ItemAttributeModifiers;

public class CriticalStrikeStaffItem extends Item {

    public CriticalStrikeStaffItem() {
        super(new Properties()
                .stacksTo(1)
                .durability(500)
                .attributes(createAttributes())
        );
    }

    /**
     * Each modifier has its own resource id so the two entries stay distinct on the item. Held in
     * the main hand, a crit chance base of 0.05 becomes 0.55 and crit damage gains a flat 1.0. A
     * main-hand modifier set does not apply while the staff is in the off hand.
     */
    private static ItemAttributeModifiers createAttributes() {
        return ItemAttributeModifiers.builder()
                // ADD_VALUE means "add this number directly to the base value"
                .add(GSLAttributeRegistry.SPELL_CRIT_CHANCE,
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("gtbcs_spell_lib", "critical_strike_staff_crit_chance"), 0.50, AttributeModifier.Operation.ADD_VALUE),
                        EquipmentSlotGroup.MAINHAND)
                .add(GSLAttributeRegistry.SPELL_CRIT_DAMAGE,
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("gtbcs_spell_lib", "critical_strike_staff_crit_damage"), 1.0, AttributeModifier.Operation.ADD_VALUE),
                        EquipmentSlotGroup.MAINHAND)
                .build();
    }
}
