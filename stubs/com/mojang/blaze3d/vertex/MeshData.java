// Stand-in for Minecraft's MeshData: only what gtbcs_spell_lib calls.
package com.mojang.blaze3d.vertex;

/** The built vertices; the stand-in keeps none, since nothing is drawn on a display. */
public class MeshData {
}
