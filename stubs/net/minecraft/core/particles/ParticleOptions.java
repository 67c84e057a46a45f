// Stand-in for Minecraft's ParticleOptions: only what gtbcs_spell_lib calls.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
