// Stand-in for Minecraft's MobCategory: only what gtbcs_spell_lib calls.
package net.minecraft.world.entity;

/**
 * Only two of Minecraft's categories are defined here.
 */
public enum MobCategory {
    MONSTER,
    MISC
}
