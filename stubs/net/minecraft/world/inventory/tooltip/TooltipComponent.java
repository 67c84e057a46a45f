// Stand-in for Minecraft's TooltipComponent: only what gtbcs_spell_lib calls.
package net.minecraft.world.inventory.tooltip;

public interface TooltipComponent {
}
