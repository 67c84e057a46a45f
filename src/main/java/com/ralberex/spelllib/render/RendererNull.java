/*
 * An entity renderer that draws nothing. render is left empty, so the superclass rendering, name
 * tags included, never runs. getTextureLocation returns a fixed location only because the abstract
 * method requires one.
 */
package com.ralberex.spelllib.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * Renderer for entities that are never seen, such as the screen effect entities. It draws nothing,
 * not even a name tag.
 */
@OnlyIn(Dist.CLIENT)
public class RendererNull<T extends Entity> extends EntityRenderer<T> {

    /** Never bound: nothing is drawn with it. */
    private static final ResourceLocation NO_TEXTURE = ResourceLocation.withDefaultNamespace("missingno");

    /**
     * The renderer takes the context its registration supplies and keeps no state of its own.
     */
    public RendererNull(EntityRendererProvider.Context ctx) {
        super(ctx);
    }

    @Override
    public void render(T entity, float yRot, float partialTicks, PoseStack poseStack,
                       MultiBufferSource buffers, int packedLight) {
    }

    @Override
    public ResourceLocation getTextureLocation(T entity) {
        return NO_TEXTURE;
    }
}
