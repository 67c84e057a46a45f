/*
 * Creates five ranged magic attributes in the gtbcs_spell_lib namespace through a deferred
 * register, and gives every one of them to every entity type that the attribute-modification event
 * offers. register must be handed the mod event bus so the deferred entries are actually created.
 * The static event handler then reads those same entries. Each attribute is marked syncable, so
 * its value also reaches clients.
 */
package com.ralberex.spelllib.init;

import io.redspace.ironsspellbooks.api.attribute.MagicRangedAttribute;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@EventBusSubscriber(modid = "gtbcs_spell_lib", bus = EventBusSubscriber.Bus.MOD)
public class GSLAttributeRegistry {
    /**
     * Static fields initialise in the order they are written, so this register must stay above the
     * holders below; if it moved after them, their register calls would hit a null field.
     */
    private static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(Registries.ATTRIBUTE, "gtbcs_spell_lib");

    public static void register(IEventBus eventBus) {
        ATTRIBUTES.register(eventBus);
    }

    /**
     * The constructor arguments are the translation key, the default, the minimum and the maximum,
     * so spell damage starts at 1 and is held to the range 0 to 10.
     */
    public static final DeferredHolder<Attribute, Attribute> SPELL_DAMAGE = ATTRIBUTES.register("spell_damage", () -> new MagicRangedAttribute("attribute.gtbcs_spell_lib.spell_damage", 1, 0.0, 10.0).setSyncable(true));
    public static final DeferredHolder<Attribute, Attribute> MAGIC_PROJECTILE_DAMAGE = ATTRIBUTES.register("magic_projectile_damage", () -> new MagicRangedAttribute("attribute.gtbcs_spell_lib.magic_projectile_damage", 1, 0, 10.0).setSyncable(true));
    /**
     * Unlike the others, both the default and the minimum here are 1, so the value can only rise
     * above its default, and only as far as 2.
     */
    public static final DeferredHolder<Attribute, Attribute> SPELL_CRIT_CHANCE = ATTRIBUTES.register("spell_crit_chance", () -> new MagicRangedAttribute("attribute.gtbcs_spell_lib.spell_crit_chance", 1, 1, 2.0).setSyncable(true));
    public static final DeferredHolder<Attribute, Attribute> SPELL_CRIT_DAMAGE = ATTRIBUTES.register("spell_crit_damage", () -> new MagicRangedAttribute("attribute.gtbcs_spell_lib.spell_crit_damage", 1, 1, 10).setSyncable(true));
    public static final DeferredHolder<Attribute, Attribute> ELEMENTAL_PERMEABILITY = ATTRIBUTES.register("elemental_permeability", () -> new MagicRangedAttribute("attribute.gtbcs_spell_lib.elemental_permeability", 1, 0.0, 10.0).setSyncable(true));


    @SubscribeEvent
    public static void modifyEntityAttributes(EntityAttributeModificationEvent event) {
        // This is a nested loop: each offered entity type receives each of the five attributes, so
        // 3 types give 15 add calls. New entries join the register automatically because it is
        // read at event time.
        event.getTypes().forEach(entityType -> ATTRIBUTES.getEntries().forEach(attribute -> event.add(entityType, attribute)));
    }
}
