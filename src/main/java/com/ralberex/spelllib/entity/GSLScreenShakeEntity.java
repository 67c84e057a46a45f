/*
 * A fixed-position camera shake: it only passes its position, radius, duration and strength to the
 * shared base and reads its amplitude back through getStrengthAt, so it adds no synced data or
 * save keys of its own.
 */
package com.ralberex.spelllib.entity;

import com.ralberex.spelllib.init.GSLEntities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Shakes the camera of players within its radius while it lasts. ClientEvents sums the shake of
 * all sources near the local player.
 */
public class GSLScreenShakeEntity extends AbstractScreenEffectEntity {

    public GSLScreenShakeEntity(EntityType<? extends GSLScreenShakeEntity> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * @param radius   blocks within which players feel it
     * @param duration ticks it lasts
     * @param strength shake amplitude at the centre when fresh; 1 is the most ClientEvents applies
     */
    public GSLScreenShakeEntity(Level level, Vec3 pos, float radius, int duration, float strength) {
        super(GSLEntities.GSL_SCREEN_SHAKE.get(), level, pos, radius, duration, strength);
    }

    /** The amplitude for this player: the strength faded by age and by the player's distance. */
    public float getShakeAmount(Player player, float partialTick) {
        // Example: strength 1, radius 8, a player 2 blocks away and a quarter of the duration gone
        // give 1 * 0.75 * 0.75 = 0.5625.
        return getStrengthAt(player, partialTick);
    }
}
