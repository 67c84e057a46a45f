/*
 * Turns nearby effect entities into camera and screen effects for the local player. onCameraSetup
 * sums shake from the two shake entity kinds found within 50 blocks whose own radius reaches the
 * player, caps the sum at 1, and adds cosine offsets to pitch, yaw and roll. onRenderGuiLayer acts
 * only after the crosshair layer, drawing the brightest screen flash and then the strongest
 * power-inversion effect through ScreenEffectOverlayHelper. Both handlers return early when there
 * is no local player or the game is paused.
 */
package com.ralberex.spelllib.events;

import com.ralberex.spelllib.entity.GSLFollowingScreenShakeEntity;
import com.ralberex.spelllib.entity.GSLPowerInversionEntity;
import com.ralberex.spelllib.entity.GSLScreenFlashEntity;
import com.ralberex.spelllib.entity.GSLScreenShakeEntity;
import com.ralberex.spelllib.render.overlay.ScreenEffectOverlayHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;

/**
 * Registered automatically under the mod id and only on the client.
 */
@EventBusSubscriber(modid = "gtbcs_spell_lib", value = Dist.CLIENT)
public class ClientEvents {

    /**
     * Handles screen shake effects for the local player.
     */
    @SubscribeEvent
    @OnlyIn(Dist.CLIENT)
    public static void onCameraSetup(ViewportEvent.ComputeCameraAngles event) {
        Player player = Minecraft.getInstance().player;

        // There is no player before a world is joined, and skipping while paused keeps the camera
        // from shaking behind a pause screen.
        if (player == null || Minecraft.getInstance().isPaused()) {
            return;
        }

        float partialTick = Minecraft.getInstance().getTimer().getGameTimeDeltaPartialTick(true);
        // Tick count plus partial tick gives a smooth time value, so the shake waves move
        // continuously between ticks.
        final float ticksExistedDelta = player.tickCount + partialTick;
        float shakeAmplitude = 0F;

        // Check regular screen shake entities
        for (var entity : player.level().getEntitiesOfClass(
            GSLScreenShakeEntity.class,
            player.getBoundingBox().inflate(50.0d, 50.0d, 50.0d))) {

            // The 50-block box is only a coarse search; the entity's own radius decides whether it
            // counts, and an entity outside the box is never found, whatever its radius.
            if (entity.distanceTo(player) <= entity.getRadius()) {
                // Amplitudes add, so two overlapping shakes of 0.4 give 0.8.
                shakeAmplitude += entity.getShakeAmount(player, partialTick);
            }
        }

        // Check following screen shake entities
        for (var entity : player.level().getEntitiesOfClass(
            GSLFollowingScreenShakeEntity.class,
            player.getBoundingBox().inflate(50.0d, 50.0d, 50.0d))) {

            if (entity.distanceTo(player) <= entity.getRadius()) {
                shakeAmplitude += entity.getShakeAmount(player, partialTick);
            }
        }

        // The cap keeps each axis within ±25 degrees.
        if (shakeAmplitude > 1F) {
            shakeAmplitude = 1F;
        }

        // The three axes use different frequencies (3, 5 and 4 per tick) and phases so they do not
        // move in step; an amplitude of 0.5 swings each axis up to ±12.5 degrees.
        if (shakeAmplitude > 0F) {
            // Position-independent camera shake calculation
            event.setPitch((float) (event.getPitch() + shakeAmplitude
                * Math.cos(ticksExistedDelta * 3F + 2F) * 25D));
            event.setYaw((float) (event.getYaw() + shakeAmplitude
                * Math.cos(ticksExistedDelta * 5F + 1F) * 25D));
            event.setRoll((float) (event.getRoll() + shakeAmplitude
                * Math.cos(ticksExistedDelta * 4F) * 25D));
        }
    }

