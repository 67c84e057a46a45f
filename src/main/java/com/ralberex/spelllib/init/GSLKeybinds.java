/*
 * Defines two client-only key mappings for paging back and forward through lore items. Both
 * default to the arrow keys and share one translated category. They are handed to the client's key
 * mapping event on the mod bus, and that registration is what lets them appear in the controls
 * menu and be rebound.
 */
package com.ralberex.spelllib.init;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import org.lwjgl.glfw.GLFW;

/**
 * The CLIENT dist value keeps this subscriber from loading on a dedicated server, where KeyMapping
 * does not exist.
 */
@EventBusSubscriber(modid = "gtbcs_spell_lib", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class GSLKeybinds {
    // 定义左箭头按键 - 用于上一页
    public static final KeyMapping KEY_ARROW_LEFT = new KeyMapping(
            "key.gtbcs_spell_lib.lore_item_previous", // 翻译键名
            InputConstants.Type.KEYSYM,       // 键盘输入类型
            GLFW.GLFW_KEY_LEFT,             // 默认按键 - 左箭头
            "key.categories.gtbcs_spell_lib"           // 按键分类
    );

    // 定义右箭头按键 - 用于下一页
    public static final KeyMapping KEY_ARROW_RIGHT = new KeyMapping(
            "key.gtbcs_spell_lib.lore_item_next", // 翻译键名
            InputConstants.Type.KEYSYM,       // 键盘输入类型
            GLFW.GLFW_KEY_RIGHT,            // 默认按键 - 右箭头
            "key.categories.gtbcs_spell_lib"           // 按键分类
    );

    @SubscribeEvent
    public static void registerKeyBindings(RegisterKeyMappingsEvent event) {
        // Both mappings must be registered here, because a KeyMapping created but never registered
        // cannot be rebound by the player.
        event.register(KEY_ARROW_LEFT);
        event.register(KEY_ARROW_RIGHT);
    }
}
