package com.ralberex.spelllib;

import static org.junit.jupiter.api.Assertions.*;

import com.ralberex.spelllib.init.GSLItems;
import com.ralberex.spelllib.item.TreasurePouchItem;
import com.ralberex.spelllib.tooltip.TreasurePouchTooltip;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.loading.StandInHost;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TreasurePouchTest {
    private static final Item ARROW = item("arrow", new Item.Properties());
    /**
     * Stacks to 1, so each sword needs a slot of its own.
     */
    private static final Item SWORD = item("iron_sword", new Item.Properties().stacksTo(1));
    private Level level;
    private ServerPlayer player;

    private static Item item(String name, Item.Properties properties) {
        // The default namespace gives the ids minecraft:arrow and minecraft:iron_sword that the
        // tooltip lines show.
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), new Item(properties)).value();
    }

    @BeforeEach
    void setUp() {
        StandInHost.load();
        level = new Level(false);
        player = new ServerPlayer(level);
    }

    private static ItemStack hoard() {
        // Two stacks of 40 arrows, an empty stack and a sword. The tooltip shows the arrows as one
        // entry of 80, with the sword right after it.
        return TreasurePouchItem.create(Component.literal("Dragon Hoard"),
                List.of(new ItemStack(ARROW, 40), new ItemStack(ARROW, 40), ItemStack.EMPTY, new ItemStack(SWORD)));
    }

    private static List<String> hover(ItemStack pouch) {
        GuiGraphics graphics = new GuiGraphics(Minecraft.getInstance());
        graphics.renderTooltip(Minecraft.getInstance().font, pouch, 0, 0);
        return graphics.lines();
    }

    private void use(ItemStack pouch) {
        player.setItemInHand(InteractionHand.MAIN_HAND, pouch);
        pouch.getItem().use(level, player, InteractionHand.MAIN_HAND);
    }

    private static int count(List<ItemStack> stacks, Item item) {
        return stacks.stream().filter(stack -> stack.getItem() == item).mapToInt(ItemStack::getCount).sum();
    }

    @Test
    void pouchIsNamedShowsItsLootAndGivesItOnUse() {
        ItemStack pouch = hoard();
        assertEquals("Dragon Hoard", pouch.getHoverName().getString());
        List<String> lines = hover(pouch);
        // The name comes first, then the hint 10 below. The loot entries follow in a row 18 apart,
        // starting at x 12.
        assertEquals("text 12 -12 #FFFFFFFF Dragon Hoard", lines.get(0));
        assertEquals("text 12 -2 #FFFFFFFF Use to open", lines.get(1));
        assertTrue(lines.contains("item 12 8 80 minecraft:arrow"));
        assertTrue(lines.contains("item 30 8 1 minecraft:iron_sword"));

        use(pouch);
        // Using the pouch outside creative mode uses it up completely.
        assertTrue(pouch.isEmpty());
        assertEquals(80, count(player.getInventory().items, ARROW));
        assertEquals(1, count(player.getInventory().items, SWORD));
    }

    @Test
    void equalStacksMergeAndOnlyTenAreShown() {
        ItemStack bent = new ItemStack(ARROW, 5);
        bent.set(DataComponents.CUSTOM_NAME, Component.literal("Bent"));
        // Worked: 10 merged arrows, the 5 named Bent and 11 items of new types make 13 entries; 10
        // are shown and 3 are hidden.
        List<ItemStack> loot = new ArrayList<>(List.of(new ItemStack(ARROW, 5), bent, new ItemStack(ARROW, 5)));
        for (int i = 0; i < 11; i++) {
            // Each new Item is a type of its own, so none of these stacks merge.
            loot.add(new ItemStack(new Item(new Item.Properties())));
        }
        ItemStack pouch = TreasurePouchItem.create(Component.literal("Junk"), loot);

        TreasurePouchTooltip image = (TreasurePouchTooltip) pouch.getItem().getTooltipImage(pouch).orElseThrow();
        assertEquals(10, image.displayed().size());
        assertEquals(3, image.hiddenCount());
        List<String> lines = hover(pouch);
        assertEquals(10, lines.stream().filter(line -> line.startsWith("item ")).count());
        // The hidden count is the tooltip's last line.
        assertTrue(lines.get(lines.size() - 1).endsWith(" and 3 more"));
        // the two plain arrow stacks merge; the named one stays apart
        assertEquals(10, image.displayed().get(0).getCount());
        // Entries keep the loot's order: the merged arrows first, then Bent.
        assertEquals("Bent", image.displayed().get(1).getHoverName().getString());
        assertEquals(5, image.displayed().get(1).getCount());
        // A pouch stack made without loot has no tooltip image at all.
        ItemStack empty = new ItemStack(GSLItems.TREASURE_POUCH.get());
        assertTrue(empty.getItem().getTooltipImage(empty).isEmpty());
    }

    @Test
    void fullInventoryDropsTheLootAndCreativeKeepsThePouch() {
        // Slots 1 to 35 of the 36 get swords that cannot stack, so the loot finds no room and
        // falls to the ground.
        for (int slot = 1; slot < 36; slot++) {
            player.getInventory().items.set(slot, new ItemStack(SWORD));
        }
        ItemStack pouch = hoard();
        use(pouch);
        // Drops are looked for within 5 blocks of the origin.
        List<ItemStack> dropped = level.getEntitiesOfClass(ItemEntity.class, new AABB(-5, -5, -5, 5, 5, 5)).stream()
                .map(ItemEntity::getItem).toList();
        assertEquals(80, count(dropped, ARROW));
        assertEquals(1, count(dropped, SWORD));

        // instabuild is the creative flag; with it set, the pouch is not used up.
        player.getAbilities().instabuild = true;
        ItemStack kept = hoard();
        use(kept);
        assertEquals(1, kept.getCount());
    }
}
