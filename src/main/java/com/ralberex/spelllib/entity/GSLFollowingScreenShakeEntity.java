/*
 * A screen shake tied to a target entity by its network id. The constructor places the shake on
 * the target and stores the target's id in synced data, and getTarget looks that id up in the
 * level on either side. Each tick moves the shake onto the target before the shared tick counts
 * its age. When the target can't be found, the server discards the shake, while a client skips the
 * move and still runs the shared tick. getShakeAmount gives the same age- and distance-faded
 * amplitude as a fixed shake.
 */
package com.ralberex.spelllib.entity;

import com.ralberex.spelllib.init.GSLEntities;

import javax.annotation.Nullable;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * A screen shake that stays on an entity (e.g. a charging boss). It is not a
 * {@link GSLScreenShakeEntity}, so ClientEvents counts it once. Position updates are never sent
 * for it, so both sides move it to its target every tick.
 */
public class GSLFollowingScreenShakeEntity extends AbstractScreenEffectEntity {

    private static final EntityDataAccessor<Integer> DATA_TARGET =
            SynchedEntityData.defineId(GSLFollowingScreenShakeEntity.class, EntityDataSerializers.INT);

    public GSLFollowingScreenShakeEntity(EntityType<? extends GSLFollowingScreenShakeEntity> entityType, Level level) {
        super(entityType, level);
    }

    public GSLFollowingScreenShakeEntity(Level level, Entity target, float radius, int duration, float strength) {
        super(GSLEntities.GSL_FOLLOWING_SCREEN_SHAKE.get(), level, target.position(), radius, duration, strength);
        this.entityData.set(DATA_TARGET, target.getId());
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // -1 stands for no target until the id set by the constructor is synced.
        builder.define(DATA_TARGET, -1);
    }

    /** The followed entity, or null if it is not (or no longer) in the level. */
    @Nullable
    public Entity getTarget() {
        return level().getEntity(this.entityData.get(DATA_TARGET));
    }

    @Override
    public void tick() {
        Entity target = getTarget();
        if (target != null) {
            setPos(target.position());
        } else if (!level().isClientSide) {
            // Entity ids are not kept across saves, so a loaded one has lost its target too.
            discard();
            // Returning here skips super.tick, so a discarded shake neither ages nor runs the
            // duration check again.
            return;
        }
        super.tick();
    }

    /** The amplitude for this player: the strength faded by age and by the player's distance. */
    public float getShakeAmount(Player player, float partialTick) {
        return getStrengthAt(player, partialTick);
    }
}
