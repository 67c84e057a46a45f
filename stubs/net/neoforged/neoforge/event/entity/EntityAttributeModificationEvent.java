// Stand-in for NeoForge's EntityAttributeModificationEvent: only what gtbcs_spell_lib calls.
package net.neoforged.neoforge.event.entity;

import java.util.List;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.neoforged.bus.api.Event;

public class EntityAttributeModificationEvent extends Event {
    private final Map<EntityType<? extends LivingEntity>, AttributeSupplier.Builder> entityAttributes;

    public EntityAttributeModificationEvent(Map<EntityType<? extends LivingEntity>, AttributeSupplier.Builder> entityAttributes) {
        this.entityAttributes = entityAttributes;
    }

    public void add(EntityType<? extends LivingEntity> entityType, Holder<Attribute> attribute, double value) {
        AttributeSupplier.Builder builder = entityAttributes.get(entityType);
        // A type without a builder throws here, while NeoForge starts an empty builder for it
        // instead.
        if (builder == null) {
            throw new NullPointerException("Entity type " + entityType + " has no attribute supplier");
        }
        builder.add(attribute, value);
    }

    public void add(EntityType<? extends LivingEntity> entityType, Holder<Attribute> attribute) {
        add(entityType, attribute, attribute.value().getDefaultValue());
    }

    public List<EntityType<? extends LivingEntity>> getTypes() {
        return List.copyOf(entityAttributes.keySet());
    }
}
