/*
 * Draws a client-side book screen for lore items: an animated preview page, then content pages of
 * wrapped paragraphs read from the item stack, then an optional credits page. Each frame, render
 * advances animationTime from wall-clock time and recounts the pages from the item, adding one
 * when credits exist. It then clamps currentPage and hands off to the preview or content renderer.
 * Both renderers size a centred box, paint the shared background, borders, particles and corner
 * stars, then lay out text top-down with a running y coordinate. keyPressed and mouseClicked only
 * move currentPage, and every pulsing alpha comes from a sine of animationTime blended into the
 * item's colour palette.
 */
package com.ralberex.spelllib.render.screen;

import com.ralberex.spelllib.init.GSLKeybinds;
import com.ralberex.spelllib.item.AbstractLoreItem;
import com.ralberex.spelllib.utils.GUIColorBuilder;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.joml.Matrix4f;
import org.lwjgl.glfw.GLFW;

/**
 * Client-only, so this class is never loaded on a dedicated server. Navigation state lives in
 * currentPage, where 0 is the preview, 1..n are content pages and n+1 is credits when present.
 */
@OnlyIn(Dist.CLIENT)
public class LoreScreenRenderer extends Screen {
    /**
     * Width available to text inside the box; the box itself is this plus PADDING on both sides,
     * so 435 + 2 * 24 = 483 pixels wide.
     */
    private static final int MAX_TEXT_WIDTH = 435;
    private static final int PADDING = 24;
    /**
     * Vertical step per wrapped line, used both when drawing paragraphs and when precomputing page
     * height.
     */
    private static final int LINE_HEIGHT = 11;
    private static final int TITLE_SPACING = 28;
    private static final int SUBTITLE_SPACING = 20;
    private static final int SECTION_SPACING = 10;
    private static final int PAGE_INDICATOR_HEIGHT = 20;
    private static final int PAGE_DOT_SIZE = 6;
    private static final int PAGE_DOT_SPACING = 10;
    /**
     * Only used by calculateContentHeight as the header allowance on continuation pages; rendering
     * itself advances by PAGE_CONTENT_OFFSET.
     */
    private static final int PAGE_TOP_SPACING = 35;
    private static final int PAGE_CONTENT_OFFSET = 18;  // Offset for page 2+ content start
    /**
     * Height each shown credits field adds, both in calculateCreditsHeight and as the return value
     * of renderCreditsField.
     */
    private static final int CREDITS_FIELD_SPACING = 15;

    /**
     * Pages, subtitle, title and credits are re-read from this stack on every frame and input
     * event rather than cached.
     */
    private final ItemStack bookStack;
    private final AbstractLoreItem loreItem;
    /**
     * Palette of ARGB colours from the item; the animated colours keep only its low 24 RGB bits
     * and supply their own alpha.
     */
    private final GUIColorBuilder colors;
    private int currentPage = 0; // 0 = preview, 1+ = content pages
    /**
     * Seconds of wall-clock time accumulated while rendering; every sine-based pulse, swirl and
     * particle position derives from it.
     */
    private float animationTime = 0;
    /**
     * Zero means no frame time recorded yet, which render uses to skip the first delta.
     */
    private long lastFrameTime = 0;

    /**
     * The cast means the stack must hold an AbstractLoreItem, otherwise construction fails with
     * ClassCastException before any rendering.
     */
    public LoreScreenRenderer(ItemStack stack) {
        // The screen has an empty title; all visible headings are drawn by hand.
        super(Component.empty());
        this.bookStack = stack;
        this.loreItem = (AbstractLoreItem) stack.getItem();
        this.colors = loreItem.getColorSet();
    }

    /**
     * Runs when the screen opens or is resized, so a resize also sends the reader back to the
     * preview page.
     */
    @Override
    protected void init() {
        super.init();
        currentPage = 0;
        // Seeding the frame time here keeps the first frame's delta near zero instead of measuring
        // from the epoch.
        lastFrameTime = System.currentTimeMillis();
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Update animation
        long currentTime = System.currentTimeMillis();
        // Delta is converted from milliseconds to seconds, e.g. frames 16 ms apart add 0.016 to
        // animationTime.
        if (lastFrameTime != 0) {
            animationTime += (currentTime - lastFrameTime) / 1000f;
        }
        lastFrameTime = currentTime;

        // The base screen is drawn first so the book layers sit on top of it.
        super.render(graphics, mouseX, mouseY, partialTick);

        // Page data is fetched per frame, so a change to the stack's contents shows up without
        // reopening the screen.
        var pages = loreItem.getLorePages(bookStack);
        var credits = loreItem.getLoreCredits(bookStack);
        int totalPages = pages.getTotalPages();

        // Add credits page if it exists
        if (credits != null) {
            // The credits page takes the last index, equal to the content page count plus one.
            totalPages++;
        }

        // Ensure current page is valid
        currentPage = Mth.clamp(currentPage, 0, totalPages);

        if (currentPage == 0) {
            // PREVIEW PAGE - with animations
            renderPreviewPage(graphics);
        } else {
            // CONTENT PAGE(S)
            renderContentPage(graphics, pages, credits, totalPages);
        }
    }

