// Stand-in for Minecraft's EquipmentSlot: only what gtbcs_spell_lib calls.
package net.minecraft.world.entity;

/**
 * Only the two hand slots exist in this stub; Minecraft also has armour and body slots.
 */
public enum EquipmentSlot {
    MAINHAND,
    OFFHAND
}
