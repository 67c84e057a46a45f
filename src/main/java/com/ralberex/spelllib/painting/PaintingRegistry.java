package com.ralberex.spelllib.painting;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

/**
 * Central registry of the paintings this library can render.
 */
public final class PaintingRegistry {

    /**
     * Maximum supported painting size, in blocks, on either axis.
     */
    public static final int MAX_SIZE = 16;

    /**
     * A ConcurrentHashMap lets registration and lookup happen from different threads. It rejects
     * null keys, which is why the lookups below check for null first.
     */
    private static final Map<ResourceLocation, PaintingType> TYPES = new ConcurrentHashMap<>();

    /**
     * Fallback type returned for any id that has no registration: a 1x1
     * painting using the bundled placeholder texture.
     */
    public static final PaintingType MISSING = new PaintingType(
            ResourceLocation.fromNamespaceAndPath("gtbcs_spell_lib", "missing"),
            ResourceLocation.fromNamespaceAndPath("gtbcs_spell_lib", "textures/custom_painting/missing.png"),
            1, 1);

    private PaintingRegistry() {
    }

    /**
     * Registers a painting whose texture resolves on its own.
     *
     * <p>The texture lives at
     * {@code assets/<id.namespace>/textures/custom_painting/<id.path>.png}.
     * Pass an explicit texture to the other overload otherwise.</p>
     */
    public static PaintingType register(ResourceLocation id, int blocksWide, int blocksTall) {
        // For example, id "mymod:sunset" resolves to texture
        // "mymod:textures/custom_painting/sunset.png".
        return register(id, defaultTexture(id), blocksWide, blocksTall);
    }

    /**
     * Registers a painting with an explicit texture location.
     *
     * @throws IllegalArgumentException if {@code id} or {@code texture} is
     *                                  null, if an id is registered twice, or
     *                                  if the size is outside 1-{@value #MAX_SIZE}
     */
    public static PaintingType register(ResourceLocation id, ResourceLocation texture,
            int blocksWide, int blocksTall) {
        if (id == null || texture == null) {
            throw new IllegalArgumentException("Painting id and texture must not be null");
        }
        // Each axis must be in the inclusive range 1 to 16, so 16x16 is the largest footprint and
        // 0x3 is rejected.
        if (blocksWide < 1 || blocksTall < 1 || blocksWide > MAX_SIZE || blocksTall > MAX_SIZE) {
            throw new IllegalArgumentException("Painting " + id
                    + " size must be between 1 and " + MAX_SIZE + " blocks, got "
                    + blocksWide + "x" + blocksTall);
        }
        PaintingType type = new PaintingType(id, texture, blocksWide, blocksTall);
        // putIfAbsent checks and inserts in one atomic step, so two racing registrations of one id
        // cannot both succeed. The first registration stays in place and the loser throws.
        PaintingType existing = TYPES.putIfAbsent(id, type);
        if (existing != null) {
            throw new IllegalArgumentException("Duplicate painting id " + id);
        }
        return type;
    }

    /** The conventional texture location for {@code id}. */
    public static ResourceLocation defaultTexture(ResourceLocation id) {
        return ResourceLocation.fromNamespaceAndPath(id.getNamespace(),
                "textures/custom_painting/" + id.getPath() + ".png");
    }

    /** @return the type registered under {@code id}, or null if there is none */
    @Nullable
    public static PaintingType get(ResourceLocation id) {
        // A null id returns null instead of reaching ConcurrentHashMap.get, which would throw.
        return id == null ? null : TYPES.get(id);
    }

    /** Optional-returning variant of {@link #get(ResourceLocation)}. */
    public static Optional<PaintingType> find(ResourceLocation id) {
        return Optional.ofNullable(get(id));
    }

    /** Like {@link #get(ResourceLocation)}, but never null: unknown -> {@link #MISSING}. */
    public static PaintingType resolve(@Nullable ResourceLocation id) {
        PaintingType type = get(id);
        // MISSING is never stored in the map, so it is also absent from all(), size() and
        // contains().
        return type == null ? MISSING : type;
    }

    /** Like {@link #resolve(ResourceLocation)}, but accepts a string id. */
    public static PaintingType resolve(@Nullable String id) {
        // A malformed string makes tryParse return null, which also ends in MISSING rather than an
        // exception.
        if (id == null || id.isEmpty()) {
            return MISSING;
        }
        return resolve(ResourceLocation.tryParse(id));
    }

    public static boolean contains(ResourceLocation id) {
        return id != null && TYPES.containsKey(id);
    }

    /** @return all registered types, sorted by id for stable ordering */
    public static List<PaintingType> all() {
        // Types are sorted by the full "namespace:path" string, so namespace orders first. Each
        // call returns a new unmodifiable snapshot.
        return TYPES.values().stream()
                .sorted(Comparator.comparing(t -> t.id().toString()))
                .toList();
    }

    public static int size() {
        return TYPES.size();
    }
}
