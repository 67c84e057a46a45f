package com.ralberex.spelllib.render.tooltip;

import com.ralberex.spelllib.item.AbstractLoreItem;
import com.ralberex.spelllib.utils.GUIColorBuilder;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderTooltipEvent;

import org.joml.Matrix4f;

/**
 * Event handler for rendering the lore item preview tooltip
 */
@EventBusSubscriber(modid = "gtbcs_spell_lib", value = Dist.CLIENT)
public class LoreTooltipRenderer {

    /**
     * The width is fixed. Text is not measured or wrapped against it.
     */
    private static final int PREVIEW_TOOLTIP_WIDTH = 280;
    /**
     * This state is static and shared by every lore tooltip. A value of 0 means no earlier frame
     * has been seen.
     */
    private static long lastFrameTime = 0;
    private static float animationTime = 0f;
    private static GUIColorBuilder colors;

    @SubscribeEvent
    public static void onTooltipRender(RenderTooltipEvent.Pre event) {
        ItemStack stack = event.getItemStack();

        // Only lore items cancel the default tooltip. All other stacks render normally.
        if (stack.getItem() instanceof AbstractLoreItem loreItem) {
            // Cancel the default tooltip rendering
            event.setCanceled(true);

            // Update animation time
            long currentTime = System.currentTimeMillis();
            // The first frame adds no time. Gaps between separate hovers are added too, which only
            // shifts the phase of the pulse.
            if (lastFrameTime != 0) {
                float deltaTime = (currentTime - lastFrameTime) / 1000f;
                animationTime += deltaTime;
            }
            lastFrameTime = currentTime;

            // Get colors from the item
            colors = loreItem.getColorSet();

            // Render our custom preview tooltip
            GuiGraphics guiGraphics = event.getGraphics();
            Font font = event.getFont();

            renderPreviewTooltip(guiGraphics, font, loreItem, stack,
                    event.getX(), event.getY(),
                    event.getScreenWidth(), event.getScreenHeight());
        }
    }

