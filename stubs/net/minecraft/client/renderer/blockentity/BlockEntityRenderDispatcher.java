// Stand-in for Minecraft's BlockEntityRenderDispatcher: only what gtbcs_spell_lib calls (a type to pass).
package net.minecraft.client.renderer.blockentity;

public class BlockEntityRenderDispatcher {
}
