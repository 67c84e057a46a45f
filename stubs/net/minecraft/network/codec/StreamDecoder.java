// Stand-in for Minecraft's StreamDecoder: only what gtbcs_spell_lib calls.
package net.minecraft.network.codec;

@FunctionalInterface
public interface StreamDecoder<I, T> {
    T decode(I buffer);
}
