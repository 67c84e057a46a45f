// Stand-in for Minecraft's ChatFormatting: only what gtbcs_spell_lib calls.
package net.minecraft;

public enum ChatFormatting {
    DARK_PURPLE,
    DARK_GRAY,
    YELLOW,
    LIGHT_PURPLE,
    BOLD,
    ITALIC
}