    /**
     * Handles GUI layer rendering for screen effects like flashes and power inversions.
     */
    @SubscribeEvent
    @OnlyIn(Dist.CLIENT)
    public static void onRenderGuiLayer(RenderGuiLayerEvent.Post event) {
        // The event fires for every GUI layer; filtering on the crosshair layer draws the overlays
        // once per frame at that point in the GUI.
        if (!event.getName().equals(ResourceLocation.withDefaultNamespace("crosshair"))) {
            return;
        }

        Player player = Minecraft.getInstance().player;
        if (player == null || Minecraft.getInstance().isPaused()) {
            return;
        }

        float partialTicks = event.getPartialTick().getGameTimeDeltaPartialTick(true);
        GuiGraphics guiGraphics = event.getGuiGraphics();

        // Process screen flash effects first
        processScreenFlashEffects(player, partialTicks, guiGraphics);

        // Then process power inversion effects
        processPowerInversionEffects(player, partialTicks, guiGraphics);
    }

    /**
     * Processes screen flash entities and renders their effects.
     */
    @OnlyIn(Dist.CLIENT)
    private static void processScreenFlashEffects(Player player, float partialTicks, GuiGraphics guiGraphics) {
        // Flashes are not summed: the highest alpha wins and brings its own colour. White is kept
        // only while no flash has won.
        float totalFlashAlpha = 0.0f;
        int flashColor = 0xFFFFFF;

        // Check all screen flash entities within range
        for (var flashEntity : player.level().getEntitiesOfClass(
            GSLScreenFlashEntity.class,
            player.getBoundingBox().inflate(50.0d, 50.0d, 50.0d))) {

            if (flashEntity.distanceTo(player) <= flashEntity.getRadius()) {
                float alpha = flashEntity.getFlashAlpha(player, partialTicks);
                // The strict comparison means a later flash with equal alpha does not replace the
                // earlier one's colour.
                if (alpha > totalFlashAlpha) {
                    totalFlashAlpha = alpha;
                    flashColor = flashEntity.getFlashColor();
                }
            }
        }

        if (totalFlashAlpha > 1.0f) {
            totalFlashAlpha = 1.0f;
        }

        // Render flash overlay if there's any alpha
        if (totalFlashAlpha > 0.0f) {
            ScreenEffectOverlayHelper.renderFlashOverlay(guiGraphics, totalFlashAlpha, flashColor);
        }
    }

    /**
     * Processes power inversion entities and renders their effects.
     */
    @OnlyIn(Dist.CLIENT)
    private static void processPowerInversionEffects(Player player, float partialTicks, GuiGraphics guiGraphics) {
        // Handle multiple overlapping effects - use the strongest one
        GSLPowerInversionEntity.PowerEffectData strongestEffect =
            new GSLPowerInversionEntity.PowerEffectData(0.0f, 0.0f, GSLPowerInversionEntity.EffectPhase.NONE);
        // The invert flag and colour always come from the same entity as the selected effect data.
        boolean shouldInvert = false;
        // The starting value has phase NONE, so if no entity is chosen nothing is rendered and
        // this default colour is never passed on.
        int flashColor = 0xF8FFF8;

        for (var entity : player.level().getEntitiesOfClass(
            GSLPowerInversionEntity.class,
            player.getBoundingBox().inflate(50.0d, 50.0d, 50.0d))) {

            if (entity.distanceTo(player) <= entity.getRadius()) {
                var effectData = entity.getEffectData(player, partialTicks);

                // Keep the effect with higher intensity
                if (effectData.phase != GSLPowerInversionEntity.EffectPhase.NONE &&
                    (effectData.flashIntensity > strongestEffect.flashIntensity ||
                     effectData.effectIntensity > strongestEffect.effectIntensity)) {

                    strongestEffect = effectData;
                    shouldInvert = entity.shouldInvertColors();
                    flashColor = entity.getFlashColor();
                }
            }
        }

        // Render the strongest effect
        if (strongestEffect.phase != GSLPowerInversionEntity.EffectPhase.NONE) {
            // Draws only the single chosen effect with that entity's invert flag and colour.
            ScreenEffectOverlayHelper.renderPowerInversionOverlay(
                guiGraphics, strongestEffect, shouldInvert, flashColor);
        }
    }

}
