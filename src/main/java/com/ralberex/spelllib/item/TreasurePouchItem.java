/*
 * Item that stores a fixed list of item stacks in a data component and hands them to the player
 * when used. create builds a pouch from loot by skipping empty stacks, copying the rest and
 * setting the display name. getStoredItems returns fresh copies, so changing them does not touch
 * the component. The tooltip image merges identical stacks and caps how many entries show. On the
 * server, use gives each stored stack to the inventory, drops what does not fit and consumes the
 * pouch unless the player is in creative building mode.
 */
package com.ralberex.spelllib.item;

import com.ralberex.spelllib.component.PouchContents;
import com.ralberex.spelllib.init.GSLDataComponents;
import com.ralberex.spelllib.init.GSLItems;
import com.ralberex.spelllib.tooltip.TreasurePouchTooltip;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class TreasurePouchItem extends Item {
    /**
     * The maximum number of distinct merged entries drawn; any further entries are only counted as
     * hidden.
     */
    private static final int MAX_TOOLTIP_ENTRIES = 10;

    public TreasurePouchItem(Properties properties) {
        super(properties);
    }

    public static ItemStack create(Component lootName, List<ItemStack> loot) {
        ItemStack pouch = new ItemStack(GSLItems.TREASURE_POUCH.get());
        List<ItemStack> storedItems = new ArrayList<>();
        for (ItemStack stack : loot) {
            // Empty stacks are skipped, and copies keep the pouch apart from the caller's list.
            if (!stack.isEmpty()) {
                storedItems.add(stack.copy());
            }
        }

        pouch.set(GSLDataComponents.POUCH_CONTENTS.get(), new PouchContents(storedItems));
        pouch.set(DataComponents.ITEM_NAME, lootName);
        return pouch;
    }

    public static List<ItemStack> getStoredItems(ItemStack stack) {
        List<ItemStack> storedItems = new ArrayList<>();
        // Each stored stack is copied, so callers can change or hand out the results freely.
        for (ItemStack item : GSLDataComponents.POUCH_CONTENTS.get(stack).items()) {
            storedItems.add(item.copy());
        }
        return storedItems;
    }

    @Override
    public Optional<TooltipComponent> getTooltipImage(ItemStack stack) {
        List<ItemStack> storedItems = getStoredItems(stack);
        if (storedItems.isEmpty()) {
            // An empty pouch shows no tooltip image at all.
            return Optional.empty();
        }

        List<ItemStack> mergedItems = new ArrayList<>();
        // Stacks merge only when both item and components match; [3 apples, 2 apples, 1 sword]
        // becomes [5 apples, 1 sword]. Merged counts may go past the normal stack size, since they
        // are only displayed.
        for (ItemStack item : storedItems) {
            ItemStack existingStack = mergedItems.stream()
                    .filter(merged -> ItemStack.isSameItemSameComponents(merged, item))
                    .findFirst()
                    .orElse(null);

            if (existingStack == null) {
                mergedItems.add(item.copy());
            } else {
                existingStack.setCount(existingStack.getCount() + item.getCount());
            }
        }

        // With 13 merged entries, the first 10 are shown and hiddenCount is 3; with 4 entries, all
        // are shown and hiddenCount is 0.
        int hiddenCount = Math.max(0, mergedItems.size() - MAX_TOOLTIP_ENTRIES);
        return Optional.of(
                new TreasurePouchTooltip(mergedItems.subList(0, Math.min(mergedItems.size(), MAX_TOOLTIP_ENTRIES)), hiddenCount)
        );
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
        tooltipComponents.add(Component.translatable("item.gtbcs_spell_lib.treasure_pouch.open")
                .withStyle(ChatFormatting.DARK_GRAY)
                .withStyle(ChatFormatting.ITALIC));
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        ItemStack pouchStack = player.getItemInHand(usedHand);
        if (!level.isClientSide) {
            for (ItemStack item : getStoredItems(pouchStack)) {
                // When add returns false the stack did not fully fit, and what remains of it is
                // dropped near the player.
                if (!player.getInventory().add(item)) {
                    player.drop(item, false, false);
                }
            }

            // instabuild is the creative-mode ability flag, so creative players keep the pouch and
            // can open it again.
            if (!player.getAbilities().instabuild) {
                pouchStack.shrink(1);
            }
        }

        // On the client this is SUCCESS; on the server, where the items were handed out, it is
        // CONSUME.
        return InteractionResultHolder.sidedSuccess(pouchStack, level.isClientSide);
    }
}
