// Stand-in for FML's IModInfo: only what gtbcs_spell_lib calls.
package net.neoforged.neoforgespi.language;

public interface IModInfo {
    String getModId();

    String getDisplayName();
}
