package com.ralberex.spelllib.utils;

import com.ralberex.spelllib.entity.IKeepInventoryEntity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public class GSLKeepInventory {
	private static final String KEEP_INVENTORY_TAG = "GSLKeepInventory";
	private static final String KEEP_EXPERIENCE_TAG = "GSLKeepExperience";

	private static final double MAX_SCAN_RANGE = 128.0D;

	/** Finds an active boss that should preserve this player, if one is nearby. */
	public static IKeepInventoryEntity findKeepInventorySource(Player player) {
		IKeepInventoryEntity source = null;

		// Runs only on the server; on the client it always returns null.
		if (!player.level().isClientSide) {
			AABB area = player.getBoundingBox().inflate(MAX_SCAN_RANGE);
			for (LivingEntity entity : player.level().
					getEntitiesOfClass(LivingEntity.class, area)) {
				if (entity instanceof IKeepInventoryEntity boss &&
						!entity.isRemoved() &&
						boss.isKeepInventoryActive() &&
						boss.keepInventoryFor(player)) {
					// The search box only reaches MAX_SCAN_RANGE, so larger ranges are capped: a
					// range of 200 becomes 128, compared against 16384 squared.
					double range = Math.min(boss.getKeepInventoryRange(), MAX_SCAN_RANGE);
					if (player.distanceToSqr(entity) <= range * range) {
						source = boss;
						// The first qualifying boss in iteration order wins.
						break;
					}
				}
			}
		}

		return source;
	}

	/** Marks a player as someone their source boss has agreed to protect. */
	public static void mark(Player player, IKeepInventoryEntity source) {
		CompoundTag data = persistedData(player);
		data.putBoolean(KEEP_INVENTORY_TAG, true);
		data.putBoolean(KEEP_EXPERIENCE_TAG, source.shouldKeepExperience());
	}

	/** True when this player should receive their inventory back on respawn. */
	public static boolean isMarked(Player player) {
		return persistedData(player).getBoolean(KEEP_INVENTORY_TAG);
	}

	/** True when this player's experience state should also be restored on respawn. */
	public static boolean keepsExperience(Player player) {
		return persistedData(player).getBoolean(KEEP_EXPERIENCE_TAG);
	}

	/** Copies the original player's inventory into the respawning player and clears the mark. */
	public static void restoreInventory(Player original, Player respawned) {
		respawned.getInventory().replaceWith(original.getInventory());
		if (keepsExperience(original)) {
			respawned.experienceLevel = original.experienceLevel;
			respawned.totalExperience = original.totalExperience;
			respawned.experienceProgress = original.experienceProgress;
		}

		// The PlayerPersisted tag carries over to the respawned player, so the mark is cleared
		// there to keep later deaths from restoring again.
		CompoundTag data = persistedData(respawned);
		data.remove(KEEP_INVENTORY_TAG);
		data.remove(KEEP_EXPERIENCE_TAG);
	}

	private static CompoundTag persistedData(Player player) {
		CompoundTag root = player.getPersistentData();
		// A missing key would return a detached tag, so writes would be lost without storing it
		// first.
		if (!root.contains("PlayerPersisted")) {
			root.put("PlayerPersisted", new CompoundTag());
		}
		return root.getCompound("PlayerPersisted");
	}

	/** Copies the Curios stacks and cosmetic stacks of the original player into the respawned one. */
	public static void restoreCurios(Player original, Player respawned) {
		// Slot types missing on the respawned player are skipped.
		CuriosApi.getCuriosInventory(original).ifPresent(originalInventory ->
				CuriosApi.getCuriosInventory(respawned).ifPresent(respawnedInventory ->
						originalInventory.getCurios().forEach((identifier, originalHandler) ->
								respawnedInventory.getStacksHandler(identifier).ifPresent(respawnedHandler -> {
									copyStacks(originalHandler.getStacks(), respawnedHandler.getStacks());
									copyStacks(originalHandler.getCosmeticStacks(), respawnedHandler.getCosmeticStacks());
								}))));
	}

	private static void copyStacks(IDynamicStackHandler from, IDynamicStackHandler to) {
		// Only overlapping slots are copied; extra slots keep their contents. Stacks are copied so
		// neither player shares instances.
		int slots = Math.min(from.getSlots(), to.getSlots());
		for (int i = 0; i < slots; i++) {
			to.setStackInSlot(i, from.getStackInSlot(i).copy());
		}
	}

}
