// Stand-in for Minecraft's BlockAndTintGetter: only what gtbcs_spell_lib calls (a type a Level is).
package net.minecraft.world.level;

public interface BlockAndTintGetter {
}
