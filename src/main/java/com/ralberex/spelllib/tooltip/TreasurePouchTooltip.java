package com.ralberex.spelllib.tooltip;

import java.util.List;

import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;

/**
 * The stacks a treasure pouch tooltip shows, and how many more it leaves out.
 */
public record TreasurePouchTooltip(List<ItemStack> displayed, int hiddenCount) implements TooltipComponent {
}
