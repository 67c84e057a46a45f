/*
 * Checks that the lore book's tooltip is drawn as a themed preview box at fixed offsets from the
 * mouse. Any other item keeps the single default name line. tooltip() renders at mouse position
 * (100, 100) into a recording GuiGraphics whose lines read "fill x1 y1 x2 y2 colour" or "text x y
 * colour string".
 */
package com.ralberex.spelllib;

import static org.junit.jupiter.api.Assertions.*;

import com.ralberex.spelllib.init.GSLGUIColorThemes;
import com.ralberex.spelllib.init.GSLItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.StandInHost;
import org.junit.jupiter.api.Test;

/** Job 8 (with the job 17 colours): the lore book's tooltip is its themed preview; others keep theirs. */
class LoreTooltipTest {
    private static String tooltip(ItemStack stack) {
        StandInHost.load();
        GuiGraphics graphics = new GuiGraphics(Minecraft.getInstance());
        graphics.renderTooltip(Minecraft.getInstance().font, stack, 100, 100);
        return String.join("\n", graphics.lines()) + "\n";
    }

    private static String hex(int color) {
        // Gives "#" followed by eight uppercase hex digits, alpha first, matching the recorder's
        // colour format.
        return String.format("#%08X", color);
    }

    @Test
    void theLoreBookTooltipIsTheIcePreviewAndAnotherItemKeepsTheDefault() {
        var ice = GSLGUIColorThemes.ICE;
        ItemStack book = new ItemStack(GSLItems.EXAMPLE_LORE_ITEM.get());
        String drawn = tooltip(book);
        // The 280 px box starts 12 px right of and 12 px above the mouse; text is inset by 8 px.
        assertTrue(drawn.contains("fill 111 87 393 88 " + hex(ice.borderAccent) + "\n"), drawn);
        // The title sits at 112 + 8 = 120 and 88 + 8 = 96, while the border line above it runs one
        // pixel outside the box, from 111 to 393.
        assertTrue(drawn.contains("text 120 96 " + hex(ice.titleColor) + " " + book.getHoverName().getString() + "\n"));
        assertTrue(drawn.contains("fill 120 109 384 110 " + hex(ice.borderAccent) + "\n"));
        assertTrue(drawn.contains("text 120 115 " + hex(ice.subtitleColor) + " Author: ExampleWriter\n"));
        // Only the RGB part of borderHighlight is fixed here, because substring(3) drops "#" and
        // the alpha byte; the hint line may use any alpha.
        assertTrue(drawn.matches("(?s).*text 120 126 #[0-9A-F]{2}" + hex(ice.borderHighlight).substring(3) + " Use to read\n.*"));
        assertTrue(drawn.contains("text 120 141 #FF5555FF GTBCS Spell Lib\n"));

        ItemStack other = new ItemStack(GSLItems.TEST_ITEM.get());
        // The default tooltip is just the name in white at 112, 88, which is the 12 px offset with
        // no inset.
        assertEquals("text 112 88 #FFFFFFFF " + other.getHoverName().getString() + "\n", tooltip(other));
    }
}
