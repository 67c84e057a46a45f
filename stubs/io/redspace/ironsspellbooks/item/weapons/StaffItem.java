// Stand-in for Iron's Spells' StaffItem: only what gtbcs_spell_lib calls.
package io.redspace.ironsspellbooks.item.weapons;

import net.minecraft.world.item.Item;

public class StaffItem extends Item {
    public StaffItem(Item.Properties properties) {
        super(properties);
    }
}
