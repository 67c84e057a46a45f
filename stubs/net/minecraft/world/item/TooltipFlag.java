// Stand-in for Minecraft's TooltipFlag: only what gtbcs_spell_lib calls.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = () -> false;

    boolean isAdvanced();
}
