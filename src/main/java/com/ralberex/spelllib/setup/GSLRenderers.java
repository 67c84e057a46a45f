/*
 * Registers client-side rendering hooks on the mod event bus: a tooltip component factory for
 * treasure pouches and renderers for five entity types.
 */
package com.ralberex.spelllib.setup;

import com.ralberex.spelllib.entity.misc.painting.GSLPaintingRenderer;
import com.ralberex.spelllib.init.GSLEntities;
import com.ralberex.spelllib.render.RendererNull;
import com.ralberex.spelllib.render.tooltip.ClientTreasurePouchTooltip;
import com.ralberex.spelllib.tooltip.TreasurePouchTooltip;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterClientTooltipComponentFactoriesEvent;

/**
 * Dist.CLIENT keeps this class off dedicated servers, so its client-only renderer classes are
 * never loaded there.
 */
@EventBusSubscriber(modid = "gtbcs_spell_lib", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class GSLRenderers {

    @SubscribeEvent
    public static void registerTooltipComponents(RegisterClientTooltipComponentFactoriesEvent event) {
        // Each TreasurePouchTooltip the item supplies is turned into a ClientTreasurePouchTooltip,
        // which is built from that data.
        event.register(TreasurePouchTooltip.class, ClientTreasurePouchTooltip::new);
    }

    @SubscribeEvent
    public static void rendererRegister(EntityRenderersEvent.RegisterRenderers event) {
        // The four effect entities (screen shake, following screen shake, screen flash and power
        // inversion) share RendererNull; only the painting gets its own renderer.
        event.registerEntityRenderer(GSLEntities.GSL_SCREEN_SHAKE.get(), RendererNull::new);
        event.registerEntityRenderer(GSLEntities.GSL_FOLLOWING_SCREEN_SHAKE.get(), RendererNull::new);
        event.registerEntityRenderer(GSLEntities.GSL_SCREEN_FLASH.get(), RendererNull::new);
        event.registerEntityRenderer(GSLEntities.GSL_POWER_INVERSION.get(), RendererNull::new);
        event.registerEntityRenderer(GSLEntities.GSL_PAINTING.get(), GSLPaintingRenderer::new);
    }

}
