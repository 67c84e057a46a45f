/*
 * Draws a one-row tooltip of item icons from a TreasurePouchTooltip, each in an 18-pixel slot,
 * followed by a grey translated count when hiddenCount is positive. getWidth and renderImage use
 * the same layout arithmetic, so the text lands exactly where the width reserved it.
 */
package com.ralberex.spelllib.render.tooltip;

import com.ralberex.spelllib.tooltip.TreasurePouchTooltip;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class ClientTreasurePouchTooltip implements ClientTooltipComponent {
	private static final int SLOT_SIZE = 18;
	private static final int OVERFLOW_PADDING = 4;

	private final List<ItemStack> displayed;
	private final int hiddenCount;

	public ClientTreasurePouchTooltip(TreasurePouchTooltip tip) {
		this.displayed = tip.displayed();
		this.hiddenCount = tip.hiddenCount();
	}

	@Override
	public int getHeight() {
		return 20;
	}

	@Override
	public int getWidth(Font font) {
		// Three items give 54 pixels; with hidden items, 4 padding plus the text width follow.
		int itemWidth = displayed.size() * SLOT_SIZE;

		if (hiddenCount > 0) {
			int textWidth = font.width(getOverflowText());
			return itemWidth + OVERFLOW_PADDING + textWidth;
		}

		return itemWidth;
	}

	@Override
	public void renderImage(Font font, int x, int y, GuiGraphics graphics) {
		// Render the displayed items
		for (int i = 0; i < displayed.size(); i++) {
			ItemStack stack = displayed.get(i);
			int slotX = x + i * SLOT_SIZE;

			graphics.renderItem(stack, slotX, y);
			graphics.renderItemDecorations(font, stack, slotX, y);
		}

		// Render overflow text if needed
		if (hiddenCount > 0) {
			int textX = x + displayed.size() * SLOT_SIZE + OVERFLOW_PADDING;
			// Shifts the text 5 pixels down inside the 20-pixel-high row.
			int textY = y + 5;

			graphics.drawString(font, getOverflowText(), textX, textY,
					0xAAAAAA, false);
		}
	}

	/**
	 * Passes hiddenCount as the translation argument, so the key's text decides the wording.
	 */
	private Component getOverflowText() {
		return Component.translatable(
				"item.gtbcs_spell_lib.treasure_pouch.more",
				hiddenCount
		);
	}
}
