/*
 * A curio item built on CurioBaseItem that only adds a stack size of one to the properties it is
 * given.
 */
package com.ralberex.spelllib.item.test_items;

import io.redspace.ironsspellbooks.item.curios.CurioBaseItem;

import net.minecraft.world.item.Item;

public class ExampleEchoCurio extends CurioBaseItem {

    public ExampleEchoCurio(Item.Properties properties) {
        // A curio fills one slot, so a stack holds a single item.
        super(properties.stacksTo(1));
    }
}
