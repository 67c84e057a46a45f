// Stand-in for Minecraft's DamageType: only what gtbcs_spell_lib calls.
package net.minecraft.world.damagesource;

public record DamageType(String msgId, float exhaustion) {
}
