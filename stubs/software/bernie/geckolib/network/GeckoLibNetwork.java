// Stand-in for GeckoLib's GeckoLibNetwork: only what gtbcs_spell_lib calls.
package software.bernie.geckolib.network;

import java.util.HashMap;
import java.util.Map;
import software.bernie.geckolib.animatable.GeoAnimatable;

public final class GeckoLibNetwork {
    private static final Map<String, GeoAnimatable> SYNCED_ANIMATABLES = new HashMap<>();

    public static void registerSyncedAnimatable(GeoAnimatable animatable) {
        SYNCED_ANIMATABLES.put(animatable.getClass().toString(), animatable);
    }

    public static GeoAnimatable getSyncedAnimatable(String className) {
        return SYNCED_ANIMATABLES.get(className);
    }
}
