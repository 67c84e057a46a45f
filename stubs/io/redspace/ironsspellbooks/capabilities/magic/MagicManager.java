// Stand-in for Iron's Spells' MagicManager: only what gtbcs_spell_lib calls.
package io.redspace.ironsspellbooks.capabilities.magic;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class MagicManager {
    /** Iron's sends the particles to the players of the level; the stand-in keeps them on the level. */
    public static void spawnParticles(Level level, ParticleOptions particle, double x, double y, double z, int count,
                                      double deltaX, double deltaY, double deltaZ, double speed, boolean force) {
        level.sentParticles().add(new Level.SentParticle(particle, x, y, z, count, deltaX, deltaY, deltaZ, speed, force));
    }
}
