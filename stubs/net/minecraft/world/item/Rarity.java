// Stand-in for Minecraft's Rarity: only what gtbcs_spell_lib calls.
package net.minecraft.world.item;

public enum Rarity {
    COMMON,
    UNCOMMON,
    RARE,
    EPIC
}