    /**
     * Lays out the preview in a fixed 280-pixel-tall box, stacking decor, title, optional
     * subtitle, swirl line, optional author, diamond and continue hint with hard-coded gaps.
     */
    private void renderPreviewPage(GuiGraphics graphics) {
        Component itemName = bookStack.getHoverName();
        var credits = loreItem.getLoreCredits(bookStack);
        // The author line is shown only when credits exist and name a non-empty lore author;
        // otherwise the empty string skips that block below.
        String author = credits != null && !credits.getLoreAuthor().isEmpty()
                ? credits.getLoreAuthor() : "";
        String subtitle = loreItem.getLoreSubtitle(bookStack);

        // Preview box dimensions
        int totalWidth = MAX_TEXT_WIDTH + (PADDING * 2);
        int totalHeight = 280;
        // Integer halving centres the box; on a screen narrower than 483 pixels x becomes negative
        // and the box overflows both edges.
        int x = (this.width - totalWidth) / 2;
        int y = (this.height - totalHeight) / 2;

        // All preview drawing happens inside this pose push so any nested transforms are undone by
        // the matching pop at the end.
        graphics.pose().pushPose();
        graphics.pose().translate(0, 0, 0);
        
        // Shared background helpers
        renderBookBackground(graphics, x, y, totalWidth, totalHeight);
        renderBorders(graphics, x, y, totalWidth, totalHeight);
        renderParticles(graphics, x, y, totalWidth, totalHeight);
        renderCornerStars(graphics, this.font, x, y, totalWidth, totalHeight);

        // Center line and rendering positions
        int textStartX = x + PADDING;
        int lineY = y + PADDING + 30;

        // Compact decorative line at top - animated
        int centerX = x + totalWidth / 2;
        // Maps sin into 0..1 with a period of pi seconds (about 3.1 s); this single pulse drives
        // several preview elements in step.
        float pulse = (Mth.sin(animationTime * 2f) + 1) / 2;
        Component decorLine = Component.literal("❖");
        int decorWidth = this.font.width(decorLine);
        // Alpha swings 150..255, e.g. pulse 0.5 gives 202; the shift leaves the palette's RGB bits
        // untouched below it.
        int decorColor = ((int)(150 + pulse * 105) << 24) | (colors.borderHighlight & 0xFFFFFF);
        graphics.drawString(this.font, decorLine, centerX - decorWidth / 2, lineY, decorColor, false);

        lineY += 18;

        // TITLE - centered, larger and animated
        graphics.pose().pushPose();
        float titleScale = 1.5f;
        // Width is measured unscaled and multiplied by the scale so the 1.5x title centres
        // correctly before the scale is applied.
        int titleWidth = (int)(this.font.width(itemName) * titleScale);
        // Translate then scale, so the offsets drawn below are in scaled title units and the glow
        // spreads 1.5x wider on screen.
        graphics.pose().translate(centerX - titleWidth / 2, lineY, 0);
        graphics.pose().scale(titleScale, titleScale, 1.0f);
        
        // Title with animated glow
        Component titleText = Component.literal(itemName.getString()).withStyle(ChatFormatting.ITALIC);
        int glowAlpha = (int)(50 + pulse * 70);
        int glowColor = (glowAlpha << 24) | (colors.titleColor & 0xFFFFFF);
        
        // Glow effect
        for (int i = 2; i > 0; i--) {
            int glowStrength = glowAlpha / (i + 1);
            int currentGlow = (glowStrength << 24) | (colors.titleColor & 0xFFFFFF);
            graphics.drawString(this.font, titleText, -i, -i, currentGlow, false);
            graphics.drawString(this.font, titleText, i, -i, currentGlow, false);
            graphics.drawString(this.font, titleText, -i, i, currentGlow, false);
            graphics.drawString(this.font, titleText, i, i, currentGlow, false);
        }
        
        // Main title
        graphics.drawString(this.font, titleText, 0, 0, colors.titleColor, false);
        
        graphics.pose().popPose();
        // Advances by the scaled line height, e.g. a 9-pixel font line becomes 13 pixels, plus an
        // 18-pixel gap.
        lineY += (int)(this.font.lineHeight * titleScale) + 18;

        // SUBTITLE - larger and more prominent
        if (!subtitle.isEmpty()) {
            // Ornamental lines flanking subtitle
            int ornamentMargin = 25;
            // Ornaments sit 6 pixels below the subtitle's top so they line up near its middle.
            int subtitleY = lineY + 6;
            
            // Calculate where subtitle will be for ornament placement
            int subtitleWidth = (int)(this.font.width(subtitle) * 1.05f);  // 1.05x scale
            int subtitleLeft = centerX - (subtitleWidth / 2);
            int subtitleRight = centerX + (subtitleWidth / 2);
            
            // Left ornament runs from the text margin to 25 pixels before the subtitle;
            // renderOrnament always draws rightward from its first x for the absolute distance.
            renderOrnament(graphics, textStartX, subtitleY, subtitleLeft - ornamentMargin);
            // Right ornament runs from 25 pixels past the subtitle to the box's right text margin.
            renderOrnament(graphics, subtitleRight + ornamentMargin, subtitleY, textStartX + MAX_TEXT_WIDTH);
            
            graphics.pose().pushPose();
            float subtitleScale = 1.05f;
            Component subtitleText = Component.literal(subtitle).withStyle(ChatFormatting.ITALIC);
            graphics.pose().translate(centerX - subtitleWidth / 2, lineY, 0);
            graphics.pose().scale(subtitleScale, subtitleScale, 1.0f);
            
            // Subtitle glow
            int subGlow = (int)(35 + pulse * 45);
            int subGlowColor = (subGlow << 24) | (colors.subtitleColor & 0xFFFFFF);
            // Four diagonal copies at one-pixel offsets form a faint halo; alpha ranges 35..80
            // with the pulse.
            graphics.drawString(this.font, subtitleText, -1, -1, subGlowColor, false);
            graphics.drawString(this.font, subtitleText, 1, -1, subGlowColor, false);
            graphics.drawString(this.font, subtitleText, -1, 1, subGlowColor, false);
            graphics.drawString(this.font, subtitleText, 1, 1, subGlowColor, false);
            
            // Main subtitle
            graphics.drawString(this.font, subtitleText, 0, 0, colors.subtitleColor, false);
            
            graphics.pose().popPose();
            lineY += (int)(this.font.lineHeight * subtitleScale) + 22;  // Adjusted for scale
        }

        // Decorative line
        int lineLength = 150;
        int lineAlpha = (int)(100 + pulse * 100);
        int lineColor = (lineAlpha << 24) | (colors.borderAccent & 0xFFFFFF);
        
        // Create animated decorative swirls
        for (int i = 0; i < lineLength; i += 3) {
            float swirl = (Mth.sin(animationTime * 1.5f + i * 0.1f) + 1) / 2;
            int dotAlpha = (int)(80 + swirl * 120);
            int dotColor = (dotAlpha << 24) | (colors.borderAccent & 0xFFFFFF);
            graphics.fill(centerX - lineLength / 2 + i, lineY,
                    centerX - lineLength / 2 + i + 1, lineY + 1, dotColor);
        }
        lineY += 20;

        // AUTHOR
        if (!author.isEmpty()) {
            Component authorText = Component.literal("~ by ").withStyle(ChatFormatting.ITALIC)
                    .append(Component.literal(author))
                    .append(Component.literal(" ~").withStyle(ChatFormatting.ITALIC));

            int authorWidth = this.font.width(authorText);

            graphics.drawString(this.font, authorText, centerX - authorWidth / 2, lineY, colors.textColor, false);
            lineY += this.font.lineHeight + 25;
        } else {
            lineY += 15;
        }

        // Decorative diamond separator
        Component diamond = Component.literal("◆");
        graphics.pose().pushPose();
        float diamondScale = 1.2f;
        int diamondWidth = (int)(this.font.width(diamond) * diamondScale);
        graphics.pose().translate(centerX - diamondWidth / 2, lineY, 0);
        graphics.pose().scale(diamondScale, diamondScale, 1.0f);
        
        // Pulsing diamond
        int diamondAlpha = (int)(160 + pulse * 95);
        int diamondColor = (diamondAlpha << 24) | (colors.borderHighlight & 0xFFFFFF);
        // Glow alpha is fixed at 50 so only the centre diamond pulses.
        int diamondGlow = (50 << 24) | (colors.particleColor & 0xFFFFFF);
        
        graphics.drawString(this.font, diamond, -2, -2, diamondGlow, false);
        graphics.drawString(this.font, diamond, 2, -2, diamondGlow, false);
        graphics.drawString(this.font, diamond, -2, 2, diamondGlow, false);
        graphics.drawString(this.font, diamond, 2, 2, diamondGlow, false);
        graphics.drawString(this.font, diamond, 0, 0, diamondColor, false);
        
        graphics.pose().popPose();
        lineY += 30;

        // "Press Arrow Right to continue" hint using keybind system
        Component continueText = Component.translatable("lore_item.gtbcs_spell_lib.preview.continue.start")
                                          .append(GSLKeybinds.KEY_ARROW_RIGHT.getTranslatedKeyMessage())
                                          .append(Component.translatable("lore_item.gtbcs_spell_lib.preview.continue.end"))
                                          .withStyle(ChatFormatting.ITALIC);

        int continueWidth = this.font.width(continueText);
        // Hint alpha swings 100..255, the widest range on the page, so it fades in and out
        // strongly.
        int continueAlpha = (int)(100 + pulse * 155);
        int continueColor = (continueAlpha << 24) | (colors.borderHighlight & 0xFFFFFF);

        graphics.drawString(this.font, continueText,
                centerX - continueWidth / 2, lineY, continueColor, false);

        graphics.pose().popPose();
    }

