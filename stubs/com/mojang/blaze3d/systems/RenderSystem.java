// Stand-in for Minecraft's RenderSystem: only what gtbcs_spell_lib calls. The stand-in has no display, so nothing here draws.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;
import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;

public class RenderSystem {
    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    /**
     * Ignores both factors; Minecraft's blendFunc sets them as the GL blend function.
     */
    public static void blendFunc(GlStateManager.SourceFactor sourceFactor, GlStateManager.DestFactor destFactor) {
    }

    public static void setShader(Supplier<ShaderInstance> shader) {
    }
}
