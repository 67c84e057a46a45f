/*
 * Curio item whose attribute bonuses are a fixed set given at construction. Each
 * Attribute-to-modifier entry of the input map is wrapped as a registry holder and stored in an
 * immutable multimap. That same multimap is returned for every slot, id and stack.
 */
package com.ralberex.spelllib.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import io.redspace.ironsspellbooks.item.curios.CurioBaseItem;

import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;

public class MultiAttributeCurio extends CurioBaseItem {

    private final Multimap<Holder<Attribute>, AttributeModifier> attributeMap;

    public MultiAttributeCurio(Properties pProperties, Map<Attribute, AttributeModifier> attributesIn) {
        super(pProperties);

        ImmutableMultimap.Builder<Holder<Attribute>, AttributeModifier> builder =
                new ImmutableMultimap.Builder<>();

        // The input is a Map, so each attribute gets exactly one modifier; the map's iteration
        // order sets the multimap's order.
        for (var entry : attributesIn.entrySet()) {
            Attribute attribute = entry.getKey();
            AttributeModifier modifier = entry.getValue();

            // Wrap the attribute into a Holder
            Holder<Attribute> attributeHolder = BuiltInRegistries.ATTRIBUTE.wrapAsHolder(attribute);

            builder.put(attributeHolder, modifier);
        }

        this.attributeMap = builder.build();
    }

    @Override
    public Multimap<Holder<Attribute>, AttributeModifier> getAttributeModifiers(
            SlotContext slotContext, ResourceLocation id, ItemStack stack) {
        // slotContext, id and stack are ignored; every call shares the one immutable map, so
        // callers cannot change it.
        return attributeMap;
    }
}
