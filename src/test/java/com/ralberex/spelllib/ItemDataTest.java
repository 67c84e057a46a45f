/*
 * Covers two per-stack data helpers: a cooldown counter with a cap and a set of named on/off
 * switches. Each test gets a fresh stack of a new plain item after the host is loaded, so no state
 * carries over between tests.
 */
package com.ralberex.spelllib;

import static org.junit.jupiter.api.Assertions.*;

import com.ralberex.spelllib.data_managers.GSLCooldownManager;
import com.ralberex.spelllib.data_managers.GSLSwitchManager;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.StandInHost;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ItemDataTest {
    private ItemStack stack;

    @BeforeEach
    void setUp() {
        StandInHost.load();
        stack = new ItemStack(new Item(new Item.Properties()));
    }

    @Test
    void cooldownIsSetAddedReducedAndTickedDown() {
        // Worked through: set 3 under cap 40 gives 3, add 2 gives 5, reduce 1 gives 4. The loop
        // then shows that each tick removes one, and the cooldown stays active for exactly four
        // ticks.
        GSLCooldownManager.setCooldown(stack, 3, 40);
        GSLCooldownManager.addCooldown(stack, 2, 40);
        GSLCooldownManager.reduceCooldown(stack, 1);
        assertEquals(4, GSLCooldownManager.getCooldown(stack));
        for (int tick = 0; tick < 4; tick++) {
            assertTrue(GSLCooldownManager.isCooldownActive(stack));
            GSLCooldownManager.tickCooldown(stack);
        }
        assertFalse(GSLCooldownManager.isCooldownActive(stack));
    }

    @Test
    void cooldownIsCappedFlooredAndLeavesIdleStacksAlone() {
        // Setting 50 under cap 40 clamps to 40. Adding 10 under cap 45 gives min(50, 45) = 45, so
        // the cap passed to each call governs. Reducing by 100 floors at 0 rather than going to
        // -55.
        GSLCooldownManager.setCooldown(stack, 50, 40);
        assertEquals(40, GSLCooldownManager.getCooldown(stack));
        GSLCooldownManager.addCooldown(stack, 10, 45);
        assertEquals(45, GSLCooldownManager.getCooldown(stack));
        GSLCooldownManager.reduceCooldown(stack, 100);
        assertEquals(0, GSLCooldownManager.getCooldown(stack));

        ItemStack idle = new ItemStack(new Item(new Item.Properties()));
        // Ticking a stack that never had a cooldown must not add a CUSTOM_DATA component, so idle
        // stacks gain no data.
        GSLCooldownManager.tickCooldown(idle);
        assertFalse(idle.has(DataComponents.CUSTOM_DATA));
    }

    @Test
    void switchesAreEnabledDisabledAndToggled() {
        // A switch never set reads as disabled.
        assertFalse(GSLSwitchManager.isEnabled(stack, "fire"));
        GSLSwitchManager.enable(stack, "fire");
        // Toggling a switch that was never set turns it on.
        GSLSwitchManager.toggle(stack, "ice");
        assertTrue(GSLSwitchManager.isEnabled(stack, "fire"));
        assertTrue(GSLSwitchManager.isEnabled(stack, "ice"));
        GSLSwitchManager.toggle(stack, "fire");
        GSLSwitchManager.disable(stack, "ice");
        assertFalse(GSLSwitchManager.isEnabled(stack, "fire"));
        assertFalse(GSLSwitchManager.isEnabled(stack, "ice"));
    }

    @Test
    void allSwitchesAreACopy() {
        assertTrue(GSLSwitchManager.getAllSwitches(stack).isEmpty());
        GSLSwitchManager.enable(stack, "fire");
        GSLSwitchManager.disable(stack, "ice");
        // A switch disabled on purpose still shows up as a key, holding false.
        CompoundTag switches = GSLSwitchManager.getAllSwitches(stack);
        assertEquals(java.util.Set.of("fire", "ice"), switches.getAllKeys());
        // Changing the returned tag leaves the stack as it was, so getAllSwitches hands back a
        // copy.
        switches.putBoolean("fire", false);
        assertTrue(GSLSwitchManager.isEnabled(stack, "fire"));
    }
}
