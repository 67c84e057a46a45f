// Stand-in for Minecraft's BufferBuilder: only what gtbcs_spell_lib calls. Vertices go nowhere: nothing is drawn on a display.
package com.mojang.blaze3d.vertex;

public class BufferBuilder implements VertexConsumer {
    @Override
    public VertexConsumer addVertex(float x, float y, float z) {
        return this;
    }

    @Override
    public VertexConsumer setColor(int red, int green, int blue, int alpha) {
        return this;
    }

    @Override
    public VertexConsumer setUv(float u, float v) {
        return this;
    }

    @Override
    public VertexConsumer setUv1(int u, int v) {
        return this;
    }

    @Override
    public VertexConsumer setUv2(int u, int v) {
        return this;
    }

    @Override
    public VertexConsumer setNormal(float normalX, float normalY, float normalZ) {
        return this;
    }

    public MeshData buildOrThrow() {
        // Never throws here; Minecraft's buildOrThrow throws when no vertex was added.
        return new MeshData();
    }
}
