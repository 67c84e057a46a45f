/*
 * Draws a custom painting entity as a slab one pixel (1/16 block) thick: a front face textured by
 * the entity's painting type, plus a back face and four edges textured with one shared back
 * texture. render turns and scales the pose stack, then renderFront and renderFrame each split the
 * painting into 16×16-pixel cells, sample world light per cell through cellLight, and emit four
 * vertices per quad through vertex. Both passes run between pushPose and popPose, so the rotation
 * and scale stay local to this painting.
 */
package com.ralberex.spelllib.entity.misc.painting;

import com.ralberex.spelllib.painting.PaintingType;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.joml.Matrix4f;

@OnlyIn(Dist.CLIENT)
public class GSLPaintingRenderer extends EntityRenderer<GSLPaintingEntity> {

    private static final ResourceLocation BACK_TEXTURE = ResourceLocation.fromNamespaceAndPath(
            "gtbcs_spell_lib", "textures/custom_painting/back.png");

    /**
     * A sixteenth of the texture, used as the far U or V of each edge quad so edges sample only a
     * thin strip of the back texture.
     */
    private static final float EDGE_INSET = 0.0625F;

    public GSLPaintingRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
    }

    @Override
    public void render(GSLPaintingEntity painting, float yRot, float partialTicks,
                PoseStack poseStack, MultiBufferSource buffers, int packedLight) {

        PaintingType type = painting.getPaintingType();

        poseStack.pushPose();
        // Rotating by 180 minus the entity yaw lines the local X/Y plane up with the painting;
        // every vertex below is given in this rotated frame.
        poseStack.mulPose(Axis.YP.rotationDegrees(180.0F - yRot));
        // After scaling by 1/16 one unit is one texture pixel, so a 32-pixel-wide painting spans
        // -16..16 units, which is two blocks.
        poseStack.scale(0.0625F, 0.0625F, 0.0625F);

        int width = type.pixelWidth();
        int height = type.pixelHeight();

        // Front face, using the painting's own texture.
        VertexConsumer front = buffers.getBuffer(RenderType.entitySolid(type.texture()));
        // Each texture needs its own RenderType, so front and frame write to separate buffers.
        renderFront(poseStack, front, painting, width, height);

        // Back face and edges, using the shared back texture.
        VertexConsumer frameBuf = buffers.getBuffer(RenderType.entitySolid(BACK_TEXTURE));
        renderFrame(poseStack, frameBuf, painting, width, height);

        poseStack.popPose();
        // Called after popPose so the base renderer works in the unrotated, unscaled pose.
        super.render(painting, yRot, partialTicks, poseStack, buffers, packedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(GSLPaintingEntity entity) {
        // Reports the same texture the front face is drawn with.
        return entity.getPaintingType().texture();
    }


    /* ---------- Front (face mode) ---------- */

    private void renderFront(PoseStack poseStack, VertexConsumer buf,
                    GSLPaintingEntity painting, int w, int h) {

        PoseStack.Pose pose = poseStack.last();
        Matrix4f matrix = pose.pose();

        // Centres the painting on the entity origin, e.g. w = 48 gives left = -24 and cells at
        // -24..-8, -8..8 and 8..24.
        float left   = -w / 2.0F;
        float bottom = -h / 2.0F;

        // One cell per 16 pixels; max(1, ...) keeps a single cell when the size is under 16.
        int cellsX = Math.max(1, w / 16);
        int cellsY = Math.max(1, h / 16);

        for (int cx = 0; cx < cellsX; ++cx) {
            for (int cy = 0; cy < cellsY; ++cy) {

                float right = left   + (cx + 1) * 16;
                float l     = left   + (cx + 0) * 16;
                float top   = bottom + (cy + 1) * 16;
                float b     = bottom + (cy + 0) * 16;

                // Lighting is sampled per cell so a large painting is shaded block by block.
                int light = cellLight(painting, l, right, top, b);

                // U runs in reverse of cx because this quad faces -Z, where local +X appears on
                // the viewer's left; with cellsX = 2, cell 0 takes u 0.5..1 and cell 1 takes u
                // 0..0.5. V is reversed the same way because V grows downward while cy grows
                // upward.
                float u0 = (float)(cellsX - cx - 1) / cellsX;
                float u1 = (float)(cellsX - cx)     / cellsX;
                float v0 = (float)(cellsY - cy - 1) / cellsY;
                float v1 = (float)(cellsY - cy)     / cellsY;

                // Quad at z = -0.5 facing -Z.
                vertex(matrix, pose, buf, right, b,   u0, v1, -0.5F, 0, 0, -1, light);
                vertex(matrix, pose, buf, l,     b,   u1, v1, -0.5F, 0, 0, -1, light);
                vertex(matrix, pose, buf, l,     top, u1, v0, -0.5F, 0, 0, -1, light);
                vertex(matrix, pose, buf, right, top, u0, v0, -0.5F, 0, 0, -1, light);
            }
        }
    }

    /* ---------- Back face and edges ---------- */

    private void renderFrame(PoseStack poseStack, VertexConsumer buf,
                    GSLPaintingEntity painting, int w, int h) {

        PoseStack.Pose pose = poseStack.last();
        Matrix4f matrix = pose.pose();

        // Same centring and cell grid as renderFront, so back and edges line up with the front
        // cells.
        float left   = -w / 2.0F;
        float bottom = -h / 2.0F;

        // Back face uses the whole back texture; edges use a thin strip of it.
        float backU0  = 0.0F, backU1  = 1.0F;
        float backV0  = 0.0F, backV1  = 1.0F;
        float edgeU   = EDGE_INSET;   // U coordinate on edge strip
        float edgeV   = EDGE_INSET;   // V coordinate on edge strip

        int cellsX = Math.max(1, w / 16);
        int cellsY = Math.max(1, h / 16);

        // Per-cell back face and edges
        for (int cx = 0; cx < cellsX; ++cx) {
            for (int cy = 0; cy < cellsY; ++cy) {
                float r  = left   + (cx + 1) * 16;
                float l  = left   + (cx + 0) * 16;
                float t  = bottom + (cy + 1) * 16;
                float b  = bottom + (cy + 0) * 16;

                int light = cellLight(painting, l, r, t, b);

                // Back quad at z = +0.5 facing +Z; each cell maps the whole back texture, so it
                // repeats once per block.
                vertex(matrix, pose, buf, r, t, backU1, backV0,  0.5F, 0, 0,  1, light);
                vertex(matrix, pose, buf, l, t, backU0, backV0,  0.5F, 0, 0,  1, light);
                vertex(matrix, pose, buf, l, b, backU0, backV1,  0.5F, 0, 0,  1, light);
                vertex(matrix, pose, buf, r, b, backU1, backV1,  0.5F, 0, 0,  1, light);

                // Top edge
                vertex(matrix, pose, buf, r, t, backU0, backV0, -0.5F, 0, 1, 0, light);
                // Edge quads span z from -0.5 to 0.5, one pixel deep, with V running from 0 to the
                // inset strip. Every cell emits all four edges, including the ones that sit
                // between neighbouring cells.
                vertex(matrix, pose, buf, l, t, backU1, backV0, -0.5F, 0, 1, 0, light);
                vertex(matrix, pose, buf, l, t, backU1, edgeV,   0.5F, 0, 1, 0, light);
                vertex(matrix, pose, buf, r, t, backU0, edgeV,   0.5F, 0, 1, 0, light);

                // Bottom edge
                vertex(matrix, pose, buf, r, b, backU0, backV0,  0.5F, 0, -1, 0, light);
                vertex(matrix, pose, buf, l, b, backU1, backV0,  0.5F, 0, -1, 0, light);
                vertex(matrix, pose, buf, l, b, backU1, edgeV,  -0.5F, 0, -1, 0, light);
                vertex(matrix, pose, buf, r, b, backU0, edgeV,  -0.5F, 0, -1, 0, light);

                // Right edge
                vertex(matrix, pose, buf, r, t, edgeU,   backV0,  0.5F, -1, 0, 0, light);
                // The right and left edges use U from the inset strip to 0 across the depth, and
                // the full V range along the height.
                vertex(matrix, pose, buf, r, b, edgeU,   backV1,  0.5F, -1, 0, 0, light);
                vertex(matrix, pose, buf, r, b, backU0,  backV1, -0.5F, -1, 0, 0, light);
                vertex(matrix, pose, buf, r, t, backU0,  backV0, -0.5F, -1, 0, 0, light);

                // Left edge
                vertex(matrix, pose, buf, l, t, edgeU,   backV0, -0.5F,  1, 0, 0, light);
                vertex(matrix, pose, buf, l, b, edgeU,   backV1, -0.5F,  1, 0, 0, light);
                vertex(matrix, pose, buf, l, b, backU0,  backV1,  0.5F,  1, 0, 0, light);
                vertex(matrix, pose, buf, l, t, backU0,  backV0,  0.5F,  1, 0, 0, light);
            }
        }
    }

    /* ---------- helpers ---------- */

    /**
     * Light sample at the centre of a single 16×16 cell of the painting.
     */
    private static int cellLight(GSLPaintingEntity painting, float left, float right, float top, float bottom) {
        // Starts from the entity's block position, then moves to the block behind this cell's
        // centre. The Y offset is the cell centre converted to blocks: a cell from -16 to 0 pixels
        // centres at -8, which is -0.5 block.
        int bx = painting.getBlockX();
        int by = Mth.floor(painting.getY() + (top + bottom) / 2.0F / 16.0F);
        int bz = painting.getBlockZ();
        // hx is the cell centre along the painting's width in blocks. The facing decides whether
        // it moves world X or Z and with which sign; e.g. NORTH with a 0..16 cell gives hx = 0.5
        // and bx = floor(x + 0.5).
        float hx = (right + left) / 2.0F / 16.0F;

        Direction dir = painting.getDirection();
        if (dir == Direction.NORTH) bx = Mth.floor(painting.getX() + hx);
        else if (dir == Direction.SOUTH) bx = Mth.floor(painting.getX() - hx);
        else if (dir == Direction.WEST)  bz = Mth.floor(painting.getZ() - hx);
        else if (dir == Direction.EAST)  bz = Mth.floor(painting.getZ() + hx);

        // Returns the packed block and sky light value that setLight expects.
        return LevelRenderer.getLightColor(painting.level(), new BlockPos(bx, by, bz));
    }

    private void vertex(Matrix4f matrix, PoseStack.Pose pose, VertexConsumer buf,
                        float x, float y, float u, float v, float z,
                        int nx, int ny, int nz, int light) {
        // Vertices are opaque white with no hurt overlay; the normal goes through the pose so
        // lighting follows the rotation.
        buf.addVertex(matrix, x, y, z)
                .setColor(255, 255, 255, 255)
                .setUv(u, v)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(light)
                .setNormal(pose, nx, ny, nz);
    }
}
