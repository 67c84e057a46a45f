// Stand-in for Minecraft's RegistryFriendlyByteBuf: only what gtbcs_spell_lib calls.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

/**
 * The real one also carries the registry access; the stand-in's registries are global.
 */
public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    public RegistryFriendlyByteBuf(ByteBuf source) {
        super(source);
    }
}
