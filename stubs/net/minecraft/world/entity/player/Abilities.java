// Stand-in for Minecraft's Abilities: only what gtbcs_spell_lib calls.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean instabuild;
    public boolean mayBuild = true;
}
