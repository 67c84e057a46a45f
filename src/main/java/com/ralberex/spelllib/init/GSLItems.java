/*
 * Creates the mod's items through a deferred register in the gtbcs_spell_lib namespace, and
 * register must attach it to the mod event bus. The items include an echo curio, three example or
 * test items, a treasure pouch and a 2 by 2 painting item. getItems exposes the register's entries
 * so callers can loop over everything declared here without listing each one.
 */
package com.ralberex.spelllib.init;

import com.ralberex.spelllib.item.AbstractPaintingItem;
import com.ralberex.spelllib.item.TreasurePouchItem;
import com.ralberex.spelllib.item.test_items.CriticalStrikeStaffItem;
import com.ralberex.spelllib.item.test_items.ExampleEchoCurio;
import com.ralberex.spelllib.item.test_items.ExampleItem;
import com.ralberex.spelllib.item.test_items.ExampleLoreItem;

import java.util.Collection;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class GSLItems {

    /**
     * This must stay above every item field, because static fields initialise from top to bottom.
     */
    private static final DeferredRegister<Item> ITEMS =
          DeferredRegister.create(Registries.ITEM, "gtbcs_spell_lib");
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
    // ---- 注册所有你的物品 ----

    // 示例：法术饰品
    public static final Supplier<Item> TEST_ECHO = ITEMS.register("gsl_test_echo",
            () -> new ExampleEchoCurio(new Item.Properties()));

    // 示例：普通物品
    public static final Supplier<Item> TEST_ITEM = ITEMS.register("gsl_example_item", ExampleItem::new);

    public static final Supplier<Item> EXAMPLE_LORE_ITEM = ITEMS.register("gsl_example_lore_item", ExampleLoreItem::new);

    public static final Supplier<Item> EXAMPLE_CRITICAL_STAFF = ITEMS.register("gsl_example_crit_staff", CriticalStrikeStaffItem::new);

    /**
     * The pouch cannot stack beyond one and carries epic rarity.
     */
    public static final Supplier<Item> TREASURE_POUCH = ITEMS.register("treasure_pouch",
            () -> new TreasurePouchItem(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC)));

    // 添加画作物品
    public static final Supplier<Item> PAINTING_SPELL_LIB = ITEMS.register("painting_spell_lib",
            () -> new AbstractPaintingItem(
                    ResourceLocation.fromNamespaceAndPath("gtbcs_spell_lib", "spell_lib"), // 图片的 namespace/path: "gtbcs_spell_lib:spell_lib"
                    2, // 画作宽度（格）
                    2, // 画作高度（格）
                    new Item.Properties()
            )
    );

    // ---- END ----

    // 返回所有已注册的物品
    public static Collection<DeferredHolder<Item, ? extends Item>> getItems() {
        // Any item registered in this class appears here automatically, so new items need no
        // separate list update.
        return ITEMS.getEntries();
    }

}
