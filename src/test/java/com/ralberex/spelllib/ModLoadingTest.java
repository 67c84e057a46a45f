/*
 * Loads the mod once and checks that it registers exactly what it offers: items, entity types,
 * attributes, a data component, a network payload, key mappings, renderers, a tooltip factory and
 * a display name. It then checks that each custom attribute reads 1.0 on both a player and a
 * zombie. paths() limits each registry to the mod's namespace, so vanilla entries never affect the
 * equality checks.
 */
package com.ralberex.spelllib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.ralberex.spelllib.init.GSLAttributeRegistry;
import com.ralberex.spelllib.render.tooltip.ClientTreasurePouchTooltip;
import com.ralberex.spelllib.tooltip.TreasurePouchTooltip;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.StandInHost;
import net.neoforged.neoforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.Test;

class ModLoadingTest {
    /**
     * Returns paths only, so each check is a plain set comparison in which order plays no part.
     */
    private static Set<String> paths(Registry<?> registry) {
        return registry.keySet().stream().filter(id -> id.getNamespace().equals("gtbcs_spell_lib"))
                .map(ResourceLocation::getPath).collect(Collectors.toSet());
    }

    @Test
    void theModLoadsAndRegistersWhatItOffers() {
        StandInHost.load();

        assertEquals(Set.of("gsl_test_echo", "gsl_example_item", "gsl_example_lore_item", "gsl_example_crit_staff",
                "treasure_pouch", "painting_spell_lib"), paths(BuiltInRegistries.ITEM));
        assertEquals(Set.of("gsl_screen_shake", "gsl_following_screen_shake", "gsl_screen_flash", "gsl_power_inversion",
                "gsl_painting"), paths(BuiltInRegistries.ENTITY_TYPE));
        assertEquals(Set.of("spell_damage", "magic_projectile_damage", "spell_crit_chance", "spell_crit_damage",
                "elemental_permeability"), paths(BuiltInRegistries.ATTRIBUTE));
        assertEquals(Set.of("pouch_contents"), paths(BuiltInRegistries.DATA_COMPONENT_TYPE));
        // The whole registered key set is compared, so this is the only payload registered at all,
        // not just within the namespace.
        assertEquals(Set.of(ResourceLocation.fromNamespaceAndPath("gtbcs_spell_lib", "open_lore_screen")),
                PayloadRegistrar.registered().keySet());
        // Takes the first RegisterKeyMappingsEvent fired during loading and throws if there is
        // none.
        RegisterKeyMappingsEvent keys = StandInHost.loadingEvents().stream().filter(RegisterKeyMappingsEvent.class::isInstance)
                .map(RegisterKeyMappingsEvent.class::cast).findFirst().orElseThrow();
        // A list is compared here, so order counts: previous comes before next.
        assertEquals(List.of("key.gtbcs_spell_lib.lore_item_previous", "key.gtbcs_spell_lib.lore_item_next"),
                keys.getKeyMappings().stream().map(KeyMapping::getName).toList());
        // Five renderers in the mod namespace, one for each of the five entity types checked
        // above.
        assertEquals(5, EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context()).keySet().stream()
                .filter(type -> BuiltInRegistries.ENTITY_TYPE.getKey(type).getNamespace().equals("gtbcs_spell_lib")).count());
        // The factory turns the common pouch tooltip data into its client-side component.
        assertInstanceOf(ClientTreasurePouchTooltip.class,
                RegisterClientTooltipComponentFactoriesEvent.create(new TreasurePouchTooltip(List.of(), 0)));
        assertEquals("GTBCS Spell Lib", ModList.get().getModContainerById("gtbcs_spell_lib").orElseThrow().getModInfo().getDisplayName());

        Level level = new Level(false);
        // Both a player and a zombie read 1.0 for every attribute, so the attributes are attached
        // to players and to mobs alike.
        for (LivingEntity entity : List.of(new ServerPlayer(level), EntityType.ZOMBIE.create(level))) {
            for (var attribute : List.of(GSLAttributeRegistry.SPELL_DAMAGE, GSLAttributeRegistry.MAGIC_PROJECTILE_DAMAGE,
                    GSLAttributeRegistry.SPELL_CRIT_CHANCE, GSLAttributeRegistry.SPELL_CRIT_DAMAGE, GSLAttributeRegistry.ELEMENTAL_PERMEABILITY)) {
                assertEquals(1.0, entity.getAttributeValue(attribute), 1e-9);
            }
        }
    }
}
