// Stand-in for GeckoLib's GeckoLibUtil: only what gtbcs_spell_lib calls.
package software.bernie.geckolib.util;

import java.util.HashMap;
import java.util.Map;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;

public final class GeckoLibUtil {
    /** One manager per instance id, made when first asked for. */
    public static AnimatableInstanceCache createInstanceCache(GeoAnimatable animatable) {
        return new AnimatableInstanceCache(animatable) {
            private final Map<Long, AnimatableManager<?>> managers = new HashMap<>();

            @SuppressWarnings("unchecked")
            @Override
            public <T extends GeoAnimatable> AnimatableManager<T> getManagerForId(long uniqueId) {
                // GeckoLib gives one shared manager to entity and block-entity caches whatever id
                // is asked for, but this stub always keeps one manager per id, made on first
                // request.
                return (AnimatableManager<T>) managers.computeIfAbsent(uniqueId, id -> new AnimatableManager<>(this.animatable));
            }
        };
    }
}
