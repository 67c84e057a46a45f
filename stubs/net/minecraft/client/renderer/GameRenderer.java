// Stand-in for Minecraft's GameRenderer: only what gtbcs_spell_lib calls.
package net.minecraft.client.renderer;

public class GameRenderer {
    /** No shaders are loaded without a display, so there is none to hand out. */
    public static ShaderInstance getPositionColorShader() {
        return null;
    }
}