    /**
     * Content pages are sized to their text: paragraphs are wrapped first, height is computed from
     * the wrapped lines, then the box is centred and drawn.
     */
    private void renderContentPage(GuiGraphics graphics, AbstractLoreItem.LorePages pages,
                                   AbstractLoreItem.LoreCredits credits, int totalPages) {
        // The credits page is the final index only when credits exist; without credits the last
        // index is an ordinary content page.
        boolean isCreditsPage = (credits != null && currentPage == totalPages);

        // Pre-wrap all text for this page
        List<WrappedParagraph> wrappedParagraphs = new ArrayList<>();
        if (!isCreditsPage) {
            // Content pages are 1-based here and 0-based in LorePages, so page 1 reads index 0.
            List<String> currentPageContent = pages.getPage(currentPage - 1);
            for (String paragraph : currentPageContent) {
                wrappedParagraphs.add(wrapText(paragraph, this.font, MAX_TEXT_WIDTH));
            }
        }

        // Calculate total height for this page
        int totalHeight;
        if (isCreditsPage) {
            totalHeight = calculateCreditsHeight(credits);
        } else {
            // The same wrapped list drives both the height estimate and the drawing, so both see
            // identical line counts.
            totalHeight = calculateContentHeight(wrappedParagraphs, totalPages);
        }

        int totalWidth = MAX_TEXT_WIDTH + (PADDING * 2);
        // Padding is added on both top and bottom around the computed content height.
        int actualHeight = totalHeight + (PADDING * 2);
        int x = (this.width - totalWidth) / 2;
        int y = (this.height - actualHeight) / 2;

        graphics.pose().pushPose();
        graphics.pose().translate(0, 0, 0);
        
        // Shared background helpers
        renderBookBackground(graphics, x, y, totalWidth, actualHeight);
        renderBorders(graphics, x, y, totalWidth, actualHeight);
        renderParticles(graphics, x, y, totalWidth, actualHeight);
        renderCornerStars(graphics, this.font, x, y, totalWidth, actualHeight);

        // Running y cursor; each render helper returns how many pixels it used, which is added
        // here.
        int currentY = y + PADDING;
        int textStartX = x + PADDING;

        // Render content
        if (isCreditsPage) {
            // CREDITS PAGE
            renderCreditsPage(graphics, this.font, credits, textStartX, currentY, MAX_TEXT_WIDTH);
        } else if (currentPage == 1) {
            // FIRST PAGE - with title/subtitle
            currentY += renderTitle(graphics, this.font, loreItem.getLoreTitle(bookStack), textStartX, currentY, MAX_TEXT_WIDTH);
            currentY += renderSubtitle(graphics, this.font, loreItem.getLoreSubtitle(bookStack), textStartX, currentY, MAX_TEXT_WIDTH);

            // Render content for first page
            for (int i = 0; i < wrappedParagraphs.size(); i++) {
                WrappedParagraph para = wrappedParagraphs.get(i);
                // Only the first paragraph of page 1 gets the enlarged drop-cap first word, using
                // the item's margin after it.
                boolean isFirstParagraph = (i == 0);

                currentY += renderParagraph(graphics, this.font, para, textStartX, currentY, isFirstParagraph, loreItem.getFirstWordMargin());
                currentY += SECTION_SPACING;
            }
        } else {
            // CONTINUATION PAGE - with subtle page header
            renderPageDecorator(graphics, this.font, textStartX, currentY, MAX_TEXT_WIDTH);
            currentY += PAGE_CONTENT_OFFSET;

            for (WrappedParagraph para : wrappedParagraphs) {
                currentY += renderParagraph(graphics, this.font, para, textStartX, currentY, false, 0);
                currentY += SECTION_SPACING;
            }
        }

        // Page indicators
        if (currentPage > 0 && totalPages > 1) {
            // Places the dot row half an indicator height above the bottom padding, e.g. box y 100
            // and height 178 give 100 + 178 - 24 - 10 = 244.
            int indicatorY = y + actualHeight - PADDING - PAGE_INDICATOR_HEIGHT / 2;
            renderPageIndicators(graphics, this.font, x, indicatorY, totalWidth, currentPage, totalPages);
        }

        graphics.pose().popPose();
    }

    /**
     * Arrow bindings step between 0 and totalPages, returning true to consume the key; unmatched
     * keys fall through to the base screen.
     */
    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        var pages = loreItem.getLorePages(bookStack);
        var credits = loreItem.getLoreCredits(bookStack);
        // Page count is recomputed the same way as in render so the upper bound here matches the
        // clamp there.
        int totalPages = pages.getTotalPages();

        if (credits != null) {
            totalPages++;
        }

        // Moving forward stops at the last page (credits when present); a right arrow there falls
        // through to later checks.
        if (GSLKeybinds.KEY_ARROW_RIGHT.matches(keyCode, scanCode) && currentPage < totalPages) {
            currentPage++;
            return true;
        }

        if (GSLKeybinds.KEY_ARROW_LEFT.matches(keyCode, scanCode) && currentPage > 0) {
            currentPage--;
            return true;
        }

