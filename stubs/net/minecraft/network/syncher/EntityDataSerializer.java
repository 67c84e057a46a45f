// Stand-in for Minecraft's EntityDataSerializer: only what gtbcs_spell_lib calls. It names the value's type;
// the stand-in host sends no entity data over a network.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
    default EntityDataAccessor<T> createAccessor(int id) {
        return new EntityDataAccessor<>(id, this);
    }
}
