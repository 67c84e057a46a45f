/*
 * Covers the custom painting from item to entity and back. The tests place it on a wall face, read
 * its tooltip, draw it, break it, and exercise the painting registry's rules, placement refusals,
 * save and load, and an entity with no type. All tests use server levels except for one client
 * case. Placement always hits block WALL at (0, 64, 0), and AREA is a box around it wide enough to
 * find both the painting and its drop.
 */
package com.ralberex.spelllib;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.ralberex.spelllib.entity.misc.painting.GSLPaintingEntity;
import com.ralberex.spelllib.init.GSLEntities;
import com.ralberex.spelllib.init.GSLItems;
import com.ralberex.spelllib.painting.PaintingRegistry;
import java.util.*;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInHost;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 10: the painting item places, shows, draws and drops a painting. */
class PaintingTest {
    /**
     * Spans 9 blocks each way horizontally and y 55 to 75, around WALL.
     */
    private static final AABB AREA = new AABB(-9, 55, -9, 9, 75, 9);
    private static final BlockPos WALL = new BlockPos(0, 64, 0);

    @BeforeAll
    static void load() {
        StandInHost.load();
    }

    private static Player holding(Level level, int count) {
        Player player = new ServerPlayer(level);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(GSLItems.PAINTING_SPELL_LIB.get(), count));
        return player;
    }

    /**
     * Hits the given face of WALL at Vec3.ZERO and goes through useOn of whatever item the player
     * holds in the main hand.
     */
    private static InteractionResult use(Player player, Direction face) {
        return player.getMainHandItem().getItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.ZERO, face, WALL, false)));
    }

    /** Counts the vertices drawn per render type. */
    record Counter(Map<String, Integer> counts, String type) implements VertexConsumer {
        public VertexConsumer addVertex(float x, float y, float z) {
            counts.merge(type, 1, Integer::sum);
            return this;
        }
        public VertexConsumer setColor(int r, int g, int b, int a) { return this; }
        public VertexConsumer setUv(float u, float v) { return this; }
        public VertexConsumer setUv1(int u, int v) { return this; }
        public VertexConsumer setUv2(int u, int v) { return this; }
        public VertexConsumer setNormal(float x, float y, float z) { return this; }
    }

    @Test
    @SuppressWarnings("unchecked")
    void placeHoverDrawAndBreak() {
        Level level = new Level(false);
        Player player = holding(level, 2);
        Item item = player.getMainHandItem().getItem();
        // Placing on a server returns CONSUME and takes one item, so the count goes from 2 to 1.
        assertEquals(InteractionResult.CONSUME, use(player, Direction.NORTH));
        assertEquals(1, player.getMainHandItem().getCount());
        GSLPaintingEntity painting = level.getEntitiesOfClass(GSLPaintingEntity.class, AREA).get(0);
        // With nothing chosen, the placed painting gets the spell_lib type.
        assertEquals("gtbcs_spell_lib:spell_lib", painting.getPaintingType().id().toString());
        assertEquals(Direction.NORTH, painting.getDirection());
        AABB box = painting.getBoundingBox();
        // A 2 x 2 painting on the north face spans x -1 to 1 and y 64 to 66, and is 0.0625 of a
        // block thick, from z -0.0625 to 0.
        assertEquals("AABB[-1.0, 64.0, -0.0625] -> [1.0, 66.0, 0.0]", box.toString());

        List<Component> tooltip = new ArrayList<>();
        item.appendHoverText(player.getMainHandItem(), Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL);
        // The tooltip gives the title, the author and the size in blocks.
        assertEquals(List.of("Spell Lib", "by Anonymous", "2 x 2 blocks"), tooltip.stream().map(Component::getString).toList());

        EntityRenderer<GSLPaintingEntity> renderer = (EntityRenderer<GSLPaintingEntity>) EntityRenderers
                .createEntityRenderers(new EntityRendererProvider.Context()).get(GSLEntities.GSL_PAINTING.get());
        Map<String, Integer> counts = new TreeMap<>();
        renderer.render(painting, painting.getYRot(), 0, new PoseStack(), type -> new Counter(counts, type.toString()), 0);
        // A TreeMap sorts the keys, so the string form is stable: 16 vertices use the painting
        // texture and 80 use the back texture.
        assertEquals("{entity_solid[gtbcs_spell_lib:textures/custom_painting/back.png]=80, "
                + "entity_solid[gtbcs_spell_lib:textures/custom_painting/spell_lib.png]=16}", counts.toString());

        // A hit from a player who is not in creative removes the painting and drops the painting
        // item itself.
        painting.hurt(new DamageSource(null, player, player), 1);
        assertTrue(painting.isRemoved());
        assertSame(item, level.getEntitiesOfClass(ItemEntity.class, AREA).get(0).getItem().getItem());
    }

    @Test
    void registryRules() {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("test", "b");
        // Sizes of 0 or 17 are rejected, so each side must be from 1 to 16, and registering the
        // same id a second time is rejected too.
        assertThrows(IllegalArgumentException.class, () -> PaintingRegistry.register(id, 0, 1));
        assertThrows(IllegalArgumentException.class, () -> PaintingRegistry.register(id, 1, 17));
        PaintingRegistry.register(id, 16, 16);
        assertThrows(IllegalArgumentException.class, () -> PaintingRegistry.register(id, 1, 1));
        // After "b" is registered before "a", all() still lists ids in sorted order, not in the
        // order they were registered.
        PaintingRegistry.register(ResourceLocation.fromNamespaceAndPath("test", "a"), 1, 1);
        List<String> ids = PaintingRegistry.all().stream().map(t -> t.id().toString()).toList();
        assertEquals(ids.stream().sorted().toList(), ids);
        // An unknown id resolves to MISSING instead of failing.
        assertSame(PaintingRegistry.MISSING, PaintingRegistry.resolve("nope:x"));
        assertSame(PaintingRegistry.MISSING, PaintingRegistry.resolve(""));
    }

    @Test
    void placementRules() {
        Level level = new Level(false);
        Player player = holding(level, 3);
        // Floor and ceiling faces are refused.
        assertEquals(InteractionResult.FAIL, use(player, Direction.UP));
        assertEquals(InteractionResult.FAIL, use(player, Direction.DOWN));
        // A player who may not build is refused.
        player.getAbilities().mayBuild = false;
        assertEquals(InteractionResult.FAIL, use(player, Direction.EAST));
        player.getAbilities().mayBuild = true;
        // The first placement on the east face succeeds. A second one there still returns CONSUME
        // but places nothing and takes no item: 3 becomes 2, and only one painting exists.
        use(player, Direction.EAST);
        assertEquals(InteractionResult.CONSUME, use(player, Direction.EAST));
        assertEquals(2, player.getMainHandItem().getCount());
        assertEquals(1, level.getEntitiesOfClass(GSLPaintingEntity.class, AREA).size());

        Level client = new Level(true);
        Player local = holding(client, 1);
        // On a client level the use returns SUCCESS and the stack of 1 is used up, yet no entity
        // appears, so only the server spawns the painting.
        assertEquals(InteractionResult.SUCCESS, use(local, Direction.SOUTH));
        assertTrue(local.getMainHandItem().isEmpty());
        assertTrue(client.getEntitiesOfClass(GSLPaintingEntity.class, AREA).isEmpty());
    }

    @Test
    void saveCreativeBreakAndUnknownType() {
        Level level = new Level(false);
        Player player = holding(level, 1);
        use(player, Direction.WEST);
        GSLPaintingEntity painting = level.getEntitiesOfClass(GSLPaintingEntity.class, AREA).get(0);
        GSLPaintingEntity loaded = GSLEntities.GSL_PAINTING.get().create(level);
        // A round trip through saveWithoutId and load keeps the box, the direction and the very
        // same type object.
        loaded.load(painting.saveWithoutId(new net.minecraft.nbt.CompoundTag()));
        assertEquals(painting.getBoundingBox().toString(), loaded.getBoundingBox().toString());
        assertEquals(Direction.WEST, loaded.getDirection());
        assertSame(painting.getPaintingType(), loaded.getPaintingType());

        // In creative (instabuild) the painting is removed without dropping an item.
        player.getAbilities().instabuild = true;
        painting.hurt(new DamageSource(null, player, player), 1);
        assertTrue(painting.isRemoved());
        assertTrue(level.getEntitiesOfClass(ItemEntity.class, AREA).isEmpty());

        // A freshly created entity has the MISSING type and an empty pick result.
        GSLPaintingEntity fresh = GSLEntities.GSL_PAINTING.get().create(level);
        assertSame(PaintingRegistry.MISSING, fresh.getPaintingType());
        assertTrue(fresh.getPickResult().isEmpty());
    }
}
