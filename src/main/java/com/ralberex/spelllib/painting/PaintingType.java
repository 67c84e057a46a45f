package com.ralberex.spelllib.painting;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * A registered paintable image: a texture of a given block footprint.
 *
 * <p>Instances are created by {@link PaintingRegistry}.</p>
 *
 * <p>Equality is identity of {@link ResourceLocation id}.</p>
 */
public final class PaintingType {

    private final ResourceLocation id;
    private final ResourceLocation texture;
    private final int blocksWide;
    private final int blocksTall;
    private final String titleKey;
    private final String authorKey;

    /**
     * The item a player holds to place this painting; {@code AIR} until one
     * is bound.
     */
    private volatile Item item = Items.AIR;

    /**
     * This is package-private so only PaintingRegistry creates instances. The lang keys are built
     * once here; for example, id "mymod:sunset" gives "painting.mymod.sunset.title" and
     * "painting.mymod.sunset.author".
     */
    PaintingType(ResourceLocation id, ResourceLocation texture, int blocksWide, int blocksTall) {
        this.id = id;
        this.texture = texture;
        this.blocksWide = blocksWide;
        this.blocksTall = blocksTall;
        this.titleKey = "painting." + id.getNamespace() + "." + id.getPath() + ".title";
        this.authorKey = "painting." + id.getNamespace() + "." + id.getPath() + ".author";
    }

    public ResourceLocation id() {
        return id;
    }

    /** Texture location. */
    public ResourceLocation texture() {
        return texture;
    }

    /** Footprint width in blocks. */
    public int blocksWide() {
        return blocksWide;
    }

    /** Footprint height in blocks. */
    public int blocksTall() {
        return blocksTall;
    }

    /** Total footprint width in pixels, for one full block horizontally being 16px. */
    public int pixelWidth() {
        // For example, a painting 3 blocks wide is 48 pixels wide. The value stays at or below
        // 256, because the registry caps each axis at 16 blocks.
        return blocksWide * 16;
    }

    /** Total footprint height in pixels; see {@link #pixelWidth()}. */
    public int pixelHeight() {
        return blocksTall * 16;
    }

    /** Lang key for the painting's title. */
    public String titleKey() {
        return titleKey;
    }

    /** Lang key for the authoring credit line. */
    public String authorKey() {
        return authorKey;
    }

    /**
     * The item a player holds to place this painting.
     *
     * @return the bound item, or {@link Items#AIR} if none has been assigned
     */
    public Item item() {
        // The field is volatile, so an item bound on one thread is seen by readers on any other
        // thread.
        return item;
    }

    /** @return true once an item has been {@linkplain #bindItem(Item) bound} */
    public boolean hasItem() {
        // This is a reference comparison with AIR, so binding AIR explicitly reads the same as
        // never binding.
        return item != Items.AIR;
    }

    /**
     * Binds the placing item.
     *
     * @param item the item to bind, or null / {@code AIR} to clear it
     */
    public void bindItem(Item item) {
        // A null item is stored as AIR, so item() never returns null.
        this.item = item == null ? Items.AIR : item;
    }

    @Override
    public boolean equals(Object other) {
        // Only the id takes part in equality, matching hashCode(). Two instances with the same id
        // but a different texture or size are equal.
        return this == other || (other instanceof PaintingType t && id.equals(t.id));
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "PaintingType[" + id + " " + blocksWide + "x" + blocksTall + "]";
    }
}
