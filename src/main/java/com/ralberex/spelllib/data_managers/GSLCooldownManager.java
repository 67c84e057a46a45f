/*
 * Stores a per-stack integer cooldown under one key in the item's custom data component, treating
 * a missing component or key as zero. Every write goes through setCooldown, which caps the value
 * and rewrites the component, while add, reduce and tick each read the current value with
 * getCooldown before writing.
 */
package com.ralberex.spelllib.data_managers;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public class GSLCooldownManager {
    private static final String COOLDOWN_TAG = "GSLCooldown";

    public static int getCooldown(ItemStack stack) {
        if (stack.has(DataComponents.CUSTOM_DATA)) {
            // copyTag gives a copy, so reading here never changes the stack.
            CompoundTag tag = stack.get(DataComponents.CUSTOM_DATA).copyTag();
            if (tag.contains(COOLDOWN_TAG)) {
                return tag.getInt(COOLDOWN_TAG);
            }
        }
        return 0;
    }

    public static void setCooldown(ItemStack stack, int cooldown, int maxCooldown) {
        // Only an upper cap: a cooldown of 50 with max 40 stores 40.
        int cappedCooldown = Math.min(cooldown, maxCooldown);
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putInt(COOLDOWN_TAG, cappedCooldown));
    }

    public static void addCooldown(ItemStack stack, int amount, int maxCooldown) {
        int currentCooldown = getCooldown(stack);
        // With current 30, amount 20 and max 40, this gives 40.
        int newCooldown = Math.min(currentCooldown + amount, maxCooldown);
        setCooldown(stack, newCooldown, maxCooldown);
    }

    public static void reduceCooldown(ItemStack stack, int amount) {
        int currentCooldown = getCooldown(stack);
        // Clamps at zero, so reducing 3 by 5 stores 0, not -2.
        int newCooldown = Math.max(currentCooldown - amount, 0);
        // Integer.MAX_VALUE leaves setCooldown's cap with no effect.
        setCooldown(stack, newCooldown, Integer.MAX_VALUE);
    }

    public static boolean isCooldownActive(ItemStack stack) {
        return getCooldown(stack) > 0;
    }

    public static void tickCooldown(ItemStack stack) {
        // Skips the write while the cooldown is zero, leaving the data untouched.
        if (isCooldownActive(stack)) {
            reduceCooldown(stack, 1);
        }
    }
}
