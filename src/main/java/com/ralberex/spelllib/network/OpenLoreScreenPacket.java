/*
 * Tells the client which hand used a lore item. The codec writes and reads only the hand enum.
 * Handling queues the screen opening onto the main thread through enqueueWork.
 */
package com.ralberex.spelllib.network;

import com.ralberex.spelllib.utils.ClientLoreScreenHelper;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Custom payload that tells the client to open the lore screen for the item in the given hand.
 */
public record OpenLoreScreenPacket(InteractionHand hand) implements CustomPacketPayload {
	
	/**
	 * Client and server must register the same id so the payload reaches this type.
	 */
	public static final Type<OpenLoreScreenPacket> TYPE = new Type<>(
		ResourceLocation.fromNamespaceAndPath("gtbcs_spell_lib", "open_lore_screen")
	);
	
	public static final StreamCodec<FriendlyByteBuf, OpenLoreScreenPacket> STREAM_CODEC = 
		CustomPacketPayload.codec(OpenLoreScreenPacket::write, OpenLoreScreenPacket::new);
	
	/**
	 * Reads the enum that write() wrote; this constructor and write() form the pair that
	 * STREAM_CODEC wraps.
	 */
	public OpenLoreScreenPacket(FriendlyByteBuf buf) {
		this(buf.readEnum(InteractionHand.class));
	}
	
	public void write(FriendlyByteBuf buf) {
		buf.writeEnum(hand);
	}
	
	public static void handle(OpenLoreScreenPacket packet, IPayloadContext context) {
		// Payload handlers can run off the main thread, so the screen opening is queued.
		context.enqueueWork(() -> {
			ClientLoreScreenHelper.openLoreScreen(packet.hand);
		});
	}
	
	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
