package com.ralberex.spelllib.particle;

import io.redspace.ironsspellbooks.capabilities.magic.MagicManager;

import java.util.Random;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Utility class to spawn line particles perpendicular to an entity's
 * direction.
 */
public abstract class AdvancedLineParticleManager {

	private static final Random RANDOM = new Random();

	/**
	 * Spawns particles in a line perpendicular to the entity's facing direction.
	 *
	 * @param level         The world to add particles into (server-side, will be
	 *                      ignored if on client).
	 * @param entity        The entity whose facing direction is used.
	 * @param particleCount Number of particles to spawn.
	 * @param particleType  The particle type to use.
	 * @param direction     The direction the particles should move in.
	 * @param length        The length of the line perpendicular to the facing
	 *                      direction.
	 * @param height        The vertical height of the particle spread.
	 * @param frontOffset   Distance in front of the entity to center the line.
	 * @param speed         Speed multiplier for upward or downward movement.
	 * @param force         Passed to MagicManager to force particle rendering.
	 */
	public static void spawnParticles(Level level, Entity entity,
	                                  int particleCount,
	                                  ParticleOptions particleType,
	                                  ParticleDirection direction,
	                                  double length,
	                                  double height,
	                                  double frontOffset,
	                                  double speed,
	                                  boolean force) {
		// Particles are only spawned on the server side. A client-side call returns before doing
		// any work.
		if (level.isClientSide)
			return;

		// Normalized so that frontOffset and speed are measured in blocks no matter how long the
		// look vector is.
		Vec3 lookVector = entity.getLookAngle().normalize();
		// Swapping x and z and negating one turns the horizontal part of the look vector 90
		// degrees, which gives a flat sideways axis. When looking straight up or down that part is
		// zero, so the line collapses to a single point.
		Vec3 rightVector = new Vec3(-lookVector.z, 0, lookVector.x).normalize();
		// The offset follows the full look vector, pitch included, so looking down lowers the
		// line's center.
		Vec3 startPosition = entity.position().add(lookVector.scale(frontOffset));

		// Compute line endpoints centered at startPosition
		double halfLength = length / 2.0;
		// For example, length 4 puts the endpoints 2 blocks to either side of startPosition.
		Vec3 lineStart = startPosition.subtract(rightVector.scale(halfLength));
		Vec3 lineEnd = startPosition.add(rightVector.scale(halfLength));

		for (int i = 0; i < particleCount; i++) {
			// Random point along the line
			double t = RANDOM.nextDouble(); // 0.0 to 1.0
			Vec3 spawnPos = lineStart.lerp(lineEnd, t);

			// Vertical offset within height
			double yPosition = spawnPos.y + RANDOM.nextDouble() * height;

			// Set velocity based on direction
			Vec3 directionVector;
			if (direction == ParticleDirection.UPWARD) {
				directionVector = new Vec3(0, 1, 0).normalize();
			} else if (direction == ParticleDirection.DOWNWARD) {
				directionVector = new Vec3(0, -1, 0).normalize();
			} else {
				// INWARD and OUTWARD fall through to here and get no motion.
				directionVector = new Vec3(0, 0, 0);
			}

			directionVector = directionVector.scale(speed);

			// One call per loop pass, so particleCount calls are made per invocation.
			MagicManager.spawnParticles(level, particleType,
					spawnPos.x, yPosition, spawnPos.z, 0,
					directionVector.x, directionVector.y, directionVector.z,
					0.1, // particle speed
					force // force rendering
			);
		}
	}

}
