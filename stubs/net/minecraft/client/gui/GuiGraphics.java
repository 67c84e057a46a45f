// Stand-in for Minecraft's GuiGraphics: only what gtbcs_spell_lib calls. It draws nothing on a display: it keeps,
// in order, one line per fill, string and item, with positions after the pose transform, for a caller to read.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.neoforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.neoforged.neoforge.client.event.RenderTooltipEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.joml.Vector3f;

public class GuiGraphics {
    private final Minecraft minecraft;
    private final PoseStack pose = new PoseStack();
    private final List<String> lines = new ArrayList<>();

    public GuiGraphics(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** What was drawn, in order: "fill x1 y1 x2 y2 #AARRGGBB", "text x y #AARRGGBB text", "item x y count id". */
    public List<String> lines() {
        return lines;
    }

    public PoseStack pose() {
        return pose;
    }

    public int guiWidth() {
        return minecraft.getWindow().getGuiScaledWidth();
    }

    public int guiHeight() {
        return minecraft.getWindow().getGuiScaledHeight();
    }

    private String at(float x, float y) {
        Vector3f point = pose.last().pose().transformPosition(x, y, 0, new Vector3f());
        return Math.round(point.x) + " " + Math.round(point.y);
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        lines.add("fill " + at(Math.min(x1, x2), Math.min(y1, y2)) + " " + at(Math.max(x1, x2), Math.max(y1, y2))
                + String.format(" #%08X", color));
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        lines.add("text " + at(x, y) + String.format(" #%08X ", color) + text);
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.getString(), x, y, color, dropShadow);
    }

    public int drawString(Font font, Component text, int x, int y, int color) {
        return drawString(font, text, x, y, color, true);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        lines.add("item " + at(x, y) + " " + stack.getCount() + " " + BuiltInRegistries.ITEM.getKey(stack.getItem()));
    }

    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
        // Only the stack count is drawn, unlike Minecraft, which also draws the durability bar and
        // cooldown overlay.
        if (stack.getCount() != 1) {
            drawString(font, String.valueOf(stack.getCount()), x + 17 - font.width(String.valueOf(stack.getCount())), y + 9, 0xFFFFFFFF, true);
        }
    }

    /**
     * Posts RenderTooltipEvent.Pre; unless a listener cancels it, draws the hover name, the item's
     * hover text lines and then its tooltip image, from 12 px right of and 12 px above the mouse.
     */
    public void renderTooltip(Font font, ItemStack stack, int mouseX, int mouseY) {
        if (NeoForge.EVENT_BUS.post(new RenderTooltipEvent.Pre(stack, this, mouseX, mouseY, guiWidth(), guiHeight(), font)).isCanceled()) {
            return;
        }
        // No tooltip background or border is drawn, unlike Minecraft's framed tooltip.
        List<Component> text = new ArrayList<>();
        text.add(stack.getHoverName());
        stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, text, TooltipFlag.NORMAL);
        // Never shifted to stay on screen, unlike Minecraft, which moves an overflowing tooltip
        // left of the mouse.
        int x = mouseX + 12;
        int y = mouseY - 12;
        for (Component line : text) {
            drawString(font, line, x, y, 0xFFFFFFFF);
            // Each line steps 10 px, unlike Minecraft, which leaves 2 px more under the first
            // line.
            y += 10;
        }
        int imageY = y;
        stack.getItem().getTooltipImage(stack).ifPresent(image ->
                RegisterClientTooltipComponentFactoriesEvent.create(image).renderImage(font, x, imageY, this));
    }
}
