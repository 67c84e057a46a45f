// Stand-in for Blaze3D's Window: only what gtbcs_spell_lib calls. No display: a gui-scaled size of 960 x 540.
package com.mojang.blaze3d.platform;

public class Window {
    public int getGuiScaledWidth() {
        // Fixed here; Minecraft's Window reports the current gui-scaled size.
        return 960;
    }

    public int getGuiScaledHeight() {
        return 540;
    }
}
