package com.ralberex.spelllib.events;

import com.ralberex.spelllib.entity.IKeepInventoryEntity;
import com.ralberex.spelllib.init.GSLAttributeRegistry;
import com.ralberex.spelllib.utils.GSLKeepInventory;

import io.redspace.ironsspellbooks.api.events.SpellDamageEvent;
import io.redspace.ironsspellbooks.entity.spells.AbstractMagicProjectile;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.living.LivingExperienceDropEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import top.theillusivec4.curios.api.event.DropRulesEvent;
import top.theillusivec4.curios.api.type.capability.ICurio;

/**
 * Common-side listener for spell damage, death cloning, experience and curio drops.
 */
@EventBusSubscriber(modid = "gtbcs_spell_lib")
public class ServerEvents {

    // Crit chance attribute value that corresponds to no crit chance.
    private static final double CRIT_CHANCE_BASELINE = 1.0d;

    /**
     * Called whenever Iron's Spellbooks is about to apply spell
     * damage to a target. We:
     * <ol>
     *   <li>Multiply the incoming damage by spell damage.</li>
     *   <li>Roll a (possibly modded) crit chance to decide if the hit is a crit.</li>
     *   <li>If critical, call a second event and apply a crit-damage multiplier.</li>
     * </ol>
     * Listeners of {@link SpellCritEvent.Pre} / {@link SpellCritEvent.Post}
     * can adjust the crit roll and the resulting damage.
     */
    @SubscribeEvent
    public static void onSpellDamage(SpellDamageEvent event) {
        DamageSource damageSource = event.getSpellDamageSource();

        // Damage without a living caster passes through untouched, with no multipliers or crit.
        if (!(damageSource.getEntity() instanceof LivingEntity caster)) {
            return;
        }

        // Step 1: Apply spell damage multiplier
        double damageMultiplier = caster.getAttributeValue(GSLAttributeRegistry.SPELL_DAMAGE);
        float originalDamage = event.getAmount();
        // Multipliers stack multiplicatively. For example, 10 damage × 1.2 spell × 1.5 projectile
        // gives 18.
        float modifiedDamage = (float) (originalDamage * damageMultiplier);

        // Apply magic projectile damage if this is a projectile spell damage
        if (damageSource.getDirectEntity() instanceof AbstractMagicProjectile) {
            double projectileDamageMultiplier = caster.getAttributeValue(GSLAttributeRegistry.MAGIC_PROJECTILE_DAMAGE);
            modifiedDamage = (float) (modifiedDamage * projectileDamageMultiplier);
        }

        LivingEntity target = event.getEntity();

        // Step 2: Roll crit. The Pre event exposes crit chance (bonus above
        // the 1.0 baseline) and crit damage multiplier in case either value
        // needs per-hit modification.
        double critChance = caster.getAttributeValue(GSLAttributeRegistry.SPELL_CRIT_CHANCE)
                - CRIT_CHANCE_BASELINE;
        double critDamage = caster.getAttributeValue(GSLAttributeRegistry.SPELL_CRIT_DAMAGE);

        SpellCritEvent.Pre pre = new SpellCritEvent.Pre(
                caster, target, damageSource, modifiedDamage, critChance, critDamage);
        // Posted before the roll, so listeners can change the chance, the multiplier or the
        // override.
        NeoForge.EVENT_BUS.post(pre);

        // On a non-crit the multiplied damage still applies, and Post is never fired.
        if (!rollsCrit(pre, caster)) {
            event.setAmount(modifiedDamage);
            return;
        }

        // Step 3: Apply crit damage
        float crittedDamage = (float) (modifiedDamage * pre.getCritDamage());

        // Carries the pre-crit damage as incoming, so getCritBonusDamage works. For example, 18 ×
        // 1.5 = 27 with a bonus of 9.
        SpellCritEvent.Post post = new SpellCritEvent.Post(
                caster, target, damageSource,
                modifiedDamage, pre.getCritDamage(), crittedDamage);
        NeoForge.EVENT_BUS.post(post);

        // The final amount is the one Post holds after listeners, clamped to zero or more.
        event.setAmount(post.getAmount());
        if (caster instanceof ServerPlayer serverPlayer) {
            displayCriticalHit(serverPlayer, post.getAmount(), pre.getCritDamage());
        }
    }

    /**
     * Under DEFAULT, a chance of 0 or less never crits and a chance of 1 or more always does,
     * since nextDouble is below 1.
     */
    private static boolean rollsCrit(SpellCritEvent.Pre pre, LivingEntity caster) {
        return switch (pre.getOverride()) {
            case FORCE -> true;
            case PREVENT -> false;
            case DEFAULT -> {
                double chance = pre.getCritChance();
                yield chance > 0.0d && caster.getRandom().nextDouble() < chance;
            }
        };
    }


    private static void displayCriticalHit(ServerPlayer player, float baseDamage, double critDamage) {
        // Intentionally empty.
    }

    /**
     * Only on respawn after death, and only when the dead player was marked. Reads from the
     * original before it is discarded.
     */
    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        if (!event.isWasDeath()) {
            return;
        }

        // Check if the player had their inventory saved
        if (!GSLKeepInventory.isMarked(event.getOriginal())) {
            return;
        }

        // Restore saved inventory and curios
        GSLKeepInventory.restoreInventory(event.getOriginal(), event.getEntity());
        GSLKeepInventory.restoreCurios(event.getOriginal(), event.getEntity());
    }

    /**
     * Marks a dying player when an agreeing boss is in range, before the inventory is dropped.
     */
    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }

        IKeepInventoryEntity source = GSLKeepInventory.findKeepInventorySource(player);
        if (source != null) {
            GSLKeepInventory.mark(player, source);
        }
    }

    /**
     * A marked player's drops are cancelled and go back into the inventory, so onPlayerClone copies them.
     */
    @SubscribeEvent
    public static void onPlayerDrops(LivingDropsEvent event) {
        if (event.getEntity() instanceof Player player && GSLKeepInventory.isMarked(player)) {
            event.setCanceled(true);
            event.getDrops().forEach(drop -> player.getInventory().add(drop.getItem()));
        }
    }

    @SubscribeEvent
    public static void onExperienceDrop(LivingExperienceDropEvent event) {
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }

        // Experience is kept only when both the mark and the experience flag are set.
        if (GSLKeepInventory.isMarked(player) && GSLKeepInventory.keepsExperience(player)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onCurioDrops(DropRulesEvent event) {
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }

        if (GSLKeepInventory.isMarked(player)) {
            // Marks every curio stack as kept, whatever it is.
            event.addOverride(stack -> true, ICurio.DropRule.ALWAYS_KEEP);
        }
    }

}
