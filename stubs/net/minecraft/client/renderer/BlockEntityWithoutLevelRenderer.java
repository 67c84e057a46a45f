// Stand-in for Minecraft's BlockEntityWithoutLevelRenderer: only what gtbcs_spell_lib calls.
package net.minecraft.client.renderer;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;

public class BlockEntityWithoutLevelRenderer {
    /**
     * Unlike Minecraft, stores neither argument.
     */
    public BlockEntityWithoutLevelRenderer(BlockEntityRenderDispatcher blockEntityRenderDispatcher, EntityModelSet entityModelSet) {
    }
}
