// Stand-in for Minecraft's DeltaTracker: only what gtbcs_spell_lib calls.
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ZERO = runsNormally -> 0.0F;

    float getGameTimeDeltaPartialTick(boolean runsNormally);
}
