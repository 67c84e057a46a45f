// Stand-in for Minecraft's EntityDataAccessor: only what gtbcs_spell_lib calls.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
