// Stand-in for Minecraft's DefaultAttributes: only what gtbcs_spell_lib calls. The attribute supplier of every
// living entity type; the stand-in loader applies EntityAttributeModificationEvent to it.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class DefaultAttributes {
    /**
     * Player and zombie get empty suppliers here; in Minecraft their suppliers hold base values
     * such as max health and movement speed.
     */
    private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> SUPPLIERS = new LinkedHashMap<>(Map.of(
            EntityType.PLAYER, AttributeSupplier.builder().build(),
            EntityType.ZOMBIE, AttributeSupplier.builder().build()));

    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
        return SUPPLIERS.getOrDefault(type, AttributeSupplier.builder().build());
    }

    public static boolean hasSupplier(EntityType<?> type) {
        return SUPPLIERS.containsKey(type);
    }

    public static Map<EntityType<? extends LivingEntity>, AttributeSupplier> suppliers() {
        return SUPPLIERS;
    }
}
