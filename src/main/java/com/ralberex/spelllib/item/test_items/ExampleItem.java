/*
 * Plain item that stacks to 64 and is fire resistant.
 */
package com.ralberex.spelllib.item.test_items;

import net.minecraft.world.item.Item;

public class ExampleItem extends Item {

    public ExampleItem() {
        super(new Properties()
                .stacksTo(64)
                .fireResistant());
    }
}
