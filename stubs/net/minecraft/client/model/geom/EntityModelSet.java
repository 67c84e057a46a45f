// Stand-in for Minecraft's EntityModelSet: only what gtbcs_spell_lib calls (a type to pass).
package net.minecraft.client.model.geom;

public class EntityModelSet {
}
