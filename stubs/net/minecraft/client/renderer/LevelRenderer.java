// Stand-in for Minecraft's LevelRenderer: only what gtbcs_spell_lib calls.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;

public class LevelRenderer {
    /**
     * Packed light (block light << 4 | sky light << 20). The stand-in world has no blocks, so every
     * position is open to the sky (15) and has no block light (0).
     */
    public static int getLightColor(BlockAndTintGetter level, BlockPos pos) {
        int skyLight = 15;
        int blockLight = 0;
        return blockLight << 4 | skyLight << 20;
    }
}
