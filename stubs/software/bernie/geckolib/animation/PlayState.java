// Stand-in for GeckoLib's PlayState: only what gtbcs_spell_lib calls.
package software.bernie.geckolib.animation;

public enum PlayState {
    CONTINUE,
    STOP
}
