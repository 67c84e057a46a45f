package com.ralberex.spelllib.entity;

import net.minecraft.world.entity.player.Player;

/**
 * Implemented by boss entities that let players who die near them keep their inventory.
 */
public interface IKeepInventoryEntity {

    /** False while the boss should not protect anyone, e.g. before the fight starts. */
    boolean isKeepInventoryActive();

    /** Whether this boss agrees to protect the given player. */
    boolean keepInventoryFor(Player player);

    /** Distance in blocks within which a dying player is protected; capped at 128. */
    double getKeepInventoryRange();

    /** Whether the protected player also keeps their experience. */
    boolean shouldKeepExperience();
}
