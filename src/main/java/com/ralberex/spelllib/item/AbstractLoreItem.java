package com.ralberex.spelllib.item;

import com.ralberex.spelllib.init.GSLGUIColorThemes;
import com.ralberex.spelllib.network.OpenLoreScreenPacket;
import com.ralberex.spelllib.utils.GUIColorBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Base class for lore item.
 * Override this to create a new lore item.
 */
public abstract class AbstractLoreItem extends Item {

    public AbstractLoreItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The packet is sent only from the logical server. On the client the same call just
        // returns success, so the hand swing still plays. The stack is never shrunk, so the lore
        // item is not consumed.
        if (!level.isClientSide && player instanceof ServerPlayer serverPlayer) {
            // The packet is built from the hand alone. None of the title, pages or credits are
            // passed into it here.
            PacketDistributor.sendToPlayer(serverPlayer, new OpenLoreScreenPacket(hand));
        }
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }

    /**
     * Returns the title displayed at the top of the lore GUI.
     */
    public abstract String getLoreTitle(ItemStack stack);

    /**
     * Returns the subtitle displayed below the title in the lore GUI.
     */
    public abstract String getLoreSubtitle(ItemStack stack);

    /**
     * Returns the lore pages for this item.
     * Each page is a List<String> representing paragraphs of text.
     */
    public abstract LorePages getLorePages(ItemStack stack);

    /**
     * Returns the credits block shown at the bottom of the first page,
     * styled to mimic a book title page. Override this to enable it.
     * Returns null by default — credits block is omitted if not overridden.
     */
    public LoreCredits getLoreCredits(ItemStack stack) {
        // A null return means no credits block. Callers must null-check before reading any field.
        return null;
    }

    /**
     * Returns the color theme for this lore GUI.
     * Override this to apply a themed palette to your lore book.
     * Defaults to GSLGUIColorThemes.ENDER if not overridden.
     */
    public GUIColorBuilder getColorSet() {
        return GSLGUIColorThemes.ENDER;
    }

    /**
     * Returns the number of blank pixel columns to reserve on the left side of each line
     * for a drop cap. Only applies to the first non-empty line on each text section
     * (title, subtitle, first body paragraph of page 1).
     * Defaults to 12 (enough for a 3x3 block character). Override to adjust.
     */
    public int getFirstWordMargin() {
        // This value is in pixels, not characters.
        return 12;
    }

    /**
     * Holds the lore pages for a book Each page is a list of content strings.
     * Paragraph strings use the following prefix conventions:
     *   no prefix       → left-aligned text (default)
     *   ^               → center-aligned text
     *   &quot;          → indented quote (words wrapped to a narrower width)
     *   -               → open blank line entry (used to assign trailing space to a paragraph)
     *   -$              → large vertical space break entry
     *   $               → forced page break (flushes current page, starts a new one)
     *                     e.g. .page("normal text", "$", "first line of next page")
     */
    public static class LorePages {
        private final List<List<String>> pages;

        /**
         * The builder's own list is stored without a copy. Calling page() on the same builder
         * after build() changes this LorePages as well.
         */
        private LorePages(List<List<String>> pages) {
            this.pages = pages;
        }

        public static Builder builder() {
            return new Builder();
        }

        /**
         * Returns the list of content paragraphs for a given page.
         */
        public List<String> getPage(int pageIndex) {
            // An out-of-range index, including a negative one, returns an empty immutable list
            // instead of throwing.
            if (pageIndex < 0 || pageIndex >= pages.size()) return List.of();
            return pages.get(pageIndex);
        }

        public int getTotalPages() {
            // This counts page() calls only. "$" entries inside a page are not split into extra
            // pages here.
            return pages.size();
        }

        public static class Builder {
            private final List<List<String>> pages = new ArrayList<>();

            /**
             * Adds a string-based page.
             * Paragraph strings support prefix conventions: no prefix = left,
             * ^ = center, quoted-line = indented, - = open blank entry, -$ = large
             * space break, $ = forced page break (flushes and starts a new page).
             */
            public Builder page(String... paragraphs) {
                // List.of copies the varargs array into an immutable list. It throws
                // NullPointerException if any paragraph is null.
                pages.add(List.of(paragraphs));
                return this;
            }

            public Builder page(List<String> paragraphs) {
                // The list is stored as given, without a copy. Later changes by the caller show up
                // in the built pages, and null entries are not rejected.
                pages.add(paragraphs);
                return this;
            }

            public LorePages build() {
                return new LorePages(pages);
            }
        }
    }

    /**
     * Holds credits information to be displayed on the first page of a lore book.
     * Mimics the look of a book title page with a large title and smaller credit lines below.
     */
    public static class LoreCredits {
        private final String documentName;
        private final String loreAuthor;
        private final String originalAuthor;
        private final String credits;
        private final String volume;
        private final String writtenDate;
        private final String lastUpdated;

        /**
         * Fields are copied at build time, so changing the builder afterwards does not affect this
         * instance.
         */
        private LoreCredits(Builder builder) {
            this.documentName   = builder.documentName;
            this.loreAuthor     = builder.loreAuthor;
            this.originalAuthor = builder.originalAuthor;
            this.credits        = builder.credits;
            this.volume         = builder.volume;
            this.writtenDate    = builder.writtenDate;
            this.lastUpdated    = builder.lastUpdated;
        }

        /** The large title shown at the top of the title page (e.g. book or manual name). */
        public String getDocumentName() { return documentName; }
        /** Line 1: name of the credited in-world author. */
        public String getLoreAuthor() { return loreAuthor; }
        /** Line 2: name of the real-world lore writer. */
        public String getOriginalAuthor() { return originalAuthor; }
        /** Line 3: other credits. */
        public String getCredits() { return credits; }
        /** Line 4: volume/version info (e.g. "3 volumes"). */
        public String getVolume() { return volume; }
        /** Line 5: date of original writing (e.g. "written 801178"). */
        public String getWrittenDate() { return writtenDate; }
        /** Line 6: date of last update (e.g. "updated 901156"). */
        public String getLastUpdated() { return lastUpdated; }

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            /**
             * Every field defaults to "", so getters return null only if null was passed to a
             * setter explicitly.
             */
            private String documentName  = "";
            private String loreAuthor    = "";
            private String originalAuthor = "";
            private String credits       = "";
            private String volume        = "";
            private String writtenDate   = "";
            private String lastUpdated   = "";

            public Builder documentName(String documentName) { this.documentName = documentName; return this; }
            public Builder loreAuthor(String loreAuthor) { this.loreAuthor = loreAuthor; return this; }
            public Builder originalAuthor(String originalAuthor) { this.originalAuthor = originalAuthor; return this; }
            public Builder credits(String credits) { this.credits = credits; return this; }
            public Builder volume(String volume) { this.volume = volume; return this; }
            public Builder writtenDate(String writtenDate) { this.writtenDate = writtenDate; return this; }
            public Builder lastUpdated(String lastUpdated) { this.lastUpdated = lastUpdated; return this; }
            public LoreCredits build() { return new LoreCredits(this); }
        }
    }
}
