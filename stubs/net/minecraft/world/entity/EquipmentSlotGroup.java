// Stand-in for Minecraft's EquipmentSlotGroup: only what gtbcs_spell_lib calls.
package net.minecraft.world.entity;

/**
 * Only the hand groups exist here; Minecraft also has armour groups.
 */
public enum EquipmentSlotGroup {
    ANY,
    MAINHAND,
    OFFHAND,
    HAND;

    public boolean test(EquipmentSlot slot) {
        return this == ANY || this == HAND || name().equals(slot.name());
    }
}
