/*
 * Exercises the emissive render layer and a staff item built on GeckoLib. A recording GeoRenderer
 * keeps every re-render the layer asks for, so each layer test renders once and compares the
 * recorded render type, re-render flag, light, overlay and colour. The staff subclass counts how
 * often its renderer factory runs. This lets the last test show that the render provider keeps the
 * renderer it made first and that the controller plays an idle loop.
 */
package com.ralberex.spelllib;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.ralberex.spelllib.item.GeoStaffItem;
import com.ralberex.spelllib.render.GSLRenderEmissiveLayer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.fml.loading.StandInHost;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.network.GeckoLibNetwork;
import software.bernie.geckolib.renderer.GeoRenderer;

class GeckoLibTest {
    /**
     * Texture id shared by every layer test; the expected RenderType values are built from it, so
     * the same id must go into the layer and into the assertion.
     */
    static final ResourceLocation GLOW = ResourceLocation.fromNamespaceAndPath("test", "textures/glow.png");

    /**
     * Counts calls to getRenderer so a test can tell whether the provider reuses its renderer; the
     * renderer it returns is built with null arguments and is never drawn with here.
     */
    static class Staff extends GeoStaffItem {
        int renderersMade;

        Staff() {
            super(new Item.Properties());
        }

        @Override
        protected BlockEntityWithoutLevelRenderer getRenderer() {
            renderersMade++;
            return new BlockEntityWithoutLevelRenderer(null, null);
        }
    }

    /** Keeps each re-render it is asked for: render type, re-render flag, light, overlay, colour. */
    static class Renderer implements GeoRenderer<Staff> {
        /**
         * Each call is stored as a five-element list in a fixed order (type, flag, light, overlay,
         * colour), so tests read the type with get(0) and the colour with get(4).
         */
        final List<List<Object>> calls = new ArrayList<>();

        @Override
        public void actuallyRender(PoseStack poseStack, Staff animatable, BakedGeoModel model, RenderType renderType,
                                   MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender,
                                   float partialTick, int packedLight, int packedOverlay, int colour) {
            calls.add(List.of(renderType, isReRender, packedLight, packedOverlay, colour));
        }
    }

    @BeforeAll
    static void load() {
        StandInHost.load();
    }

    /**
     * Drives the layer once with a fresh staff and an empty model. The buffer source returns null
     * for every type, so only the arguments the renderer records are checked, never vertices. It
     * returns the renderer's own list, so a second render on the same renderer would append to it.
     */
    static List<List<Object>> render(GSLRenderEmissiveLayer<Staff> layer, Renderer renderer) {
        layer.render(new PoseStack(), new Staff(), new BakedGeoModel(), null, type -> null, null, 0, 0, 0);
        return renderer.calls;
    }

    @Test
    void emissiveLayerRedrawsTheModelFullBrightInItsColourAndAlpha() {
        Renderer r = new Renderer();
        // With alpha 1 and RGB 0x3366CC the recorded colour is 0xFF3366CC: alpha 1 fills the top
        // byte with FF and the RGB passes through. The texture becomes RenderType.eyes(GLOW), the
        // re-render flag is true and the overlay is NO_OVERLAY.
        List<List<Object>> calls = render(GSLRenderEmissiveLayer.colored(r, GLOW, 1, 0x3366CC), r);
        assertEquals(List.of(List.of(RenderType.eyes(GLOW), true, 15728880, OverlayTexture.NO_OVERLAY, 0xFF3366CC)), calls);
        Renderer half = new Renderer();
        // With alpha 0.5 and no colour given, the colour is white with 0x80 in the alpha byte, so
        // this constructor defaults the RGB to white.
        assertEquals(0x80FFFFFF, render(new GSLRenderEmissiveLayer<>(half, RenderType.eyes(GLOW), 0.5f), half).get(0).get(4));
    }

    @Test
    void layerSourceAndCondition() {
        RenderType solid = RenderType.entitySolid(GLOW);
        Renderer r = new Renderer();
        // A RenderType passed directly is used as it is, even one that is not an eyes type.
        assertEquals(solid, render(new GSLRenderEmissiveLayer<>(r, solid, 1), r).get(0).get(0));
        Renderer d = new Renderer();
        // dynamicRenderType uses whatever type the function returns, while dynamicTexture wraps
        // the returned texture in an eyes type.
        assertEquals(solid, render(GSLRenderEmissiveLayer.dynamicRenderType(d, s -> solid, 1), d).get(0).get(0));
        Renderer t = new Renderer();
        assertEquals(RenderType.eyes(GLOW), render(GSLRenderEmissiveLayer.dynamicTexture(t, s -> GLOW, 1), t).get(0).get(0));
        Renderer off = new Renderer();
        // A condition that returns false makes the layer skip drawing entirely, so nothing is
        // recorded.
        assertTrue(render(new GSLRenderEmissiveLayer.Builder<Staff>(off).staticTexture(GLOW).condition(s -> false).build(), off).isEmpty());
    }

    @Test
    void staffLoopsIdleAndMakesItsRendererOnce() {
        Staff staff = new Staff();
        // Building a Staff registers it as a synced animatable under the string form of its class.
        assertSame(staff, GeckoLibNetwork.getSyncedAnimatable(Staff.class.toString()));
        AnimatableManager<Staff> manager = staff.getAnimatableInstanceCache().getManagerForId(0);
        AnimationController<Staff> controller = manager.getAnimationControllers().get("controller");
        // The controller named "controller" keeps playing and sets an endless idle loop as its
        // current animation.
        assertEquals(PlayState.CONTINUE, controller.handleAnimationState(new AnimationState<>(staff, 0, 0, 0, false)));
        assertEquals(RawAnimation.begin().thenLoop("idle"), controller.getCurrentRawAnimation());

        List<GeoRenderProvider> providers = new ArrayList<>();
        // createGeoRenderer hands its providers to the consumer; only the first one is used.
        staff.createGeoRenderer(providers::add);
        BlockEntityWithoutLevelRenderer first = providers.get(0).getGeoItemRenderer();
        // Asking the provider twice gives the same renderer, and getRenderer ran only once.
        assertSame(first, providers.get(0).getGeoItemRenderer());
        assertEquals(1, staff.renderersMade);
    }
}
