/*
 * Abstract staff item animated through GeckoLib. It registers itself as a synced singleton
 * animatable, keeps one animation instance cache and runs a single controller that loops the
 * "idle" animation. Subclasses supply the client renderer, which is created lazily the first time
 * GeckoLib asks for it.
 */
package com.ralberex.spelllib.item;

import io.redspace.ironsspellbooks.item.weapons.StaffItem;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public abstract class GeoStaffItem extends StaffItem implements GeoItem {
    /**
     * Created once per item instance and handed back by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public GeoStaffItem(Properties pProperties) {
        super(pProperties);
        // Registers this single shared item instance with GeckoLib so its animation state can be
        // synced.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    /**
     * Client-only; each render provider calls it at most once.
     */
    @OnlyIn(Dist.CLIENT)
    protected abstract BlockEntityWithoutLevelRenderer getRenderer();

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            private BlockEntityWithoutLevelRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
                // Creating the renderer lazily means getRenderer first runs at render time on the
                // client, and that one instance is reused after that.
                if (this.renderer == null) {
                    this.renderer = GeoStaffItem.this.getRenderer();
                }

                return this.renderer;
            }
        });
    }

    private PlayState idlePredicate(AnimationState<GeoStaffItem> event) {
        event.getController().setAnimation(RawAnimation.begin().thenLoop("idle"));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // 20 is the transition length in ticks when the controller switches animations; the
        // predicate always keeps the idle loop playing.
        controllers.add(new AnimationController<>(this, "controller", 20, this::idlePredicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
