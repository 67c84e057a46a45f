// Stand-in for Minecraft's SoundEvents: only what gtbcs_spell_lib calls.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent PAINTING_PLACE =
            SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("entity.painting.place"));
}
