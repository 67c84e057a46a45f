// Stand-in for Minecraft's DataComponents: only what gtbcs_spell_lib calls.
package net.minecraft.core.component;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.component.CustomData;

public class DataComponents {
    public static final DataComponentType<CustomData> CUSTOM_DATA = register("custom_data");
    public static final DataComponentType<Component> CUSTOM_NAME = register("custom_name");
    public static final DataComponentType<Component> ITEM_NAME = register("item_name");

    private static <T> DataComponentType<T> register(String name) {
        // Built with neither codec, unlike Minecraft's, which carry both.
        DataComponentType<T> type = DataComponentType.<T>builder().build();
        Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, ResourceLocation.withDefaultNamespace(name), type);
        return type;
    }
}
