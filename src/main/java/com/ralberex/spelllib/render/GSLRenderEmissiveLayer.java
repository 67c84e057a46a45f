package com.ralberex.spelllib.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import io.redspace.ironsspellbooks.api.util.Utils;

import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * A flexible, builder-based emissive layer that supports both static and dynamic rendering properties.
 *
 * @param <T> The animatable type
 */
public class GSLRenderEmissiveLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
	// Static rendering properties
	private final ResourceLocation staticTexture;
	/**
	 * render tries staticRenderType first, then renderTypeFunction, then an eyes render type built
	 * from the dynamic or static texture.
	 */
	private final RenderType staticRenderType;

	// Dynamic rendering properties
	private final Function<T, ResourceLocation> textureFunction;
	private final Function<T, RenderType> renderTypeFunction;

	// Rendering properties
	private final float alpha;
	private final Vector3f color;
	private final int packedLight;
	private final int packedOverlay;
	private final Predicate<T> shouldRender;

	/**
	 * Builder setters clear the other three sources, so at most one of them reaches this
	 * constructor as non-null.
	 */
	private GSLRenderEmissiveLayer(Builder<T> builder) {
		super(builder.renderer);
		this.staticTexture = builder.staticTexture;
		this.staticRenderType = builder.staticRenderType;
		this.textureFunction = builder.textureFunction;
		this.renderTypeFunction = builder.renderTypeFunction;
		this.alpha = builder.alpha;
		this.color = new Vector3f(builder.red, builder.green, builder.blue);
		this.packedLight = builder.packedLight;
		this.packedOverlay = builder.packedOverlay;
		this.shouldRender = builder.shouldRender;
	}

	// ============================================
	// Render type constructors
	// ============================================

	public GSLRenderEmissiveLayer(GeoRenderer<T> renderer, RenderType renderType, float alpha) {
		// Defaults to white, so the texture colors are left unchanged.
		this(renderer, renderType, alpha, 1.0f, 1.0f, 1.0f);
	}

	public GSLRenderEmissiveLayer(GeoRenderer<T> renderer, RenderType renderType, float alpha, float red, float green, float blue) {
		// 15728880 is the same full-bright light the builder uses by default and fullBright()
		// sets.
		this(renderer, renderType, alpha, red, green, blue, 15728880, OverlayTexture.NO_OVERLAY);
	}

	public GSLRenderEmissiveLayer(GeoRenderer<T> renderer, RenderType rt, float alpha, float r, float g, float b, int light, int overlay) {
		this(renderer, rt, alpha, r, g, b, light, overlay, null);
	}

	/**
	 * A null shouldRender means the layer renders on every call.
	 */
	public GSLRenderEmissiveLayer(GeoRenderer<T> renderer, RenderType rt, float alpha,
								  float r, float g, float b, int light, int overlay, Predicate<T> shouldRender) {
		super(renderer);
		this.staticRenderType = rt;
		this.staticTexture = null;
		this.textureFunction = null;
		this.renderTypeFunction = null;
		this.alpha = alpha;
		this.color = new Vector3f(r, g, b);
		this.packedLight = light;
		this.packedOverlay = overlay;
		this.shouldRender = shouldRender;
	}

	/**
	 * The top byte is ignored. For example, 0xFF8000 gives r = 1.0, g of about 0.502 and b = 0.
	 */
	public GSLRenderEmissiveLayer(GeoRenderer<T> renderer, RenderType renderType, float alpha, int hexColor) {
		this(renderer, renderType, alpha,
				((hexColor >> 16) & 0xFF) / 255f,
				((hexColor >> 8) & 0xFF) / 255f,
				(hexColor & 0xFF) / 255f);
	}

	// ============================================
	// Texture constructors
	// ============================================

	public GSLRenderEmissiveLayer(GeoRenderer<T> renderer, ResourceLocation texture, float alpha) {
		// The texture constructors go through Builder, so they take its defaults: full-bright
		// light, no overlay and white unless overridden.
		this(new Builder<>(renderer)
				.staticTexture(texture)
				.alpha(alpha));
	}

	public GSLRenderEmissiveLayer(GeoRenderer<T> renderer, ResourceLocation texture, float alpha, float r, float g, float b) {
		this(new Builder<>(renderer)
				.staticTexture(texture)
				.alpha(alpha)
				.color(r, g, b));
	}

	public GSLRenderEmissiveLayer(GeoRenderer<T> renderer, ResourceLocation texture, float alpha, float r, float g, float b, int light, int overlay) {
		this(new Builder<>(renderer)
				.staticTexture(texture)
				.alpha(alpha)
				.color(r, g, b)
				.lighting(light, overlay));
	}

	@Override
	public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType,
					   MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick,
					   int packedLight, int packedOverlay) {
		// Check if we should render at all
		if (shouldRender != null && !shouldRender.test(animatable)) {
			return;
		}

		// Determine render type
		RenderType emissiveRenderType;
		// The order matters when more than one source is set through the public render-type
		// constructors. Those only ever set staticRenderType.
		if (staticRenderType != null) {
			emissiveRenderType = staticRenderType;
		} else if (renderTypeFunction != null) {
			emissiveRenderType = renderTypeFunction.apply(animatable);
		} else {
			ResourceLocation texture;
			if (textureFunction != null) {
				texture = textureFunction.apply(animatable);
			} else {
				texture = staticTexture;
			}
			emissiveRenderType = RenderType.eyes(texture);
		}

		// The buffer, packedLight and packedOverlay passed in are not used. This layer draws with
		// its own buffer and its stored light and overlay.
		VertexConsumer vertexConsumer = bufferSource.getBuffer(emissiveRenderType);
		// The push and pop are paired so any transform applied inside actuallyRender does not
		// carry over to later layers.
		poseStack.pushPose();

		// Pack the alpha and RGB color into a single ARGB int
		int packedColor = Math.round(alpha * 255) << 24 | Utils.packRGB(color);
		// The boolean true tells GeckoLib this is a re-render of the already drawn model.
		getRenderer().actuallyRender(poseStack, animatable, bakedModel, emissiveRenderType,
				bufferSource, vertexConsumer, true, partialTick,
				this.packedLight, this.packedOverlay, packedColor);
		poseStack.popPose();
	}

	/**
	 * Advanced builder for creating GSLRenderEmissiveLayer instances with conditional logic.
	 */
	public static class Builder<T extends GeoAnimatable> {
		private final GeoRenderer<T> renderer;
		private ResourceLocation staticTexture;
		private RenderType staticRenderType;
		private Function<T, ResourceLocation> textureFunction;
		private Function<T, RenderType> renderTypeFunction;
		private float alpha = 1.0f;
		private float red = 1.0f;
		private float green = 1.0f;
		private float blue = 1.0f;
		private int packedLight = 15728880;
		private int packedOverlay = OverlayTexture.NO_OVERLAY;
		private Predicate<T> shouldRender;

		public Builder(GeoRenderer<T> renderer) {
			this.renderer = renderer;
		}

		/**
		 * Use a static texture for all entities.
		 */
		public Builder<T> staticTexture(ResourceLocation texture) {
			// Each source setter clears the other three, so the last one called wins.
			this.staticTexture = texture;
			this.staticRenderType = null;
			this.textureFunction = null;
			this.renderTypeFunction = null;
			return this;
		}

		/**
		 * Use a static render type for all entities.
		 */
		public Builder<T> staticRenderType(RenderType renderType) {
			this.staticRenderType = renderType;
			this.staticTexture = null;
			this.textureFunction = null;
			this.renderTypeFunction = null;
			return this;
		}

		/**
		 * Use a dynamic texture based on the entity.
		 */
		public Builder<T> dynamicTexture(Function<T, ResourceLocation> textureFunction) {
			this.textureFunction = textureFunction;
			this.staticTexture = null;
			this.staticRenderType = null;
			this.renderTypeFunction = null;
			return this;
		}

		/**
		 * Use a dynamic render type based on the entity.
		 */
		public Builder<T> dynamicRenderType(Function<T, RenderType> renderTypeFunction) {
			this.renderTypeFunction = renderTypeFunction;
			this.textureFunction = null;
			this.staticTexture = null;
			this.staticRenderType = null;
			return this;
		}

		/**
		 * Set the alpha (opacity) of the emissive layer.
		 */
		public Builder<T> alpha(float alpha) {
			this.alpha = alpha;
			return this;
		}

		/**
		 * Set the RGB color of the emissive layer.
		 */
		public Builder<T> color(float red, float green, float blue) {
			this.red = red;
			this.green = green;
			this.blue = blue;
			return this;
		}

		/**
		 * Set the color from a hex value (0xRRGGBB).
		 */
		public Builder<T> hexColor(int hexColor) {
			// For example, 0x3366CC gives r = 0.2, g = 0.4 and b = 0.8.
			this.red = ((hexColor >> 16) & 0xFF) / 255f;
			this.green = ((hexColor >> 8) & 0xFF) / 255f;
			this.blue = (hexColor & 0xFF) / 255f;
			return this;
		}

		/**
		 * Set custom lighting parameters.
		 */
		public Builder<T> lighting(int packedLight, int packedOverlay) {
			this.packedLight = packedLight;
			this.packedOverlay = packedOverlay;
			return this;
		}

		/**
		 * Set full bright lighting (makes the layer always fully lit).
		 */
		public Builder<T> fullBright() {
			// Only the light is changed here. The overlay keeps its current value.
			this.packedLight = 15728880; // Full bright
			return this;
		}

		/**
		 * Add a condition for when this layer should render.
		 */
		public Builder<T> condition(Predicate<T> shouldRender) {
			// Passing null removes the condition.
			this.shouldRender = shouldRender;
			return this;
		}

		/**
		 * Build the GSLRenderEmissiveLayer instance.
		 */
		public GSLRenderEmissiveLayer<T> build() {
			return new GSLRenderEmissiveLayer<>(this);
		}
	}

	// ============================================
	// Convenience factory methods for common use cases
	// ============================================

	/**
	 * Creates a simple full-bright emissive layer with a static texture.
	 */
	public static <T extends GeoAnimatable> GSLRenderEmissiveLayer<T> fullBright(
			GeoRenderer<T> renderer, ResourceLocation texture, float alpha) {
		return new Builder<>(renderer)
				.staticTexture(texture)
				.alpha(alpha)
				.fullBright()
				.build();
	}

	/**
	 * Creates a colored full-bright emissive layer with a static texture.
	 */
	public static <T extends GeoAnimatable> GSLRenderEmissiveLayer<T> colored(
			GeoRenderer<T> renderer, ResourceLocation texture, float alpha, int hexColor) {
		// hexColor and fullBright touch separate fields, so the order they are called in does not
		// change the result.
		return new Builder<>(renderer)
				.staticTexture(texture)
				.alpha(alpha)
				.hexColor(hexColor)
				.fullBright()
				.build();
	}

	/**
	 * Creates an emissive layer with a dynamic texture per entity.
	 */
	public static <T extends GeoAnimatable> GSLRenderEmissiveLayer<T> dynamicTexture(
			GeoRenderer<T> renderer, Function<T, ResourceLocation> textureFunction, float alpha) {
		return new Builder<>(renderer)
				.dynamicTexture(textureFunction)
				.alpha(alpha)
				.fullBright()
				.build();
	}

	/**
	 * Creates an emissive layer with a dynamic render type per entity.
	 */
	public static <T extends GeoAnimatable> GSLRenderEmissiveLayer<T> dynamicRenderType(
			GeoRenderer<T> renderer, Function<T, RenderType> renderTypeFunction, float alpha) {
		return new Builder<>(renderer)
				.dynamicRenderType(renderTypeFunction)
				.alpha(alpha)
				.fullBright()
				.build();
	}
}
