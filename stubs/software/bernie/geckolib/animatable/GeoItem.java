// Stand-in for GeckoLib's GeoItem: only what gtbcs_spell_lib calls.
package software.bernie.geckolib.animatable;

public interface GeoItem extends SingletonGeoAnimatable {
}
