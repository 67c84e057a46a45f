// Stand-in for Minecraft's SyncedDataHolder: only what gtbcs_spell_lib calls.
package net.minecraft.network.syncher;

public interface SyncedDataHolder {
    void onSyncedDataUpdated(EntityDataAccessor<?> accessor);
}
