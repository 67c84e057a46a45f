// Stand-in for Minecraft's FriendlyByteBuf: only what gtbcs_spell_lib calls.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;

/**
 * The bytes live in the source buffer; this view keeps its own read and write positions.
 */
public class FriendlyByteBuf extends DuplicatedByteBuf {
    public FriendlyByteBuf(ByteBuf source) {
        super(source);
    }

    public FriendlyByteBuf writeEnum(Enum<?> value) {
        // This writes a fixed four-byte int, and readEnum reads one; the game writes and reads the
        // ordinal as a VarInt.
        writeInt(value.ordinal());
        return this;
    }

    public <T extends Enum<T>> T readEnum(Class<T> enumClass) {
        return enumClass.getEnumConstants()[readInt()];
    }
}
