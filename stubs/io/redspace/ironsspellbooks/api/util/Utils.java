// Stand-in for Iron's Spells' Utils: only what gtbcs_spell_lib calls.
package io.redspace.ironsspellbooks.api.util;

import org.joml.Vector3f;

public class Utils {
    /** Channels 0..1 to 0xRRGGBB. */
    public static int packRGB(Vector3f color) {
        int r = Math.round(color.x() * 255);
        int g = Math.round(color.y() * 255);
        int b = Math.round(color.z() * 255);
        return r << 16 | g << 8 | b;
    }
}
