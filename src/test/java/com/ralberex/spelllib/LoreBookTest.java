/*
 * Drives the lore book from a use on the server to the screen it opens on the client, then pages
 * that screen with keys and mouse clicks. Each frame is read back as text. use() clears the shared
 * client screen and gives a fresh local player the stack to hold before a server player uses the
 * book, so the returned screen is whatever the client opened. frame() renders the open screen into
 * a text-recording GuiGraphics so tests can match colour-tagged lines. The pages run from a
 * preview through five text pages to a credits page.
 */
package com.ralberex.spelllib;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

import com.ralberex.spelllib.init.GSLGUIColorThemes;
import com.ralberex.spelllib.init.GSLItems;
import com.ralberex.spelllib.init.GSLKeybinds;
import com.ralberex.spelllib.render.screen.LoreScreenRenderer;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.fml.loading.StandInHost;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 7: a lore book used on the server opens its screen on the client, which pages through it. */
class LoreBookTest {
    /**
     * One shared client instance whose screen and player carry over between calls, which is why
     * use() resets them first.
     */
    private final Minecraft mc = Minecraft.getInstance();

    @BeforeAll
    static void load() {
        StandInHost.load();
    }

    /** A server player uses the example lore book; the local player holds clientStack in that hand. */
    private Screen use(InteractionHand hand, ItemStack clientStack) {
        // Cleared so that a screen left from an earlier call cannot pass as the new one; a use
        // that opens nothing then returns null.
        mc.setScreen(null);
        mc.player = new LocalPlayer(new Level(true));
        mc.player.setItemInHand(hand, clientStack);
        ServerPlayer server = new ServerPlayer(new Level(false));
        ItemStack book = new ItemStack(GSLItems.EXAMPLE_LORE_ITEM.get());
        server.setItemInHand(hand, book);
        book.getItem().use(server.level(), server, hand);
        return mc.screen;
    }

    /** Everything the open screen draws this frame, one line each, every line ending in a newline. */
    private String frame() {
        GuiGraphics graphics = new GuiGraphics(mc);
        mc.screen.render(graphics, 0, 0, 0f);
        return String.join("\n", graphics.lines()) + "\n";
    }

    private static String text(int color, String text) {
        // Builds an expected line: a space, the colour as eight uppercase hex digits with alpha
        // first, a space, the text and a newline; for example 0xFF112233 with "Hi" gives "
        // #FF112233 Hi\n".
        return String.format(" #%08X %s\n", color, text);
    }

    @Test
    void usingTheLoreBookOpensItsScreenThatPagesToTheCreditsAndClosesOnEscape() {
        ItemStack held = new ItemStack(GSLItems.EXAMPLE_LORE_ITEM.get());
        // The screen also opens when the book is used from the off hand.
        Screen screen = use(InteractionHand.OFF_HAND, held);
        assertInstanceOf(LoreScreenRenderer.class, screen);

        var ice = GSLGUIColorThemes.ICE;
        String preview = frame();
        // The preview shows the held stack's name in the title colour, then the subtitle, the
        // author line and a hint naming the key bound to "next".
        assertTrue(preview.contains(text(ice.titleColor, held.getHoverName().getString())), preview);
        assertTrue(preview.contains(text(ice.subtitleColor, "A demonstration of the lore system")));
        assertTrue(preview.contains(text(ice.textColor, "~ by ExampleWriter ~")));
        assertTrue(preview.contains("Press " + GSLKeybinds.KEY_ARROW_RIGHT.getTranslatedKeyMessage().getString() + " to continue\n"));

        // keyPressed returns true when the page actually moves.
        assertTrue(screen.keyPressed(GLFW_KEY_RIGHT, 0, 0));
        String first = frame();
        assertTrue(first.contains(text(ice.titleColor, "Codex Exemplaris")), first);
        assertTrue(first.contains(text(ice.subtitleColor, "A demonstration of the lore system")));
        // The first word of the body is drawn on its own in firstWordColor, and the rest of that
        // line in the text colour.
        assertTrue(first.contains(text(ice.firstWordColor, "Lorem")));
        assertTrue(first.contains(text(ice.textColor, "ipsum dolor sit amet, consectetur adipiscing elit. Nunc")));
        assertTrue(first.contains(" Integer consequat sapien ipsum,"));

        // Four more right presses each show a page whose text begins with the listed words.
        for (String opening : List.of("Sed suscipit", "Donec pharetra", "Vivamus dignissim", "Vestibulum sit amet")) {
            assertTrue(screen.keyPressed(GLFW_KEY_RIGHT, 0, 0));
            assertTrue(frame().contains(String.format(" #%08X %s", ice.textColor, opening)), opening);
        }

        // On the credits page every credit value is drawn in the text colour.
        assertTrue(screen.keyPressed(GLFW_KEY_RIGHT, 0, 0));
        String credits = frame();
        for (String value : List.of("Lorem Ipsum Codex", "ExampleWriter", "Marcus Tullius Cicero",
                "https://www.lipsum.com", "Volume I - Example Edition", "45 BC (Original)", "October 2025")) {
            assertTrue(credits.contains(text(ice.textColor, value)), value);
        }

        // Escape is handled and closes the screen, leaving mc.screen null.
        assertTrue(screen.keyPressed(GLFW_KEY_ESCAPE, 0, 0));
        assertNull(mc.screen);
    }

    @Test
    void pagingStopsAtBothEndsFollowsArrowsAndClicksAndNeedsALoreBookInHand() {
        Screen screen = use(InteractionHand.MAIN_HAND, new ItemStack(GSLItems.EXAMPLE_LORE_ITEM.get()));
        // Left on the preview returns false and the preview stays shown.
        assertFalse(screen.keyPressed(GLFW_KEY_LEFT, 0, 0));
        assertTrue(frame().contains("~ by ExampleWriter ~"));

        // Six presses reach the credits page, and a seventh returns false because there is no page
        // after it.
        for (int page = 1; page <= 6; page++) {
            assertTrue(screen.keyPressed(GLFW_KEY_RIGHT, 0, 0));
        }
        assertFalse(screen.keyPressed(GLFW_KEY_RIGHT, 0, 0));
        assertTrue(frame().contains(" October 2025\n"));

        assertTrue(screen.keyPressed(GLFW_KEY_LEFT, 0, 0));
        assertTrue(frame().contains(" Vestibulum sit amet"));
        // Mouse button 1 goes back one page and button 0 forward one, both returning true, and the
        // screen stays open.
        assertTrue(screen.mouseClicked(10, 10, 1));
        assertTrue(frame().contains(" Vivamus dignissim"));
        assertTrue(screen.mouseClicked(10, 10, 0));
        assertTrue(frame().contains(" Vestibulum sit amet"));
        assertSame(screen, mc.screen);

        // If the local player holds another item, no screen opens even though the server used the
        // book, so the client also checks its own hand.
        assertNull(use(InteractionHand.MAIN_HAND, new ItemStack(GSLItems.TEST_ITEM.get())));
    }
}
