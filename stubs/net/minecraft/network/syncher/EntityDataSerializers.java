// Stand-in for Minecraft's EntityDataSerializers: only what gtbcs_spell_lib calls.
package net.minecraft.network.syncher;

import net.minecraft.core.Direction;

public class EntityDataSerializers {
    public static final EntityDataSerializer<Integer> INT = new EntityDataSerializer<>() {
    };
    public static final EntityDataSerializer<Float> FLOAT = new EntityDataSerializer<>() {
    };
    public static final EntityDataSerializer<Boolean> BOOLEAN = new EntityDataSerializer<>() {
    };
    public static final EntityDataSerializer<String> STRING = new EntityDataSerializer<>() {
    };
    public static final EntityDataSerializer<Direction> DIRECTION = new EntityDataSerializer<>() {
    };
}
