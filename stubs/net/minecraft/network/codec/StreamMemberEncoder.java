// Stand-in for Minecraft's StreamMemberEncoder: only what gtbcs_spell_lib calls.
package net.minecraft.network.codec;

@FunctionalInterface
public interface StreamMemberEncoder<O, T> {
    void encode(T value, O buffer);
}
