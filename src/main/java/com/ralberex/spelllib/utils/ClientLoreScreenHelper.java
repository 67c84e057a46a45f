/*
 * Opens the lore book screen on the client: it reads the local player's stack in the given hand,
 * checks that the stack is an AbstractLoreItem, and sets a new LoreScreenRenderer for that stack
 * as the current screen.
 */
package com.ralberex.spelllib.utils;

import com.ralberex.spelllib.item.AbstractLoreItem;
import com.ralberex.spelllib.render.screen.LoreScreenRenderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * Client only. Kept apart from OpenLoreScreenPacket so the packet class never loads client classes
 * on a dedicated server.
 */
@OnlyIn(Dist.CLIENT)
public class ClientLoreScreenHelper {

    /**
     * Opens the lore screen for the local player's stack in the given hand. Nothing opens when
     * there is no player or the hand no longer holds a lore item.
     */
    public static void openLoreScreen(InteractionHand hand) {
        Minecraft minecraft = Minecraft.getInstance();
        LocalPlayer player = minecraft.player;
        // minecraft.player is null while no world is loaded.
        if (player == null) return;

        ItemStack stack = player.getItemInHand(hand);
        if (stack.getItem() instanceof AbstractLoreItem) {
            minecraft.setScreen(new LoreScreenRenderer(stack));
        }
    }
}
