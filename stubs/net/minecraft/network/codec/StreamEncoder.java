// Stand-in for Minecraft's StreamEncoder: only what gtbcs_spell_lib calls.
package net.minecraft.network.codec;

@FunctionalInterface
public interface StreamEncoder<O, T> {
    void encode(O buffer, T value);
}
