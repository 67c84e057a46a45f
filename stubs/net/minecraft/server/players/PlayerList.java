// Stand-in for Minecraft's PlayerList: only the respawn of the host's death sequence.
package net.minecraft.server.players;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class PlayerList {
    /** Takes the old player out and makes a new one in its level, restored from the old one. */
    public ServerPlayer respawn(ServerPlayer player, boolean keepInventory, Entity.RemovalReason reason) {
        player.remove(reason);
        // The new player gets a fresh entity id here; the game gives it the old player's id.
        ServerPlayer respawned = new ServerPlayer(player.level());
        respawned.restoreFrom(player, keepInventory);
        player.level().addFreshEntity(respawned);
        return respawned;
    }
}
