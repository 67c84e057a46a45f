// Stand-in for Minecraft's InputConstants: only what gtbcs_spell_lib calls.
package com.mojang.blaze3d.platform;

import java.util.Map;

import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public class InputConstants {
    /** Translation keys of the keyboard keys the stand-in knows by name. */
    private static final Map<Integer, String> KEY_NAMES = Map.of(
            GLFW.GLFW_KEY_LEFT, "key.keyboard.left",
            GLFW.GLFW_KEY_RIGHT, "key.keyboard.right");

    public enum Type {
        KEYSYM;

        public Key getOrCreate(int keyCode) {
            // Only the left and right keys get names here, and each call makes a new Key;
            // Minecraft names all keys and caches them.
            return new Key(this, keyCode, KEY_NAMES.getOrDefault(keyCode, "key.keyboard.unknown"));
        }
    }

    public static final class Key {
        private final Type type;
        private final int value;
        private final String name;

        private Key(Type type, int value, String name) {
            this.type = type;
            this.value = value;
            this.name = name;
        }

        public Type getType() {
            return type;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }

        public Component getDisplayName() {
            return Component.translatable(name);
        }
    }
}
