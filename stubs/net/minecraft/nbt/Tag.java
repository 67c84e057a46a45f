// Stand-in for Minecraft's Tag: only what gtbcs_spell_lib calls.
package net.minecraft.nbt;

public interface Tag {
    Tag copy();
}
