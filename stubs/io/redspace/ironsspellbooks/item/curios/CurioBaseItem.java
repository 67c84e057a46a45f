// Stand-in for Iron's Spells' CurioBaseItem: only what gtbcs_spell_lib calls.
package io.redspace.ironsspellbooks.item.curios;

import net.minecraft.world.item.Item;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class CurioBaseItem extends Item implements ICurioItem {
    public CurioBaseItem(Item.Properties properties) {
        super(properties);
    }
}
