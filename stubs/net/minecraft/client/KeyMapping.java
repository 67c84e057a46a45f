// Stand-in for Minecraft's KeyMapping: only what gtbcs_spell_lib calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.network.chat.Component;

public class KeyMapping {
    private final String name;
    private final InputConstants.Key key;

    /** The category only groups mappings in the controls screen, which the stand-in has not. */
    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.key = type.getOrCreate(keyCode);
    }

    /** A KEYSYM mapping matches on the key code; the scan code is not looked at. */
    public boolean matches(int keysym, int scancode) {
        // Never matches SCANCODE mappings, unlike Minecraft, which compares their scan code
        // instead when the key code is unknown.
        return key.getType() == InputConstants.Type.KEYSYM && key.getValue() == keysym;
    }

    public Component getTranslatedKeyMessage() {
        return key.getDisplayName();
    }

    public String getName() {
        return name;
    }
}
