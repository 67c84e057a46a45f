/*
 * Wraps a pouch's stored stacks in a record so they can be a data component value: CODEC saves
 * them as a list of item stacks, STREAM_CODEC sends them over the network, and EMPTY stands for a
 * pouch holding nothing.
 */
package com.ralberex.spelllib.component;

import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;

/**
 * The loot stored in a treasure pouch.
 */
public record PouchContents(List<ItemStack> items) {
    public static final PouchContents EMPTY = new PouchContents(List.of());

    public static final Codec<PouchContents> CODEC =
            ItemStack.CODEC.listOf().xmap(PouchContents::new, PouchContents::items);

    public static final StreamCodec<RegistryFriendlyByteBuf, PouchContents> STREAM_CODEC =
            ItemStack.LIST_STREAM_CODEC.map(PouchContents::new, PouchContents::items);
}
