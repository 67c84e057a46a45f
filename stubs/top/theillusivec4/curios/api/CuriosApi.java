// Stand-in for Curios' CuriosApi: only what gtbcs_spell_lib calls.
package top.theillusivec4.curios.api;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public final class CuriosApi {
    // The curios inventory attached to each entity; players get a ring and a necklace slot.
    private static final Map<LivingEntity, ICuriosItemHandler> INVENTORIES = new WeakHashMap<>();

    /**
     * Only players get an inventory in this stub. Each is built once per entity, with one necklace
     * slot and one ring slot and a matching cosmetic slot for each. In Curios, slot types and
     * counts come from data, and other entities can have inventories too.
     */
    public static Optional<ICuriosItemHandler> getCuriosInventory(LivingEntity livingEntity) {
        if (!(livingEntity instanceof Player)) {
            return Optional.empty();
        }
        return Optional.of(INVENTORIES.computeIfAbsent(livingEntity, entity -> {
            Map<String, ICurioStacksHandler> curios = new LinkedHashMap<>();
            curios.put("necklace", new StacksHandler(new Stacks(new ItemStack[1]), new Stacks(new ItemStack[1])));
            curios.put("ring", new StacksHandler(new Stacks(new ItemStack[1]), new Stacks(new ItemStack[1])));
            return new CuriosInventory(curios);
        }));
    }

    private record CuriosInventory(Map<String, ICurioStacksHandler> getCurios) implements ICuriosItemHandler {
        @Override
        public Optional<ICurioStacksHandler> getStacksHandler(String identifier) {
            return Optional.ofNullable(getCurios.get(identifier));
        }
    }

    private record StacksHandler(IDynamicStackHandler getStacks, IDynamicStackHandler getCosmeticStacks)
            implements ICurioStacksHandler {
    }

    private record Stacks(ItemStack[] stacks) implements IDynamicStackHandler {
        @Override
        public int getSlots() {
            return stacks.length;
        }

        @Override
        public ItemStack getStackInSlot(int slot) {
            return stacks[slot] == null ? ItemStack.EMPTY : stacks[slot];
        }

        @Override
        public void setStackInSlot(int slot, ItemStack stack) {
            stacks[slot] = stack;
        }
    }
}
