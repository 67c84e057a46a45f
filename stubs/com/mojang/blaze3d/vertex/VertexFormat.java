// Stand-in for Minecraft's VertexFormat: only what gtbcs_spell_lib calls.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode {
        QUADS
    }
}
