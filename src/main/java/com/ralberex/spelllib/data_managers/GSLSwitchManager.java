/*
 * Keeps named on/off flags for abilities in one nested compound under a single key of the item's
 * custom data component. Reads work on a copied tag, and any key that was never set reads as
 * disabled. Writes go through setEnabled, which edits the nested compound inside
 * CustomData.update. toggle reads the current flag first and then writes its opposite, while
 * enable and disable write a fixed value.
 */
package com.ralberex.spelllib.data_managers;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public class GSLSwitchManager {
    private static final String SWITCHES_TAG = "GSLSwitches";

    public static boolean isEnabled(ItemStack stack, String abilityKey) {
        if (stack.has(DataComponents.CUSTOM_DATA)) {
            CompoundTag tag = stack.get(DataComponents.CUSTOM_DATA).copyTag();
            if (tag.contains(SWITCHES_TAG)) {
                CompoundTag switches = tag.getCompound(SWITCHES_TAG);
                // getBoolean gives false for a key that is absent from the compound.
                return switches.getBoolean(abilityKey);
            }
        }
        return false; // default disabled
    }

    public static void setEnabled(ItemStack stack, String abilityKey, boolean enabled) {
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> {
            // Gives an empty compound when no switches are stored yet, so the first write creates
            // the compound.
            CompoundTag switches = tag.getCompound(SWITCHES_TAG);
            switches.putBoolean(abilityKey, enabled);
            // Stores the compound back under the key, which attaches a newly created compound to
            // the tag.
            tag.put(SWITCHES_TAG, switches);
        });
    }

    public static void toggle(ItemStack stack, String abilityKey) {
        // A key that was never set reads false, so the first toggle enables it.
        boolean current = isEnabled(stack, abilityKey);
        setEnabled(stack, abilityKey, !current);
    }

    public static void enable(ItemStack stack, String abilityKey) {
        setEnabled(stack, abilityKey, true);
    }

    public static void disable(ItemStack stack, String abilityKey) {
        setEnabled(stack, abilityKey, false);
    }

    public static CompoundTag getAllSwitches(ItemStack stack) {
        if (stack.has(DataComponents.CUSTOM_DATA)) {
            CompoundTag tag = stack.get(DataComponents.CUSTOM_DATA).copyTag();
            if (tag.contains(SWITCHES_TAG)) {
                // The compound comes from a copied tag, so changing it does not change the stack.
                return tag.getCompound(SWITCHES_TAG);
            }
        }
        // A fresh empty compound is returned when nothing is stored.
        return new CompoundTag();
    }
}
