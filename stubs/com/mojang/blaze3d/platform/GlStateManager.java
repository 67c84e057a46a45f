// Stand-in for Minecraft's GlStateManager: only what gtbcs_spell_lib calls (the blend factors it names).
package com.mojang.blaze3d.platform;

public class GlStateManager {
    public enum SourceFactor {
        ONE_MINUS_DST_COLOR
    }

    public enum DestFactor {
        ONE_MINUS_SRC_COLOR
    }
}
