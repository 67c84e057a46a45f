/*
 * Wires the mod's content into the mod event bus at construction: the attribute, data component,
 * item and entity classes each hand their deferred register to the bus, which registers their
 * entries when the registries are built.
 */
package com.ralberex.spelllib;

import com.ralberex.spelllib.init.GSLAttributeRegistry;
import com.ralberex.spelllib.init.GSLDataComponents;
import com.ralberex.spelllib.init.GSLEntities;
import com.ralberex.spelllib.init.GSLItems;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

/**
 * The mod's entry point. Registers the deferred registers on the mod event bus.
 */
@Mod("gtbcs_spell_lib")
public class SpellLib {

    public SpellLib(IEventBus modEventBus) {
        GSLAttributeRegistry.register(modEventBus);
        GSLDataComponents.register(modEventBus);
        GSLItems.register(modEventBus);
        GSLEntities.register(modEventBus);
    }
}
