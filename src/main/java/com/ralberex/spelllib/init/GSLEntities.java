/*
 * Declares five entity types in the gtbcs_spell_lib namespace through one deferred register, which
 * register must attach to the mod event bus. Four of them are zero-sized effect entities for
 * screen shake, following screen shake, screen flash and power inversion. Those four share the
 * same builder settings: they cannot be summoned by command, and their update interval is
 * Integer.MAX_VALUE, so movement updates are effectively never resent after spawning. The fifth,
 * the painting, is a 1 by 1 entity with a short client tracking range. Every type is built with a
 * full namespace:path string that matches the name it is registered under.
 */
package com.ralberex.spelllib.init;

import com.ralberex.spelllib.entity.GSLFollowingScreenShakeEntity;
import com.ralberex.spelllib.entity.GSLPowerInversionEntity;
import com.ralberex.spelllib.entity.GSLScreenFlashEntity;
import com.ralberex.spelllib.entity.GSLScreenShakeEntity;
import com.ralberex.spelllib.entity.misc.painting.GSLPaintingEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class GSLEntities {

        /**
         * Because static fields initialise in the order they appear, this must stay above the
         * holders that call it.
         */
        private static final DeferredRegister<EntityType<?>> ENTITIES =
        DeferredRegister.create(Registries.ENTITY_TYPE, "gtbcs_spell_lib");

        public static void register(IEventBus eventBus) {
            ENTITIES.register(eventBus);
        }
        /**
         * A size of zero gives the entity no hitbox, and the maximum update interval means its
         * position is never meant to be refreshed. A shake has to stay where it was spawned.
         */
        public static final DeferredHolder<EntityType<?>, EntityType<GSLScreenShakeEntity>> GSL_SCREEN_SHAKE = ENTITIES.register(
                "gsl_screen_shake", () -> EntityType.Builder
                        .<GSLScreenShakeEntity>of(GSLScreenShakeEntity::new, MobCategory.MISC)
                        .noSummon()
                        .sized(0, 0)
                        .setUpdateInterval(Integer.MAX_VALUE) // this shouldn't move... ever
                        .build(ResourceLocation.fromNamespaceAndPath("gtbcs_spell_lib", "gsl_screen_shake").toString())
        );

        /**
         * The settings match the fixed shake exactly, so anything that follows a target must do so
         * through the entity's own logic, not through tracker position updates.
         */
        public static final DeferredHolder<EntityType<?>, EntityType<GSLFollowingScreenShakeEntity>> GSL_FOLLOWING_SCREEN_SHAKE = ENTITIES.register(
                "gsl_following_screen_shake", () -> EntityType.Builder
                        .<GSLFollowingScreenShakeEntity>of(GSLFollowingScreenShakeEntity::new, MobCategory.MISC)
                        .noSummon()
                        .sized(0, 0)
                        .setUpdateInterval(Integer.MAX_VALUE) // this shouldn't move... ever
                        .build(ResourceLocation.fromNamespaceAndPath("gtbcs_spell_lib", "gsl_following_screen_shake").toString())
        );

        public static final DeferredHolder<EntityType<?>, EntityType<GSLScreenFlashEntity>> GSL_SCREEN_FLASH = ENTITIES.register(
                "gsl_screen_flash", () -> EntityType.Builder
                        .<GSLScreenFlashEntity>of(GSLScreenFlashEntity::new, MobCategory.MISC)
                        .noSummon()
                        .sized(0, 0)
                        .setUpdateInterval(Integer.MAX_VALUE) // this shouldn't move... ever
                        .build(ResourceLocation.fromNamespaceAndPath("gtbcs_spell_lib", "gsl_screen_flash").toString())
        );

        /**
         * If another zero-sized effect entity is added, it should copy this same builder chain,
         * and the id passed to build should be kept equal to the registered name.
         */
        public static final DeferredHolder<EntityType<?>, EntityType<GSLPowerInversionEntity>> GSL_POWER_INVERSION = ENTITIES.register(
                "gsl_power_inversion", () -> EntityType.Builder
                        .<GSLPowerInversionEntity>of(GSLPowerInversionEntity::new, MobCategory.MISC)
                        .noSummon()
                        .sized(0, 0)
                        .setUpdateInterval(Integer.MAX_VALUE) // this shouldn't move... ever
                        .build(ResourceLocation.fromNamespaceAndPath("gtbcs_spell_lib", "gsl_power_inversion").toString())
        );

        // 添加画作实体注册
        public static final DeferredHolder<EntityType<?>, EntityType<GSLPaintingEntity>> GSL_PAINTING = ENTITIES.register(
                "gsl_painting", () -> EntityType.Builder
                        .<GSLPaintingEntity>of(GSLPaintingEntity::new, MobCategory.MISC)
                        .noSummon() // 不能通过 summon 命令生成
                        .sized(1F, 1F)
                        .clientTrackingRange(10) // 实体跟踪范围
                        .build(ResourceLocation.fromNamespaceAndPath("gtbcs_spell_lib", "gsl_painting").toString())
        );

    }
