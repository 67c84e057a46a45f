// Stand-in for NeoForge's RegisterClientTooltipComponentFactoriesEvent: only what gtbcs_spell_lib calls.
package net.neoforged.neoforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.neoforged.bus.api.Event;

/**
 * Posted on the mod bus by the loader for the client. The factories are kept for the game's
 * tooltip drawing, which turns an item's tooltip image into its client component.
 */
public class RegisterClientTooltipComponentFactoriesEvent extends Event {
    private static final Map<Class<?>, Function<TooltipComponent, ClientTooltipComponent>> FACTORIES = new LinkedHashMap<>();

    public RegisterClientTooltipComponentFactoriesEvent() {
    }

    @SuppressWarnings("unchecked")
    public <T extends TooltipComponent> void register(Class<T> type, Function<? super T, ? extends ClientTooltipComponent> factory) {
        if (FACTORIES.putIfAbsent(type, component -> factory.apply((T) component)) != null) {
            throw new IllegalStateException("Factory already registered for " + type.getName());
        }
    }

    /** The host's view: the tooltip image classes that have a factory, in order. */
    public static java.util.Set<Class<?>> registeredTypes() {
        return FACTORIES.keySet();
    }

    /** The host's lookup: the client component for a tooltip image, by its exact class. */
    public static ClientTooltipComponent create(TooltipComponent component) {
        Function<TooltipComponent, ClientTooltipComponent> factory = FACTORIES.get(component.getClass());
        if (factory == null) {
            throw new IllegalArgumentException("Unknown TooltipComponent " + component.getClass().getName());
        }
        return factory.apply(component);
    }
}