    private static void renderPreviewTooltip(GuiGraphics guiGraphics, Font font,
                                             AbstractLoreItem loreItem, ItemStack stack,
                                             int mouseX, int mouseY,
                                             int screenWidth, int screenHeight) {
        Component itemName = stack.getHoverName();

        // Get the lore author if available
        AbstractLoreItem.LoreCredits credits = loreItem.getLoreCredits(stack);
        String authorName = "";
        // A null credits object or an empty author leaves authorName empty, which drops the author
        // line.
        if (credits != null && !credits.getLoreAuthor().isEmpty()) {
            authorName = credits.getLoreAuthor();
        }

        // Get the mod name
        String modId = BuiltInRegistries.ITEM.getKey(stack.getItem()).getNamespace();
        Component modName = Component.literal(modId); // fallback

        // If the lookup fails in any way, modName keeps the raw namespace set above.
        try {
            String modDisplayName = ModList.get().getModContainerById(modId)
                    .map(container -> container.getModInfo().getDisplayName())
                    .orElse(modId);
            modName = Component.literal(modDisplayName);
        } catch (Exception ignored) {
            // Use modId as fallback
        }

        int lineHeight = font.lineHeight;
        int padding = 8;
        int lines = 3; // item name + open prompt + mod name
        if (!authorName.isEmpty()) lines++; // add author line if present

        // With a lineHeight of 9, three lines give 10 + 27 + 15 = 52, and four lines give 61.
        int tooltipHeight = 10 + lineHeight * lines + 15;
        int tooltipWidth = PREVIEW_TOOLTIP_WIDTH;

        // Position tooltip
        int x = mouseX + 12;
        int y = mouseY - 12;

        // Keep tooltip on screen
        if (x + tooltipWidth > screenWidth - 10) {
            x = screenWidth - tooltipWidth - 10;
        }
        if (y + tooltipHeight > screenHeight - 10) {
            y = screenHeight - tooltipHeight - 10;
        }
        if (x < 10) x = 10;
        if (y < 10) y = 10;

        // Move to z-level 400 to render above container UI
        guiGraphics.pose().pushPose();
        guiGraphics.pose().translate(0, 0, 400);

        // Background with border
        guiGraphics.fill(x - 1, y - 1, x + tooltipWidth + 1, y + tooltipHeight + 1, 0xF0100010);
        fillGradient(guiGraphics, x, y, x + tooltipWidth, y + tooltipHeight,
                colors.bgBase, colors.bgDark);

        // Border highlight (all four sides)
        guiGraphics.fill(x - 1, y - 1, x + tooltipWidth + 1, y, colors.borderAccent);
        guiGraphics.fill(x - 1, y + tooltipHeight, x + tooltipWidth + 1, y + tooltipHeight + 1, colors.borderAccent);
        guiGraphics.fill(x - 1, y, x, y + tooltipHeight, colors.borderAccent);
        guiGraphics.fill(x + tooltipWidth, y, x + tooltipWidth + 1, y + tooltipHeight, colors.borderAccent);

        int textX = x + padding;
        int textY = y + padding;

        // Title (item name)
        guiGraphics.drawString(font, itemName, textX, textY, colors.titleColor, false);
        // Every step below must stay within the lines counted in tooltipHeight, or text will spill
        // past the background.
        textY += lineHeight + 4;

        // Separator line
        guiGraphics.fill(textX, textY, x + tooltipWidth - padding, textY + 1, colors.borderAccent);
        textY += 6;

        // Author name (if available)
        if (!authorName.isEmpty()) {
            Component authorComponent = Component.translatable("lore_item.gtbcs_spell_lib.preview.author")
                    .append(": ")
                    .append(Component.literal(authorName).withStyle(ChatFormatting.ITALIC));

            guiGraphics.drawString(font, authorComponent, textX, textY, colors.subtitleColor, false);
            textY += lineHeight + 2;
        }

        // Open prompt instruction
        Component instruction = Component.translatable("lore_item.gtbcs_spell_lib.tooltip.open_prompt")
                .withStyle(ChatFormatting.ITALIC);

        // Subtle pulse on this instruction
        float pulse = (Mth.sin(animationTime * 3.0f) + 1.0f) / 2.0f;
        // The alpha runs from 150 to 255. For example, pulse 0.5 gives 202.
        int alpha = (int)(150 + pulse * 105);
        // The alpha byte of borderHighlight is replaced, and its RGB is kept.
        int pulseColor = (alpha << 24) | (colors.borderHighlight & 0x00FFFFFF);

        guiGraphics.drawString(font, instruction, textX, textY, pulseColor, false);
        textY += lineHeight + 6;

        // Mod name
        guiGraphics.drawString(font, modName, textX, textY, 0xFF5555FF, false);

        // Restore pose stack
        guiGraphics.pose().popPose();
    }

    /**
     * Fills the given rectangle with a vertical gradient using the provided colors.
     *
     * @param graphics Graphics context used for rendering
     * @param left     Left edge of the rectangle
     * @param top      Top edge of the rectangle
     * @param right    Right edge of the rectangle
     * @param bottom   Bottom edge of the rectangle
     * @param color1   Color at the top of the gradient (ARGB)
     * @param color2   Color at the bottom of the gradient (ARGB)
     */
    private static void fillGradient(GuiGraphics graphics, int left, int top, int right, int bottom, int color1, int color2) {
        // The matrix is taken from the current pose, so the gradient uses the same z translation
        // as the plain fills.
        Matrix4f matrix = graphics.pose().last().pose();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::getPositionColorShader);
        // Four vertices are always added below, so buildOrThrow always has a complete quad.
        BufferBuilder bufferBuilder = Tesselator.getInstance()
                .begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_COLOR);

        // The two top corners use color1 and the two bottom corners use color2, which produces the
        // vertical gradient.
        bufferBuilder.addVertex(matrix, right, top, 0).setColor(color1);
        bufferBuilder.addVertex(matrix, left, top, 0).setColor(color1);
        bufferBuilder.addVertex(matrix, left, bottom, 0).setColor(color2);
        bufferBuilder.addVertex(matrix, right, bottom, 0).setColor(color2);

        BufferUploader.drawWithShader(bufferBuilder.buildOrThrow());
        // Blending is turned off again, but the blend function is left at its default.
        RenderSystem.disableBlend();
    }
}
