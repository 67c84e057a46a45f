/*
 * Holds a fixed set of twelve packed ARGB colours for a lore theme. ColorSchemeBuilder collects
 * them through chained setters, and build copies the builder's current fields into a new instance
 * through the private constructor, the only way to make one. Later setter calls on the same
 * builder do not change an instance already built, so one builder can yield several themes that
 * share their earlier colours.
 */
package com.ralberex.spelllib.utils;

/**
 * The twelve ARGB colours of a lore book theme, read by the lore screen and the lore tooltip.
 * Built once through {@link ColorSchemeBuilder}; a colour that is never set stays 0 (transparent).
 */
public class GUIColorBuilder {
    public final int bgLight;
    public final int bgBase;
    public final int bgDark;
    public final int borderDark;
    public final int borderBase;
    public final int borderAccent;
    public final int borderHighlight;
    public final int titleColor;
    public final int subtitleColor;
    public final int textColor;
    public final int firstWordColor;
    public final int particleColor;

    private GUIColorBuilder(ColorSchemeBuilder builder) {
        this.bgLight = builder.bgLight;
        this.bgBase = builder.bgBase;
        this.bgDark = builder.bgDark;
        this.borderDark = builder.borderDark;
        this.borderBase = builder.borderBase;
        this.borderAccent = builder.borderAccent;
        this.borderHighlight = builder.borderHighlight;
        this.titleColor = builder.titleColor;
        this.subtitleColor = builder.subtitleColor;
        this.textColor = builder.textColor;
        this.firstWordColor = builder.firstWordColor;
        this.particleColor = builder.particleColor;
    }

    /**
     * Each setter returns this, so a theme is written as one chain ending in build; a colour can
     * be set more than once, and the last value wins.
     */
    public static class ColorSchemeBuilder {
        private int bgLight;
        private int bgBase;
        private int bgDark;
        private int borderDark;
        private int borderBase;
        private int borderAccent;
        private int borderHighlight;
        private int titleColor;
        private int subtitleColor;
        private int textColor;
        private int firstWordColor;
        private int particleColor;

        /**
         * Colours are stored as given, with no checks: a value without an alpha byte, such as
         * 0xFFFFFF, is fully transparent when read as ARGB.
         */
        public ColorSchemeBuilder bgLight(int color) { this.bgLight = color; return this; }
        public ColorSchemeBuilder bgBase(int color) { this.bgBase = color; return this; }
        public ColorSchemeBuilder bgDark(int color) { this.bgDark = color; return this; }
        public ColorSchemeBuilder borderDark(int color) { this.borderDark = color; return this; }
        public ColorSchemeBuilder borderBase(int color) { this.borderBase = color; return this; }
        public ColorSchemeBuilder borderAccent(int color) { this.borderAccent = color; return this; }
        public ColorSchemeBuilder borderHighlight(int color) { this.borderHighlight = color; return this; }
        public ColorSchemeBuilder titleColor(int color) { this.titleColor = color; return this; }
        public ColorSchemeBuilder subtitleColor(int color) { this.subtitleColor = color; return this; }
        public ColorSchemeBuilder textColor(int color) { this.textColor = color; return this; }
        public ColorSchemeBuilder firstWordColor(int color) { this.firstWordColor = color; return this; }
        public ColorSchemeBuilder particleColor(int color) { this.particleColor = color; return this; }

        /**
         * Each call makes a new instance from the fields as they are at that moment.
         */
        public GUIColorBuilder build() {
            return new GUIColorBuilder(this);
        }
    }
}
