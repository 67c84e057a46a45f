/*
 * Checks the keep-inventory rule tied to a nearby boss. When a player dies close enough to a boss
 * that is active and agrees, the player's stacks, curio ring and experience level come back on
 * respawn and nothing lies on the ground. Each scenario builds a new level with a configurable
 * Boss, kills a prepared player at a chosen x and respawns them. The level is kept in a field so
 * dropped() can search it afterwards. The second test flips one boss setting or distance per case,
 * and the last case keeps items but drops experience.
 */
package com.ralberex.spelllib;

import static org.junit.jupiter.api.Assertions.*;

import com.ralberex.spelllib.entity.IKeepInventoryEntity;
import com.ralberex.spelllib.utils.GSLKeepInventory;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.loading.StandInHost;
import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

class KeepInventoryTest {
    /**
     * One shared item instance, so assertSame can tell the ring apart from the three inventory
     * stacks, each of which uses a new item.
     */
    private static final Item RING = new Item(new Item.Properties());
    private Level level;

    /**
     * A zombie whose four keep-inventory answers come from mutable fields, defaulting to keeping
     * everything within 32 blocks; the setup consumer changes them before the boss joins the
     * level.
     */
    static class Boss extends Zombie implements IKeepInventoryEntity {
        boolean active = true, agrees = true, keepsExperience = true;
        double range = 32;

        Boss(Level level) {
            super(EntityType.ZOMBIE, level);
        }

        public boolean isKeepInventoryActive() { return active; }
        public boolean keepInventoryFor(Player player) { return agrees; }
        public double getKeepInventoryRange() { return range; }
        public boolean shouldKeepExperience() { return keepsExperience; }
    }

    /** A player with three stacks, a ring and level 5 dies this far from the boss and respawns. */
    private ServerPlayer dieNearBoss(Consumer<Boss> setup, double distance) {
        // The level is rebuilt and reassigned on every call, so dropped() only ever sees the most
        // recent death.
        StandInHost.load();
        level = new Level(false);
        Boss boss = new Boss(level);
        setup.accept(boss);
        level.addFreshEntity(boss);
        ServerPlayer player = new ServerPlayer(level);
        // The boss is never moved here, while the player is placed at x equal to the given
        // distance.
        player.setPos(distance, 0, 0);
        for (int i = 1; i <= 3; i++) {
            // Counts 1, 2 and 3 give three non-empty stacks, which stacks() counts.
            player.getInventory().add(new ItemStack(new Item(new Item.Properties()), i));
        }
        ring(player).setStackInSlot(0, new ItemStack(RING));
        player.experienceLevel = 5;
        player.die(new DamageSource(Holder.direct(new DamageType("generic", 0)), null, null));
        // respawn returns the new player object, and the tests inspect that object rather than the
        // one that died.
        return new PlayerList().respawn(player, false, Entity.RemovalReason.KILLED);
    }

    private static IDynamicStackHandler ring(Player player) {
        // Throws if the player has no curios inventory or no "ring" handler.
        return CuriosApi.getCuriosInventory(player).orElseThrow().getStacksHandler("ring").orElseThrow().getStacks();
    }

    private static long stacks(Player player) {
        return player.getInventory().items.stream().filter(stack -> !stack.isEmpty()).count();
    }

    private List<Entity> dropped() {
        // Searches 200 blocks in each direction, wider than any distance used, and keeps only item
        // entities and experience orbs.
        return level.getEntitiesOfClass(Entity.class, new AABB(-200, -200, -200, 200, 200, 200)).stream()
                .filter(entity -> entity instanceof ItemEntity || entity instanceof ExperienceOrb).toList();
    }

    @Test
    void playerDyingNearAnAgreeingBossGetsEverythingBack() {
        ServerPlayer respawned = dieNearBoss(boss -> {}, 10);

        assertEquals(List.of(), dropped());
        assertEquals(3, stacks(respawned));
        assertSame(RING, ring(respawned).getStackInSlot(0).getItem());
        assertEquals(5, respawned.experienceLevel);
        // After respawn both marks are cleared, so a later death starts unmarked.
        assertFalse(GSLKeepInventory.isMarked(respawned));
        assertFalse(GSLKeepInventory.keepsExperience(respawned));
    }

    private void assertNothingKept(ServerPlayer respawned) {
        assertEquals(0, stacks(respawned));
        assertTrue(ring(respawned).getStackInSlot(0).isEmpty());
        assertEquals(0, respawned.experienceLevel);
        // three stacks and the ring lie in the level, with an orb of 5 * 7 points
        assertEquals(4, dropped().stream().filter(ItemEntity.class::isInstance).count());
        assertEquals(List.of(35), dropped().stream().filter(ExperienceOrb.class::isInstance)
                .map(orb -> ((ExperienceOrb) orb).getValue()).toList());
    }

    @Test
    void rangeCapConsentAndExperienceRules() {
        // 40 blocks is beyond the default range of 32, so nothing is kept.
        assertNothingKept(dieNearBoss(boss -> {}, 40));
        assertNothingKept(dieNearBoss(boss -> boss.active = false, 10));
        assertNothingKept(dieNearBoss(boss -> boss.agrees = false, 10));
        // a range of 200 reaches 128 blocks at most
        assertNothingKept(dieNearBoss(boss -> boss.range = 200, 130));
        // The same range of 200 at 120 blocks falls inside the 128-block limit, so the three
        // stacks come back.
        assertEquals(3, stacks(dieNearBoss(boss -> boss.range = 200, 120)));

        // With keepsExperience false the items and ring are kept but the level is lost, and the
        // only entity left on the ground is the experience orb.
        ServerPlayer noExperience = dieNearBoss(boss -> boss.keepsExperience = false, 10);
        assertEquals(3, stacks(noExperience));
        assertSame(RING, ring(noExperience).getStackInSlot(0).getItem());
        assertEquals(0, noExperience.experienceLevel);
        assertEquals(1, dropped().size());
        assertInstanceOf(ExperienceOrb.class, dropped().get(0));
    }
}
