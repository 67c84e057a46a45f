/*
 * Registers the mod's network payloads, which at present is a single server-to-client packet that
 * opens the lore screen.
 */
package com.ralberex.spelllib.init;

import com.ralberex.spelllib.network.OpenLoreScreenPacket;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, modid = "gtbcs_spell_lib")
public class GSLPayloadHandler {
    @SubscribeEvent
    public static void register(final RegisterPayloadHandlersEvent event){
        // Because the registrar is marked optional, a peer without this channel is not refused on
        // connection. The version string only has to match the version on the other side.
        final PayloadRegistrar registrar= event.registrar("gtbcs_spell_lib")
                .versioned("1.0.0")
                .optional();
        //客户端
        registrar.playToClient(
                OpenLoreScreenPacket.TYPE,
                OpenLoreScreenPacket.STREAM_CODEC,
                (payload, context) -> OpenLoreScreenPacket.handle(payload, context)
        );
    }

}
