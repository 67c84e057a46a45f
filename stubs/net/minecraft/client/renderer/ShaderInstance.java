// Stand-in for Minecraft's ShaderInstance: only what gtbcs_spell_lib calls.
package net.minecraft.client.renderer;

/** The stand-in compiles no shaders; this only names the type. */
public class ShaderInstance {
}
