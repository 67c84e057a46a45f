/*
 * Deals spell damage to a zombie through DamageSources.applyDamage on a server-side level. It
 * checks how the caster's spell-damage and magic-projectile-damage attributes scale that damage
 * and how SpellCritEvent listeners steer crits. hit() registers its Pre and Post listeners for one
 * hit only, resets the target to 100 health and reports the health lost. Post events gather in
 * posts across every hit of a test, while JUnit builds fresh fields for each test. The staff test
 * checks the crit attribute bonuses granted while the staff is held in the main hand.
 */
package com.ralberex.spelllib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralberex.spelllib.events.SpellCritEvent;
import com.ralberex.spelllib.init.GSLAttributeRegistry;
import com.ralberex.spelllib.init.GSLItems;
import io.redspace.ironsspellbooks.damage.DamageSources;
import io.redspace.ironsspellbooks.damage.SpellDamageSource;
import io.redspace.ironsspellbooks.entity.spells.AbstractMagicProjectile;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.fml.loading.StandInHost;
import net.neoforged.neoforge.common.NeoForge;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SpellDamageTest {
    /**
     * A damage type held directly rather than looked up in a registry; every hit uses it.
     */
    private static final Holder<DamageType> MAGIC = Holder.direct(new DamageType("magic", 0));
    private static final EntityType<Bolt> BOLT = EntityType.Builder.of(Bolt::new, MobCategory.MISC).build("bolt");

    /**
     * The smallest AbstractMagicProjectile. Used as the direct entity, it makes a hit count as a
     * magic projectile, so the projectile factor applies.
     */
    static class Bolt extends AbstractMagicProjectile {
        Bolt(EntityType<Bolt> type, Level level) {
            super(type, level);
        }

        @Override
        protected void defineSynchedData(SynchedEntityData.Builder builder) {
        }

        @Override
        protected void readAdditionalSaveData(CompoundTag tag) {
        }

        @Override
        protected void addAdditionalSaveData(CompoundTag tag) {
        }
    }

    private final Level level = new Level(false);
    private final ServerPlayer caster = new ServerPlayer(level);
    private final Zombie target = EntityType.ZOMBIE.create(level);
    private final List<SpellCritEvent.Post> posts = new ArrayList<>();

    @BeforeAll
    static void loadMod() {
        StandInHost.load();
    }

    /** Deals 10 spell damage from the source and returns the damage the target took. */
    private float hit(Entity direct, Entity causing, Consumer<SpellCritEvent.Pre> pre) {
        // Both listeners are kept in locals so that the very objects registered can be handed to
        // unregister; a second method reference need not be the same object.
        Consumer<SpellCritEvent.Pre> preListener = pre::accept;
        Consumer<SpellCritEvent.Post> postListener = posts::add;
        NeoForge.EVENT_BUS.addListener(SpellCritEvent.Pre.class, preListener);
        NeoForge.EVENT_BUS.addListener(SpellCritEvent.Post.class, postListener);
        // The finally removes the listeners even when an assertion inside a Pre listener throws,
        // so they never hear later hits.
        try {
            target.setHealth(100);
            DamageSources.applyDamage(target, 10, new SpellDamageSource(MAGIC, direct, causing));
            return 100 - target.getHealth();
        } finally {
            NeoForge.EVENT_BUS.unregister(preListener);
            NeoForge.EVENT_BUS.unregister(postListener);
        }
    }

    private void raiseDamage() {
        // Worked: a bolt hit of 10 becomes 10 × 1.2 × 1.5 = 18, and a hit whose direct entity is
        // the caster becomes 10 × 1.2 = 12.
        caster.getAttribute(GSLAttributeRegistry.SPELL_DAMAGE).setBaseValue(1.2);
        caster.getAttribute(GSLAttributeRegistry.MAGIC_PROJECTILE_DAMAGE).setBaseValue(1.5);
    }

    @Test
    void spellDamageIsMultipliedAndForcedCritsCarryTheFinalAmount() {
        raiseDamage();
        Bolt bolt = BOLT.create(level);
        assertEquals(18, hit(bolt, caster, pre -> pre.setOverride(SpellCritEvent.CritOverride.PREVENT)), 1e-4);
        // PREVENT posts no Post event.
        assertTrue(posts.isEmpty());

        // A forced crit at 1.5 gives 27 = 18 × 1.5; the Post event reports the 18 coming in and
        // the 9 added.
        assertEquals(27, hit(bolt, caster, pre -> {
            pre.setCritDamage(1.5);
            pre.setOverride(SpellCritEvent.CritOverride.FORCE);
        }), 1e-4);
        assertEquals(18, posts.get(0).getIncomingDamage(), 1e-4);
        assertEquals(9, posts.get(0).getCritBonusDamage(), 1e-4);
    }

    @Test
    void critStaffRaisesCritAttributesOnlyWhileHeldInTheMainHand() {
        caster.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(GSLItems.EXAMPLE_CRITICAL_STAFF.get()));
        // Held in the main hand, the staff lifts crit chance to 1.5 and crit damage to 2.0. An
        // empty hand leaves 1.0, which the Pre event in critRules reports as a chance of 0.
        assertEquals(1.5, caster.getAttributeValue(GSLAttributeRegistry.SPELL_CRIT_CHANCE), 1e-9);
        assertEquals(2.0, caster.getAttributeValue(GSLAttributeRegistry.SPELL_CRIT_DAMAGE), 1e-9);

        caster.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        assertEquals(1.0, caster.getAttributeValue(GSLAttributeRegistry.SPELL_CRIT_CHANCE), 1e-9);
        assertEquals(1.0, caster.getAttributeValue(GSLAttributeRegistry.SPELL_CRIT_DAMAGE), 1e-9);
    }

    @Test
    void critRules() {
        raiseDamage();
        // A direct hit that is no magic projectile skips the projectile factor.
        assertEquals(12, hit(caster, caster, pre -> { }), 1e-4);
        // No living caster: the amount is left as it was.
        assertEquals(10, hit(BOLT.create(level), null, pre -> pre.setOverride(SpellCritEvent.CritOverride.FORCE)), 1e-4);
        // The caster's chance is 0 at the baseline: never a crit. A chance of 1 always crits.
        for (int i = 0; i < 20; i++) {
            // Twenty hits keep a chance above 0 from slipping by unnoticed: any crit would raise a
            // hit above 12 and add a Post event.
            assertEquals(12, hit(caster, caster, pre -> assertEquals(0, pre.getCritChance(), 1e-9)), 1e-4);
        }
        // Not even the forced hit without a caster posted anything.
        assertTrue(posts.isEmpty());
        // A chance of 1 with crit damage 2 gives 12 × 2 = 24.
        assertEquals(24, hit(caster, caster, pre -> {
            pre.setCritChance(1);
            pre.setCritDamage(2);
        }), 1e-4);
        // A Post listener may lower the final amount, never below zero.
        Consumer<SpellCritEvent.Post> drain = post -> post.addAmount(-100);
        // Registered around this one hit only, since the bus is shared and the drain would
        // otherwise stay on it for every later test.
        NeoForge.EVENT_BUS.addListener(SpellCritEvent.Post.class, drain);
        try {
            assertEquals(0, hit(caster, caster, pre -> pre.setOverride(SpellCritEvent.CritOverride.FORCE)), 1e-4);
        } finally {
            NeoForge.EVENT_BUS.unregister(drain);
        }
    }

}
