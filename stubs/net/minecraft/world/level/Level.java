// Stand-in for Minecraft's Level: only what gtbcs_spell_lib calls. A client or server side holding entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Level implements BlockAndTintGetter {
    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    private final List<Entity> entities = new ArrayList<>();
    /** Stand-in host: particles sent to the level's players (Iron's MagicManager), kept for callers. */
    private final List<SentParticle> sentParticles = new ArrayList<>();

    public record SentParticle(ParticleOptions particle, double x, double y, double z, int count,
                               double deltaX, double deltaY, double deltaZ, double speed, boolean force) {
    }

    public List<SentParticle> sentParticles() {
        return sentParticles;
    }

    public Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public RandomSource getRandom() {
        return random;
    }

    public boolean addFreshEntity(Entity entity) {
        // Adds the entity on either side and always returns true, while in Minecraft only a server
        // level adds fresh entities and the base Level returns false.
        return entities.add(entity);
    }

    /** No block in the stand-in world listens for game events, so nothing hears it. */
    public void gameEvent(@Nullable Entity entity, Holder<GameEvent> gameEvent, Vec3 pos) {
    }

    @Nullable
    public Entity getEntity(int id) {
        return entities.stream().filter(entity -> entity.getId() == id && !entity.isRemoved()).findFirst().orElse(null);
    }

    /** Entities of that class whose boxes overlap the area; removed ones are left out. */
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> entityClass, AABB area) {
        // Spectators are kept here, while Minecraft's two-argument form leaves them out.
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (entityClass.isInstance(entity) && !entity.isRemoved() && entity.getBoundingBox().intersects(area)) {
                found.add(entityClass.cast(entity));
            }
        }
        return found;
    }
}
