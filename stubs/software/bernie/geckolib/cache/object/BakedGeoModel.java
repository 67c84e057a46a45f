// Stand-in for GeckoLib's BakedGeoModel: only what gtbcs_spell_lib calls (the model is passed on, never read).
package software.bernie.geckolib.cache.object;

public record BakedGeoModel() {
}
