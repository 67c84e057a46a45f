/*
 * Draws full-screen HUD overlays from intensities that the effect entities compute. Both paths
 * fill the gui through withAlpha, which clamps a float alpha and packs it into the top byte of an
 * RGB colour. The power inversion path first draws an inverting white fill with a custom blend,
 * restores the default blend, and then reuses the flash fill for its flash part.
 */
package com.ralberex.spelllib.render.overlay;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.ralberex.spelllib.entity.GSLPowerInversionEntity;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.Mth;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * Full-screen HUD overlays for the screen flash and power inversion entities.
 */
@OnlyIn(Dist.CLIENT)
public class ScreenEffectOverlayHelper {

    /**
     * Fills the whole gui with the colour (RGB, its alpha byte is ignored) at the given alpha,
     * clamped to 0..1.
     */
    public static void renderFlashOverlay(GuiGraphics guiGraphics, float alpha, int color) {
        guiGraphics.fill(0, 0, guiGraphics.guiWidth(), guiGraphics.guiHeight(), withAlpha(color, alpha));
    }

    /**
     * Draws the inversion first (only when invert is set), at the effect intensity, then the flash
     * colour on top at the flash intensity. A zero intensity draws nothing for that part.
     */
    public static void renderPowerInversionOverlay(GuiGraphics guiGraphics,
                                                   GSLPowerInversionEntity.PowerEffectData data,
                                                   boolean invert, int flashColor) {
        if (invert && data.effectIntensity > 0.0F) {
            // White drawn with this blend gives 1 - screen colour: the screen is inverted, blended
            // in by the alpha.
            RenderSystem.enableBlend();
            RenderSystem.blendFunc(GlStateManager.SourceFactor.ONE_MINUS_DST_COLOR,
                    GlStateManager.DestFactor.ONE_MINUS_SRC_COLOR);
            guiGraphics.fill(0, 0, guiGraphics.guiWidth(), guiGraphics.guiHeight(),
                    withAlpha(0xFFFFFF, data.effectIntensity));
            // Restoring the default blend and disabling blending keeps the inverting blend out of
            // later HUD drawing, including the flash fill just below.
            RenderSystem.defaultBlendFunc();
            RenderSystem.disableBlend();
        }
        if (data.flashIntensity > 0.0F) {
            renderFlashOverlay(guiGraphics, data.flashIntensity, flashColor);
        }
    }

    private static int withAlpha(int color, float alpha) {
        // Example: alpha 0.5 gives (int) 127.5 = 127, so 0xFF8800 becomes 0x7FFF8800; alphas below
        // 0 or above 1 clamp to 0 and 255.
        int a = (int) (Mth.clamp(alpha, 0.0F, 1.0F) * 255.0F);
        return a << 24 | (color & 0xFFFFFF);
    }
}
