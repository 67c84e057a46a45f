// Stand-in for Minecraft's InteractionHand: only what gtbcs_spell_lib calls.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
