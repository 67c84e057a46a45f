// Stand-in for Minecraft's ServerPlayer: only what gtbcs_spell_lib calls, and the host's death and respawn order.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.util.Tuple;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.living.LivingExperienceDropEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.event.DropRulesEvent;
import top.theillusivec4.curios.api.type.capability.ICurio.DropRule;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public class ServerPlayer extends Player {
    private static final String PERSISTED_NBT_TAG = "PlayerPersisted";

    public ServerPlayer(Level level) {
        super(level);
    }

    /**
     * The death: LivingDeathEvent; the main inventory dropped and emptied; LivingDropsEvent (cancelled: nothing
     * spawned); Curios' DropRulesEvent and the curios no override keeps dropped; LivingExperienceDropEvent
     * (cancelled: no orb).
     */
    public void die(DamageSource cause) {
        if (NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, cause)).isCanceled()) {
            return;
        }
        List<ItemEntity> drops = new ArrayList<>();
        // Only the main compartment drops here, whatever the keepInventory game rule or Curse of
        // Vanishing says; the game's Inventory.dropAll also drops armour and the offhand.
        NonNullList<ItemStack> items = getInventory().items;
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).isEmpty()) {
                drops.add(new ItemEntity(level(), getX(), getY(), getZ(), items.get(i)));
                items.set(i, ItemStack.EMPTY);
            }
        }
        if (!NeoForge.EVENT_BUS.post(new LivingDropsEvent(this, cause, drops, false)).isCanceled()) {
            drops.forEach(level()::addFreshEntity);
        }
        CuriosApi.getCuriosInventory(this).ifPresent(curios -> {
            DropRulesEvent rules = NeoForge.EVENT_BUS.post(new DropRulesEvent(this, curios, cause, false));
            curios.getCurios().values().forEach(handler -> {
                for (IDynamicStackHandler stacks : List.of(handler.getStacks(), handler.getCosmeticStacks())) {
                    for (int i = 0; i < stacks.getSlots(); i++) {
                        ItemStack stack = stacks.getStackInSlot(i);
                        DropRule rule = rules.getOverrides().stream().filter(override -> override.getA().test(stack))
                                .map(Tuple::getB).findFirst().orElse(DropRule.DEFAULT);
                        if (!stack.isEmpty() && rule != DropRule.ALWAYS_KEEP) {
                            if (rule != DropRule.DESTROY) {
                                level().addFreshEntity(new ItemEntity(level(), getX(), getY(), getZ(), stack));
                            }
                            stacks.setStackInSlot(i, ItemStack.EMPTY);
                        }
                    }
                }
            });
        });
        // One orb carries all the experience and no attacking player is passed. The game splits
        // experience over several orbs with ExperienceOrb.award and gives none when keepInventory
        // is on.
        LivingExperienceDropEvent experience = NeoForge.EVENT_BUS.post(
                new LivingExperienceDropEvent(this, null, Math.min(experienceLevel * 7, 100)));
        if (!experience.isCanceled() && experience.getDroppedExperience() > 0) {
            level().addFreshEntity(new ExperienceOrb(level(), getX(), getY(), getZ(), experience.getDroppedExperience()));
        }
    }

    /** Called on the new player at respawn: PlayerPersisted is carried over, then PlayerEvent.Clone is posted. */
    public void restoreFrom(ServerPlayer that, boolean keepEverything) {
        // Only keepEverything copies the inventory and experience here; the game also copies them
        // when the keepInventory game rule is on.
        if (keepEverything) {
            getInventory().replaceWith(that.getInventory());
            experienceLevel = that.experienceLevel;
            totalExperience = that.totalExperience;
            experienceProgress = that.experienceProgress;
        }
        if (that.getPersistentData().contains(PERSISTED_NBT_TAG)) {
            getPersistentData().put(PERSISTED_NBT_TAG, that.getPersistentData().getCompound(PERSISTED_NBT_TAG).copy());
        }
        NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(this, that, !keepEverything));
    }
}
