/*
 * Registers the mod's item data component types and pairs each one with the value that a stack
 * lacking it reads as. POUCH_CONTENTS is a ComponentHolder around the deferred pouch type, which
 * is saved with PouchContents.CODEC and synced with its STREAM_CODEC. get(stack) returns the
 * stack's contents, or PouchContents.EMPTY when the stack has none. The holder only resolves after
 * register has handed the deferred register to the mod event bus and registration has run.
 */
package com.ralberex.spelllib.init;

import com.ralberex.spelllib.component.PouchContents;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class GSLDataComponents {
    private static final DeferredRegister<DataComponentType<?>> COMPONENTS =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "gtbcs_spell_lib");

    /**
     * Call once with the mod event bus; the component types stay unresolved otherwise.
     */
    public static void register(IEventBus eventBus) {
        COMPONENTS.register(eventBus);
    }

    /**
     * The items stored in a treasure pouch, saved with the stack and synced to clients.
     */
    public static final ComponentHolder<PouchContents> POUCH_CONTENTS = new ComponentHolder<>(
            COMPONENTS.register("pouch_contents", () -> DataComponentType.<PouchContents>builder()
                    .persistent(PouchContents.CODEC)
                    .networkSynchronized(PouchContents.STREAM_CODEC)
                    .build()),
            PouchContents.EMPTY);

    /**
     * A registered component type together with the value a stack without it reads as.
     */
    public record ComponentHolder<T>(DeferredHolder<DataComponentType<?>, DataComponentType<T>> holder, T empty) {
        public DataComponentType<T> get() {
            return holder.get();
        }

        public T get(ItemStack stack) {
            // A stack without the component gets the shared empty value, so callers never get null
            // from this method.
            return stack.getOrDefault(get(), empty);
        }
    }
}