        // Escape closes the screen directly and consumes the event.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            this.onClose();
            return true;
        }

        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    /**
     * Left click goes forward and right click goes back, bounded the same way as the arrow keys;
     * clicks at either end fall through to the base handler.
     */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (button == 0) { // Left click
            var pages = loreItem.getLorePages(bookStack);
            var credits = loreItem.getLoreCredits(bookStack);
            int totalPages = pages.getTotalPages();
            // Credits count as an extra page, so clicking can reach them just as the arrow key
            // can.
            if (credits != null) totalPages++;

            if (currentPage < totalPages) {
                currentPage++;
                return true;
            }
        } else if (button == 1) { // Right click
            if (currentPage > 0) {
                currentPage--;
                return true;
            }
        }

        return super.mouseClicked(mouseX, mouseY, button);
    }

    /**
     * Returning false means opening the book does not pause a single-player game.
     */
    @Override
    public boolean isPauseScreen() {
        return false;
    }

    /**
     * Paints layered translucent fills from outside in: two shadow rings beyond the box, a solid
     * base, a vertical palette gradient and darkening bands at the edges.
     */
    private void renderBookBackground(GuiGraphics graphics, int x, int y, int width, int height) {
        // Outer glow/shadow
        fillGradient(graphics, x-8, y-8, x + width+8, y + height+8,
                0x80000000, 0x40000000);

        // Inner glow border
        fillGradient(graphics, x-4, y-4, x + width+4, y + height+4,
                0xA0000000, 0x60000000);

        // Main background
        graphics.fill(x, y, x + width, y + height, colors.bgDark);  // Dark base
        
        // Gradient from top to bottom
        fillGradient(graphics, x, y, x + width, y + height/2,
                colors.bgBase, colors.bgDark);
        fillGradient(graphics, x, y + height/2, x + width, y + height,
                colors.bgDark, colors.bgDark);

        // Smooth gradient along the left side
        int gradientWidth = width / 4;
        fillGradientHorizontal(graphics, x, y, x + gradientWidth, y + height, 0x30000000, 0x00000000);
        
        // Shading along top and bottom
        int accentHeight = 25;
        // 25-pixel bands darken the top and bottom edges, each fading toward the box centre.
        fillGradient(graphics, x, y, x + width, y + accentHeight,
                0x30000000, 0x00000000);
        fillGradient(graphics, x, y + height - accentHeight, x + width, y + height,
                0x00000000, 0x30000000);
        
        // Subtle side gradient for depth
        fillGradientHorizontal(graphics, x + width - accentHeight, y, x + width, y + height,
                0x00000000, 0x30000000);
    }

    /**
     * Draws three one-pixel rings outside the box (dark 3 pixels out, accent 2 out, highlight 1
     * out), L-shaped corner brackets and pulsing marks at each side's centre.
     */
    private void renderBorders(GuiGraphics graphics, int x, int y, int width, int height) {
        int thickness = 2;
        
        // === OUTER BORDER ===
        // Dark outer layer
        graphics.fill(x - thickness - 1, y - thickness - 1, x + width + thickness + 1, y - thickness - 0, colors.borderDark);
        graphics.fill(x - thickness - 1, y + height + thickness + 0, x + width + thickness + 1, y + height + thickness + 1, colors.borderDark);
        graphics.fill(x - thickness - 1, y - thickness - 0, x - thickness + 0, y + height + thickness + 0, colors.borderDark);
        graphics.fill(x + width + thickness + 0, y - thickness - 0, x + width + thickness + 1, y + height + thickness + 0, colors.borderDark);
        
        // === MIDDLE ACCENT LAYER ===
        graphics.fill(x - thickness, y - thickness, x + width + thickness, y - thickness + 1, colors.borderAccent);
        graphics.fill(x - thickness, y + height + thickness - 1, x + width + thickness, y + height + thickness, colors.borderAccent);
        graphics.fill(x - thickness, y - thickness + 1, x - thickness + 1, y + height + thickness - 1, colors.borderAccent);
        graphics.fill(x + width + thickness - 1, y - thickness + 1, x + width + thickness, y + height + thickness - 1, colors.borderAccent);
        
        // === INNER HIGHLIGHT BORDER ===
        graphics.fill(x - thickness + 1, y - thickness + 1, x + width + thickness - 1, y - thickness + 2, colors.borderHighlight);
        graphics.fill(x - thickness + 1, y + height + thickness - 2, x + width + thickness - 1, y + height + thickness - 1, colors.borderHighlight);
        graphics.fill(x - thickness + 1, y - thickness + 2, x - thickness + 2, y + height + thickness - 2, colors.borderHighlight);
        graphics.fill(x + width + thickness - 2, y - thickness + 2, x + width + thickness - 1, y + height + thickness - 2, colors.borderHighlight);
        
        // === CORNER ORNAMENTS ===
        int cSize = 12;
        int cThick = 2;
        
        // Top-left corner
        graphics.fill(x - thickness - 3, y - thickness - 3, x - thickness - 3 + cSize, y - thickness - 3 + cThick, colors.borderHighlight);
        graphics.fill(x - thickness - 3, y - thickness - 3, x - thickness - 3 + cThick, y - thickness - 3 + cSize, colors.borderHighlight);
        
        // Top-right corner
        graphics.fill(x + width + thickness + 3 - cSize, y - thickness - 3, x + width + thickness + 3, y - thickness - 3 + cThick, colors.borderHighlight);
        graphics.fill(x + width + thickness + 3 - cThick, y - thickness - 3, x + width + thickness + 3, y - thickness - 3 + cSize, colors.borderHighlight);
        
        // Bottom-left corner
        graphics.fill(x - thickness - 3, y + height + thickness + 3 - cThick, x - thickness - 3 + cSize, y + height + thickness + 3, colors.borderHighlight);
        graphics.fill(x - thickness - 3, y + height + thickness + 3 - cSize, x - thickness - 3 + cThick, y + height + thickness + 3, colors.borderHighlight);
        
        // Bottom-right corner
        graphics.fill(x + width + thickness + 3 - cSize, y + height + thickness + 3 - cThick, x + width + thickness + 3, y + height + thickness + 3, colors.borderHighlight);
        graphics.fill(x + width + thickness + 3 - cThick, y + height + thickness + 3 - cSize, x + width + thickness + 3, y + height + thickness + 3, colors.borderHighlight);
        // === SMALLER DECORATIVE ACCENTS ===
        // Pulsing animation for accents
        float pulse = (Mth.sin(animationTime * 2f) + 1) / 2;
        int accentAlpha = (int)(100 + pulse * 155);
        int accentColor = (accentAlpha << 24) | (colors.particleColor & 0xFFFFFF);
        
        // Top center accent
        int accentSize = 30;
        graphics.fill(x + width / 2 - accentSize / 2, y - thickness - 2, x + width / 2 + accentSize / 2, y - thickness - 1, accentColor);
        
        // Bottom center accent
        graphics.fill(x + width / 2 - accentSize / 2, y + height + thickness + 1, x + width / 2 + accentSize / 2, y + height + thickness + 2, accentColor);
        
        // Left center accent
        graphics.fill(x - thickness - 2, y + height / 2 - accentSize / 2, x - thickness - 1, y + height / 2 + accentSize / 2, accentColor);
        
        // Right center accent
        graphics.fill(x + width + thickness + 1, y + height / 2 - accentSize / 2, x + width + thickness + 2, y + height / 2 + accentSize / 2, accentColor);
        
        // === MINI OUTER ADORNMENTS (around border) ===
        // Little pulsing dots at the middle of each border side
        int ornamentSize = 2;
        
        // Top border dot
        graphics.fill(x + width / 2 - ornamentSize / 2, y - thickness - 3, x + width / 2 + ornamentSize / 2, y - thickness - 3 + ornamentSize, accentColor);
        
        // Bottom border dot
        graphics.fill(x + width / 2 - ornamentSize / 2, y + height + thickness + 3 - ornamentSize, x + width / 2 + ornamentSize / 2, y + height + thickness + 3, accentColor);
        
        // Left border dot (1 center)
        graphics.fill(x - thickness - 3, y + height / 2 - ornamentSize / 2, x - thickness - 3 + ornamentSize, y + height / 2 + ornamentSize / 2, accentColor);
        
        // Right border dot (1 center)
        graphics.fill(x + width + thickness + 3 - ornamentSize, y + height / 2 - ornamentSize / 2, x + width + thickness + 3, y + height / 2 + ornamentSize / 2, accentColor);
    }

    /**
     * Draws 20 two-pixel squares whose positions and alphas come only from animationTime and their
     * index, so no particle state is stored between frames.
     */
    private void renderParticles(GuiGraphics graphics, int x, int y, int width, int height) {
        int particleCount = 20;
        for (int i = 0; i < particleCount; i++) {
            // Horizontal position is a fixed slot (i * 23 mod width) swayed up to 20 pixels either
            // way, e.g. particle 3 in a 483-wide box centres at 69.
            float px = (float)(Math.sin(animationTime * 0.5f + i * 0.3f) * 20 + (i * 23) % width);
            // Particles fall 10 pixels per second and wrap to the top on reaching the box height;
            // the i * 17 term staggers their starting heights.
            float py = (animationTime * 10 + i * 17) % height;
            // Each particle's alpha has its own phase, so they twinkle out of step with each
            // other, reaching up to 180.
            float alpha = (Mth.sin(animationTime * 2 + i) + 1) / 2;
            int particleAlpha = (int)(alpha * 180);

            int particleColor = (particleAlpha << 24) | (colors.particleColor & 0xFFFFFF);
            graphics.fill(x + (int)px, y + (int)py, x + (int)px + 2, y + (int)py + 2, particleColor);
        }
    }

    /**
     * Places a diamond 6 pixels inside each box corner; right and bottom positions subtract the
     * glyph size times 0.9 to match renderStar's scale.
     */
    private void renderCornerStars(GuiGraphics graphics, Font font,
                                   int x, int y, int width, int height) {
        Component star = Component.literal("◆");
        int starOffset = 6;
        
        // Pulsing effect
        float pulse = (Mth.sin(animationTime * 2.5f) + 1) / 2;
        int starAlpha = (int)(120 + pulse * 135);

        // Top-left
        renderStar(graphics, font, star, x + starOffset, y + starOffset, starAlpha);

        // Top-right
        renderStar(graphics, font, star, x + width - starOffset - (int)(font.width(star) * 0.9f), y + starOffset, starAlpha);

        // Bottom-left
        renderStar(graphics, font, star, x + starOffset, y + height - starOffset - (int)(font.lineHeight * 0.9f), starAlpha);

        // Bottom-right
        renderStar(graphics, font, star, x + width - starOffset - (int)(font.width(star) * 0.9f),
                y + height - starOffset - (int)(font.lineHeight * 0.9f), starAlpha);
    }

    /**
     * Draws one glyph at 0.9 scale with two halo rings: a dark outline at 2-pixel offsets with
     * half the alpha, then an accent glow at 1-pixel offsets.
     */
    private void renderStar(GuiGraphics graphics, Font font,
                            Component star, int x, int y, int alpha) {
        graphics.pose().pushPose();
        // Translate before scale so the incoming x and y are screen positions while the halo
        // offsets shrink with the glyph.
        graphics.pose().translate(x, y, 0);
        graphics.pose().scale(0.9f, 0.9f, 1.0f);
        
        // Dark outline
        int outlineColor = ((alpha / 2) << 24) | (colors.borderDark & 0xFFFFFF);
        // Accent glow
        int glowColor = (alpha << 24) | (colors.borderAccent & 0xFFFFFF);
        
        // Glow effect
        graphics.drawString(font, star, -2, -2, outlineColor, false);
        graphics.drawString(font, star, 2, -2, outlineColor, false);
        graphics.drawString(font, star, -2, 2, outlineColor, false);
        graphics.drawString(font, star, 2, 2, outlineColor, false);
        graphics.drawString(font, star, -1, -1, glowColor, false);
        graphics.drawString(font, star, 1, -1, glowColor, false);
        graphics.drawString(font, star, -1, 1, glowColor, false);
        graphics.drawString(font, star, 1, 1, glowColor, false);
        
        // Main star
        graphics.drawString(font, star, 0, 0, colors.borderHighlight, false);
        
        graphics.pose().popPose();
    }

    /**
     * Centres the scaled title in maxWidth and returns a fixed 28-pixel advance for the caller's
     * cursor.
     */
    private int renderTitle(GuiGraphics graphics, Font font,
                            String title, int x, int y, int maxWidth) {
        graphics.pose().pushPose();

        float titleScale = 1.3f;
        // Match preview's width calculation
        int scaledWidth = (int)(font.width(title) * titleScale);
        // Center the scaled text within the available width
        int centerX = x + (maxWidth - scaledWidth) / 2;

        graphics.pose().translate(centerX, y, 0);
        graphics.pose().scale(titleScale, titleScale, 1.0f);

        Component titleComponent = Component.literal(title).withStyle(ChatFormatting.ITALIC);

        // Animated glow
        float pulse = (Mth.sin(animationTime * 2f) + 1) / 2;
        int glowAlpha = (int)(40 + pulse * 60);
        int glowColor = (glowAlpha << 24) | (colors.titleColor & 0xFFFFFF);
        
        // Stronger glow effect
        for (int i = 2; i > 0; i--) {
            graphics.drawString(font, titleComponent, -i, -i, glowColor, false);
            graphics.drawString(font, titleComponent, i, -i, glowColor, false);
            graphics.drawString(font, titleComponent, -i, i, glowColor, false);
            graphics.drawString(font, titleComponent, i, i, glowColor, false);
        }

        graphics.drawString(font, titleComponent, 0, 0, colors.titleColor, false);

        graphics.pose().popPose();

        return TITLE_SPACING;
    }

    /**
     * Draws a subtitle at 1.05 scale flanked by animated ornaments and returns a fixed 20-pixel
     * advance.
     */
    private int renderSubtitle(GuiGraphics graphics, Font font,
                               String subtitle, int x, int y, int maxWidth) {
        graphics.pose().pushPose();

        float subtitleScale = 1.05f;  // More prominent than default
        int textWidth = (int)(font.width(subtitle) * subtitleScale);
        int centerX = x + (maxWidth - textWidth) / 2;

        // Decorative ornaments on either side
        int ornamentPadding = 12;
        int leftOrnamentEnd = centerX - ornamentPadding;
        // Ornaments stop 12 pixels short of the scaled text on each side.
        int rightOrnamentStart = centerX + textWidth + ornamentPadding;
        // Ornament row sits at half the scaled line height, e.g. a 9-pixel line gives 4 pixels
        // below y.
        int ornamentY = y + (int)(font.lineHeight * subtitleScale / 2);
        
        // Draw left ornament
        renderOrnament(graphics, x, ornamentY, leftOrnamentEnd);
        
        // Draw right ornament
        renderOrnament(graphics, rightOrnamentStart, ornamentY, x + maxWidth);

        graphics.pose().translate(centerX, y, 0);
        graphics.pose().scale(subtitleScale, subtitleScale, 1.0f);

        Component subtitleComponent = Component.literal(subtitle).withStyle(ChatFormatting.ITALIC);

        // Animated glow
        float pulse = (Mth.sin(animationTime * 2.5f) + 1) / 2;
        int glowAlpha = (int)(30 + pulse * 50);
        int glowColor = (glowAlpha << 24) | (colors.subtitleColor & 0xFFFFFF);
        graphics.drawString(font, subtitleComponent, -1, -1, glowColor, false);
        graphics.drawString(font, subtitleComponent, 1, -1, glowColor, false);
        graphics.drawString(font, subtitleComponent, -1, 1, glowColor, false);
        graphics.drawString(font, subtitleComponent, 1, 1, glowColor, false);

        graphics.drawString(font, subtitleComponent, 0, 0, colors.subtitleColor, false);

        graphics.pose().popPose();

        return SUBTITLE_SPACING;
    }

    /**
     * Draws a dotted line every 2 pixels rightward from startX for the absolute distance to endX,
     * plus three small plus-shaped dots at quarter points.
     */
    private void renderOrnament(GuiGraphics graphics, int startX, int y, int endX) {
        int length = Math.abs(endX - startX);
        float offset = animationTime * 1.5f;
        
        // Draw a dotted line whose brightness flows along it
        for (int i = 0; i < length; i += 2) {
            // Phase advances 0.15 per pixel, so brightness peaks drift along the line as
            // animationTime grows; alpha stays in 80..200.
            float dotBrightness = (Mth.sin(offset + i * 0.15f) + 1) / 2;
            int lineAlpha = (int)(80 + dotBrightness * 120);
            int lineColor = (lineAlpha << 24) | (colors.borderAccent & 0xFFFFFF);
            
            graphics.fill(startX + i, y, startX + i + 1, y + 1, lineColor);
        }
        
        // Add some accent dots
        for (int i = 0; i < 3; i++) {
            // Dots sit at 1/4, 1/2 and 3/4 of the length, e.g. a 100-pixel line puts them 25, 50
            // and 75 pixels from startX.
            float dotPos = (i + 1) / 4f;
            int dotX = startX + (int)(length * dotPos);
            float dotPulse = (Mth.sin(animationTime * 2 + i * 0.5f) + 1) / 2;
            int dotAlpha = (int)(150 + dotPulse * 105);
            int dotColor = (dotAlpha << 24) | (colors.particleColor & 0xFFFFFF);
            // Three fills make a plus shape 3 pixels tall and wide centred on dotX.
            graphics.fill(dotX, y - 1, dotX + 1, y, dotColor);
            graphics.fill(dotX - 1, y, dotX + 2, y + 1, dotColor);
            graphics.fill(dotX, y + 1, dotX + 1, y + 2, dotColor);
        }
    }

    /**
     * Draws a centred 80-pixel pulsing line with an ornament glyph placed 4 pixels above it; it
     * returns nothing, so callers advance by their own offset.
     */
    private void renderPageDecorator(GuiGraphics graphics, Font font,
                                     int x, int y, int maxWidth) {
        // Animated centered decorator for continuation pages
        float pulse = (Mth.sin(animationTime * 2f) + 1) / 2;
        int lineAlpha = (int)(120 + pulse * 135);
        int lineColor = (lineAlpha << 24) | (colors.borderAccent & 0xFFFFFF);

        int centerX = x + maxWidth / 2;
        int lineLength = 80;

        // Draw pulsing line
        graphics.fill(centerX - lineLength / 2, y, centerX + lineLength / 2, y + 1, lineColor);
        
        // Add small ornament above the line
        Component ornament = Component.literal("❖");
        int ornamentWidth = font.width(ornament);
        graphics.drawString(font, ornament, centerX - ornamentWidth / 2, y - 4, colors.borderHighlight, false);
    }

    /**
     * Draws one glyph per page (filled for the current page, hollow otherwise) centred in the box,
     * plus arrows showing which directions remain.
     */
    private void renderPageIndicators(GuiGraphics graphics, Font font,
                                     int x, int y, int totalWidth, int currentPage, int totalPages) {
        if (currentPage == 0) return;

        // Row width is dots plus the gaps between them, e.g. 4 pages give 4 * 6 + 3 * 10 = 54
        // pixels, centred by starting (483 - 54) / 2 = 214 pixels in.
        int totalDotsWidth = totalPages * PAGE_DOT_SIZE + (totalPages - 1) * PAGE_DOT_SPACING;
        int startX = x + (totalWidth - totalDotsWidth) / 2;

        // Animated pulsing for current page
        float pulse = (Mth.sin(animationTime * 3f) + 1) / 2;
        
        for (int i = 1; i <= totalPages; i++) {
            // Dots are indexed from 1 to match currentPage numbering, so slot i - 1 holds page i.
            int dotX = startX + (i - 1) * (PAGE_DOT_SIZE + PAGE_DOT_SPACING);

            Component dot;
            int dotY = y + 1;

            if (i == currentPage) {
                dot = Component.literal("●");
                // The current dot stays near opaque at 220..255 with a fixed-alpha halo at 2-pixel
                // offsets.
                int dotAlpha = (int)(220 + pulse * 35);
                int dotColor = (dotAlpha << 24) | (colors.borderHighlight & 0xFFFFFF);
                
                // Add glow to current page indicator
                int glowColor = (80 << 24) | (colors.particleColor & 0xFFFFFF);
                graphics.drawString(font, dot, dotX - 2, dotY - 2, glowColor, false);
                graphics.drawString(font, dot, dotX + 2, dotY - 2, glowColor, false);
                graphics.drawString(font, dot, dotX - 2, dotY + 2, glowColor, false);
                graphics.drawString(font, dot, dotX + 2, dotY + 2, glowColor, false);
                graphics.drawString(font, dot, dotX, dotY, dotColor, false);
            } else {
                dot = Component.literal("○");
                // Inactive dots use a fixed alpha of 0xB4 (180) on the palette's base border
                // colour.
                int dotColor = (0xB4 << 24) | (colors.borderBase & 0xFFFFFF);
                graphics.drawString(font, dot, dotX, dotY, dotColor, false);
            }
        }
        
        // Add animated arrows on sides if applicable
        int arrowAlpha = (int)(120 + pulse * 135);
        int arrowColor = (arrowAlpha << 24) | (colors.subtitleColor & 0xFFFFFF);
        // The back arrow appears only past page 1, because stepping back from page 1 leads to the
        // preview, which has no indicator row.
        if (currentPage > 1) {
            graphics.drawString(font, Component.literal("◄"), startX - 20, y, arrowColor, false);
        }
        // The forward arrow sits 12 pixels past the last dot and shows whenever a later page
        // exists, including the credits page.
        if (currentPage < totalPages) {
            graphics.drawString(font, Component.literal("►"), startX + totalDotsWidth + 12, y, arrowColor, false);
        }
    }

    /**
     * Estimates page height: header allowance, then each paragraph's lines times 11 plus 10, then
     * 20 for the indicator row when there are several pages.
     */
    private int calculateContentHeight(List<WrappedParagraph> paragraphs, int totalPages) {
        int height = 0;

        // Example: page 2 with paragraphs of 3 and 2 lines and 4 total pages gives 35 + 43 + 32 +
        // 20 = 130.
        if (currentPage == 1) {
            // First page has title and subtitle
            height += TITLE_SPACING + SUBTITLE_SPACING;
        } else {
            // Other pages have the decorator line
            height += PAGE_TOP_SPACING;
        }

        // Content
        for (WrappedParagraph para : paragraphs) {
            height += para.lines.size() * LINE_HEIGHT + SECTION_SPACING;
        }

        // Page indicator
        if (totalPages > 1) {
            height += PAGE_INDICATOR_HEIGHT;
        }

        return height;
    }

    /**
     * Sums fixed 50 for the header, 15 per non-empty field, 15 for the footer and 20 for the
     * indicator, e.g. three fields give 50 + 45 + 15 + 20 = 130.
     */
    private int calculateCreditsHeight(AbstractLoreItem.LoreCredits credits) {
        int height = 50; // Title with ornaments

        // Each check mirrors a field rendered in renderCreditsPage, so adding a field means
        // updating both methods.
        if (!credits.getDocumentName().isEmpty()) height += CREDITS_FIELD_SPACING;
        if (!credits.getLoreAuthor().isEmpty()) height += CREDITS_FIELD_SPACING;
        if (!credits.getOriginalAuthor().isEmpty()) height += CREDITS_FIELD_SPACING;
        if (!credits.getCredits().isEmpty()) height += CREDITS_FIELD_SPACING;
        if (!credits.getVolume().isEmpty()) height += CREDITS_FIELD_SPACING;
        if (!credits.getWrittenDate().isEmpty()) height += CREDITS_FIELD_SPACING;
        if (!credits.getLastUpdated().isEmpty()) height += CREDITS_FIELD_SPACING;

        height += CREDITS_FIELD_SPACING; // Footer
        height += PAGE_INDICATOR_HEIGHT;

        return height;
    }

    /**
     * Draws the centred, glowing credits header 15 pixels below the start, then each non-empty
     * field, 25 pixels lower for the first and 15 apart after that.
     */
    private void renderCreditsPage(GuiGraphics graphics, Font font,
                                   AbstractLoreItem.LoreCredits credits, int x, int y, int maxWidth) {
        int centerX = x + maxWidth / 2;

        y += 15;

        // Credits title with symbols
        Component headerComponent = Component.literal("◆ ")
                .append(Component.translatable("lore_item.gtbcs_spell_lib.credits.title"))
                .append(" ◆");
        // Centring uses the unscaled header width while the header is drawn at 1.15 scale, so it
        // extends somewhat right of the true centre.
        int headerWidth = font.width(headerComponent);
        
        // Center the header
        graphics.pose().pushPose();
        graphics.pose().translate(centerX - headerWidth / 2, y, 0);
        graphics.pose().scale(1.15f, 1.15f, 1.0f);
        
        // Add subtle glow
        float pulse = (Mth.sin(animationTime * 2f) + 1) / 2;
        int headerAlpha = (int)(50 + pulse * 70);
        int headerColor = (headerAlpha << 24) | (colors.titleColor & 0xFFFFFF);
        
        graphics.drawString(font, headerComponent, -1, -1, headerColor, false);
        graphics.drawString(font, headerComponent, 1, -1, headerColor, false);
        graphics.drawString(font, headerComponent, -1, 1, headerColor, false);
        graphics.drawString(font, headerComponent, 1, 1, headerColor, false);
        graphics.drawString(font, headerComponent, 0, 0, colors.titleColor, false);
        
        graphics.pose().popPose();
        
        y += 25;

        // Render fields as list of stylized entries
        if (!credits.getDocumentName().isEmpty()) {
            y += renderCreditsField(graphics, font,
                    "lore_item.gtbcs_spell_lib.credits.document",
                    credits.getDocumentName(), x, y, maxWidth);
        }

        if (!credits.getLoreAuthor().isEmpty()) {
            y += renderCreditsField(graphics, font,
                    "lore_item.gtbcs_spell_lib.credits.lore_author",
                    credits.getLoreAuthor(), x, y, maxWidth);
        }

        if (!credits.getOriginalAuthor().isEmpty()) {
            y += renderCreditsField(graphics, font,
                    "lore_item.gtbcs_spell_lib.credits.original_author",
                    credits.getOriginalAuthor(), x, y, maxWidth);
        }

        if (!credits.getCredits().isEmpty()) {
            y += renderCreditsField(graphics, font,
                    "lore_item.gtbcs_spell_lib.credits.credits",
                    credits.getCredits(), x, y, maxWidth);
        }

        if (!credits.getVolume().isEmpty()) {
            y += renderCreditsField(graphics, font,
                    "lore_item.gtbcs_spell_lib.credits.volume",
                    credits.getVolume(), x, y, maxWidth);
        }

        if (!credits.getWrittenDate().isEmpty()) {
            y += renderCreditsField(graphics, font,
                    "lore_item.gtbcs_spell_lib.credits.written_date",
                    credits.getWrittenDate(), x, y, maxWidth);
        }

        // The last field's returned spacing is ignored because nothing follows it.
        if (!credits.getLastUpdated().isEmpty()) {
            renderCreditsField(graphics, font,
                    "lore_item.gtbcs_spell_lib.credits.last_updated",
                    credits.getLastUpdated(), x, y, maxWidth);
        }
    }

    /**
     * Centres a label, a 10-pixel gap and the value as one unit, with a bullet 8 pixels left of
     * the label, and returns a fixed 15-pixel advance.
     */
    private int renderCreditsField(GuiGraphics graphics, Font font,
                                   String labelKey, String value, int x, int y, int maxWidth) {
        // Bulleted, centered label/value entry
        Component label = Component.translatable(labelKey).withStyle(ChatFormatting.ITALIC);
        Component valueComp = Component.literal(value);

        int labelWidth = font.width(label);
        int valueWidth = font.width(valueComp);
        // Example: a 60-pixel label and 100-pixel value give 170 total, starting (435 - 170) / 2 =
        // 132 pixels into the text area.
        int totalWidth = labelWidth + 10 + valueWidth;
        int startX = x + (maxWidth - totalWidth) / 2;

        // Add bullet point
        Component bullet = Component.literal("•");
        graphics.drawString(font, bullet, startX - 8, y, colors.borderAccent, false);

        graphics.drawString(font, label, startX, y, colors.subtitleColor, false);
        graphics.drawString(font, valueComp, startX + labelWidth + 10, y, colors.textColor, false);

        return CREDITS_FIELD_SPACING;
    }

    /**
     * Draws one wrapped paragraph and returns the pixels used: 11 per line, or 14 for a drop-cap
     * first line.
     */
    private int renderParagraph(GuiGraphics graphics, Font font,
                                WrappedParagraph paragraph, int x, int y,
                                boolean isFirstParagraph, int firstWordMargin) {
        int currentY = y;

        for (int i = 0; i < paragraph.lines.size(); i++) {
            String line = paragraph.lines.get(i);

            // The drop cap applies only to the first line of the first paragraph on page 1, and
            // never to an empty line.
            if (isFirstParagraph && i == 0 && !line.isEmpty()) {
                int spaceIndex = line.indexOf(' ');
                // With no space after index 0 the whole line becomes the first word and the
                // remainder is empty; a leading space also counts as no split.
                String firstWord = spaceIndex > 0 ? line.substring(0, spaceIndex) : line;
                String remainder = spaceIndex > 0 ? line.substring(spaceIndex + 1) : "";

                Component firstWordComponent = Component.literal(firstWord).withStyle(ChatFormatting.BOLD);
                int firstWordWidth = font.width(firstWord);

                // Drop cap with glow
                float scale = 1.3f;
                graphics.pose().pushPose();
                graphics.pose().translate(x, currentY - 2, 0);
                graphics.pose().scale(scale, scale, 1.0f);
                
                // Multiple glow layers for stronger effect
                for (int glow = 2; glow >= 0; glow--) {
                    int glowAlpha = 60 - (glow * 20);
                    int glowColor = (glowAlpha << 24) | (colors.particleColor & 0xFFFFFF);
                    graphics.drawString(font, firstWordComponent, -glow, -glow, glowColor, false);
                    graphics.drawString(font, firstWordComponent, glow, -glow, glowColor, false);
                    graphics.drawString(font, firstWordComponent, -glow, glow, glowColor, false);
                    graphics.drawString(font, firstWordComponent, glow, glow, glowColor, false);
                }

                graphics.drawString(font, firstWordComponent, 0, 0, colors.firstWordColor, true);

                graphics.pose().popPose();

                // Remainder starts after the scaled word width plus the item's margin, e.g. a
                // 30-pixel word becomes 39 pixels, then margin is added.
                int scaledFirstWordWidth = (int)(firstWordWidth * scale);
                Component remainderComponent = Component.literal(remainder);

                graphics.drawString(font, remainderComponent,
                        x + scaledFirstWordWidth + firstWordMargin,
                        currentY + 1,
                        colors.textColor, false);

                // The drop-cap line takes 3 extra pixels, which calculateContentHeight does not
                // reserve.
                currentY += LINE_HEIGHT + 3;
            } else {
                Component lineComponent = Component.literal(line);
                graphics.drawString(font, lineComponent, x, currentY, colors.textColor, false);
                currentY += LINE_HEIGHT;
            }
        }

        return currentY - y;
    }

    /**
     * Greedy wrap: words split on single spaces join a line while the measured text fits maxWidth,
     * otherwise the line is flushed and the word starts the next.
     */
    private WrappedParagraph wrapText(String text, Font font, int maxWidth) {
        String[] words = text.split(" ");
        List<String> lines = new ArrayList<>();
        StringBuilder currentLine = new StringBuilder();

        for (String word : words) {
            // Measures the candidate line with the new word included, so fit is checked against
            // real font widths rather than character counts.
            String test = currentLine.isEmpty() ? word : currentLine + " " + word;

            if (font.width(test) <= maxWidth) {
                if (!currentLine.isEmpty()) currentLine.append(" ");
                currentLine.append(word);
            } else {
                // A word that does not fit starts a fresh line; if it is still too wide, the next
                // iteration flushes it alone, so over-long words are never broken.
                if (!currentLine.isEmpty()) {
                    lines.add(currentLine.toString());
                    currentLine = new StringBuilder(word);
                } else {
                    // With an empty current line, an over-wide word is stored as its own line and
                    // the builder stays empty.
                    lines.add(word);
                }
            }
        }

        // Flushes the trailing line; an empty input string produces no lines at all, so that
        // paragraph adds only its section spacing.
        if (!currentLine.isEmpty()) {
            lines.add(currentLine.toString());
        }

        return new WrappedParagraph(lines);
    }

    /**
     * Holds the wrapped lines of one paragraph so height calculation and drawing share one wrap
     * result.
     */
    private static class WrappedParagraph {
        final List<String> lines;

        WrappedParagraph(List<String> lines) {
            this.lines = lines;
        }
    }

    /**
     * Submits one blended quad directly through the tesselator, coloured colorTop along y1 and
     * colorBottom along y2, transformed by the current pose matrix.
     */
    private void fillGradient(GuiGraphics graphics, int x1, int y1, int x2, int y2,
                              int colorTop, int colorBottom) {
        Matrix4f matrix = graphics.pose().last().pose();
        // Blending must be on for the translucent shadow alphas to mix with what is underneath; it
        // is switched off again afterwards.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::getPositionColorShader);
        BufferBuilder bufferbuilder = Tesselator.getInstance().begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_COLOR);
        // Vertices go top-right, top-left, bottom-left, bottom-right, so colours interpolate
        // vertically across the quad.
        bufferbuilder.addVertex(matrix, x2, y1, 0).setColor(colorTop);
        bufferbuilder.addVertex(matrix, x1, y1, 0).setColor(colorTop);
        bufferbuilder.addVertex(matrix, x1, y2, 0).setColor(colorBottom);
        bufferbuilder.addVertex(matrix, x2, y2, 0).setColor(colorBottom);
        BufferUploader.drawWithShader(bufferbuilder.buildOrThrow());
        RenderSystem.disableBlend();
    }

    /**
     * Same as fillGradient but with colours on the left and right edges, so the quad fades
     * horizontally.
     */
    private void fillGradientHorizontal(GuiGraphics graphics, int x1, int y1, int x2, int y2,
                                        int colorLeft, int colorRight) {
        Matrix4f matrix = graphics.pose().last().pose();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::getPositionColorShader);
        BufferBuilder bufferbuilder = Tesselator.getInstance().begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_COLOR);
        // Both right-edge vertices take colorRight and both left-edge vertices colorLeft, giving a
        // left-to-right fade.
        bufferbuilder.addVertex(matrix, x2, y1, 0).setColor(colorRight);
        bufferbuilder.addVertex(matrix, x1, y1, 0).setColor(colorLeft);
        bufferbuilder.addVertex(matrix, x1, y2, 0).setColor(colorLeft);
        bufferbuilder.addVertex(matrix, x2, y2, 0).setColor(colorRight);
        BufferUploader.drawWithShader(bufferbuilder.buildOrThrow());
        RenderSystem.disableBlend();
    }
}
