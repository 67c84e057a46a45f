// Stand-in for Minecraft's BufferUploader: only what gtbcs_spell_lib calls. Nothing is drawn on a display.
package com.mojang.blaze3d.vertex;

public class BufferUploader {
    public static void drawWithShader(MeshData meshData) {
    }
}
