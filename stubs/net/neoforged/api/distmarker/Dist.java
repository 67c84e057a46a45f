// Stand-in for NeoForge's Dist: only what gtbcs_spell_lib calls.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
