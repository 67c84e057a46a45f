// Stand-in for GeckoLib's SingletonGeoAnimatable: only what gtbcs_spell_lib calls.
package software.bernie.geckolib.animatable;

import java.util.function.Consumer;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.network.GeckoLibNetwork;

public interface SingletonGeoAnimatable extends GeoAnimatable {
    static void registerSyncedAnimatable(GeoAnimatable animatable) {
        GeckoLibNetwork.registerSyncedAnimatable(animatable);
    }

    default void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
    }
}
