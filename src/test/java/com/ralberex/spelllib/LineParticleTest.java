/*
 * Checks that the line particle spawner places particles on a line across the entity's view, a
 * fixed distance in front of it. Their motion comes from the chosen direction, and they are sent
 * only on the server side. spawn builds a zombie at the origin on a new level and returns the
 * particles that level recorded.
 */
package com.ralberex.spelllib;

import static org.junit.jupiter.api.Assertions.*;

import com.ralberex.spelllib.particle.AdvancedLineParticleManager;
import com.ralberex.spelllib.particle.ParticleDirection;
import java.util.List;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;
import net.neoforged.fml.loading.StandInHost;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LineParticleTest {
    /**
     * An empty anonymous options object, checked by identity only.
     */
    static final ParticleOptions SPARK = new ParticleOptions() {};

    @BeforeAll
    static void load() {
        StandInHost.load();
    }

    /** A zombie at the origin looking along +Z (yaw 0) on a level of the given side. */
    static List<Level.SentParticle> spawn(boolean client, ParticleDirection direction) {
        Level level = new Level(client);
        Zombie zombie = new Zombie(EntityType.ZOMBIE, level);
        zombie.setPos(0, 0, 0);
        AdvancedLineParticleManager.spawnParticles(level, zombie, 8, SPARK, direction, 4, 1, 2, 0.5, false);
        return level.sentParticles();
    }

    @Test
    void particlesRiseOnTheLineAcrossTheView() {
        List<Level.SentParticle> sent = spawn(false, ParticleDirection.UPWARD);
        // On the server all 8 particles appear, each at z = 2 in front of the zombie, spread over
        // x from -2 to 2 and y from 0 to 1.
        assertEquals(8, sent.size());
        for (Level.SentParticle p : sent) {
            assertSame(SPARK, p.particle());
            assertEquals(2, p.z(), 1e-9);
            assertTrue(p.x() >= -2 && p.x() <= 2, "x " + p.x());
            assertTrue(p.y() >= 0 && p.y() <= 1, "y " + p.y());
            // UPWARD gives each particle a motion of (0, 0.5, 0).
            assertEquals(List.of(0.0, 0.5, 0.0), List.of(p.deltaX(), p.deltaY(), p.deltaZ()));
        }
    }

    @Test
    void directionSetsTheMotionAndTheClientSpawnsNothing() {
        for (Level.SentParticle p : spawn(false, ParticleDirection.DOWNWARD))
            assertEquals(List.of(0.0, -0.5, 0.0), List.of(p.deltaX(), p.deltaY(), p.deltaZ()));
        // INWARD gives zero motion on all three axes.
        for (Level.SentParticle p : spawn(false, ParticleDirection.INWARD))
            assertEquals(List.of(0.0, 0.0, 0.0), List.of(p.deltaX(), p.deltaY(), p.deltaZ()));
        // A client level records no particles at all.
        assertTrue(spawn(true, ParticleDirection.UPWARD).isEmpty());
    }
}
