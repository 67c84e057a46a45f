/*
 * Spawns shake, flash and power inversion entities in a client level near the local player, then
 * posts NeoForge's camera-angle and GUI-layer events to see what the mod's listeners do with them.
 * shake() starts the camera at zero angles, so what it returns is the offset alone. hud() returns
 * what a GuiGraphics recorded for one vanilla layer. Each test gets a fresh client Level, a new
 * LocalPlayer and no open screen, so spawned entities never carry over from one test to the next.
 */
package com.ralberex.spelllib;

import static org.junit.jupiter.api.Assertions.*;

import com.ralberex.spelllib.entity.*;
import com.ralberex.spelllib.entity.GSLPowerInversionEntity.EffectPhase;
import java.util.List;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInHost;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 11 and 12: effect entities near the local player shake the camera and draw on the HUD. */
class ScreenEffectsTest {
    /**
     * Five blocks out on x, close enough for the effects to act; the same shake placed 11 blocks
     * out moves nothing.
     */
    private static final Vec3 NEAR = new Vec3(5, 0, 0);
    private final Minecraft mc = Minecraft.getInstance();
    private Level level;

    @BeforeAll
    static void load() {
        StandInHost.load();
    }

    @BeforeEach
    void joinWorld() {
        // true gives a client-side level; the server checks below use Level(false).
        level = new Level(true);
        // An open screen stops the shake, so each test starts with none.
        mc.setScreen(null);
        mc.player = new LocalPlayer(level);
    }

    private <T extends Entity> T spawn(T entity) {
        level.addFreshEntity(entity);
        return entity;
    }

    /** Posts the camera event and returns how far pitch, yaw and roll moved. */
    private float[] shake() {
        var event = new ViewportEvent.ComputeCameraAngles(null, null, 0, 0, 0, 0);
        NeoForge.EVENT_BUS.post(event);
        return new float[] {event.getPitch(), event.getYaw(), event.getRoll()};
    }

    /** Posts the gui layer event for that layer and returns what was drawn. */
    private List<String> hud(String layer) {
        GuiGraphics graphics = new GuiGraphics(mc);
        NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Post(ResourceLocation.withDefaultNamespace(layer), graphics, DeltaTracker.ZERO));
        return graphics.lines();
    }

    @Test
    void shakesMoveTheCamera() {
        spawn(new GSLScreenShakeEntity(level, NEAR, 10, 20, 0.4F));
        float[] one = shake();
        for (float angle : one) {
            assertTrue(Math.abs(angle) <= 10);
        }
        assertNotEquals(0, one[2]);
        // Two identical shakes must push every axis further than one did, so overlapping shakes
        // add up rather than only the strongest counting.
        spawn(new GSLScreenShakeEntity(level, NEAR, 10, 20, 0.4F));
        float[] two = shake();
        for (int i = 0; i < 3; i++) {
            assertTrue(Math.abs(two[i]) > Math.abs(one[i]));
        }

        Entity target = spawn(EntityType.ZOMBIE.create(level));
        GSLFollowingScreenShakeEntity following = spawn(new GSLFollowingScreenShakeEntity(level, target, 10, 20, 0.4F));
        target.setPos(3, 1, 2);
        following.tick();
        assertEquals(target.position(), following.position());
    }

    @Test
    void shakeFadesAndEnds() {
        GSLScreenShakeEntity far = spawn(new GSLScreenShakeEntity(level, new Vec3(11, 0, 0), 10, 20, 0.4F));
        assertArrayEquals(new float[3], shake());
        // Discarded so it stays out of the checks that follow.
        far.discard();

        GSLScreenShakeEntity shake = spawn(new GSLScreenShakeEntity(level, NEAR, 10, 20, 0.4F));
        // The expected amount halves, from 0.2 at tick 0 to 0.1 at tick 10 of the 20-tick
        // lifetime.
        assertEquals(0.2F, shake.getShakeAmount(mc.player, 0), 1e-6);
        mc.setScreen(new Screen(Component.empty()) {});
        assertArrayEquals(new float[3], shake());
        mc.setScreen(null);
        shake.tickCount = 10;
        assertEquals(0.1F, shake.getShakeAmount(mc.player, 0), 1e-6);
        shake.tickCount = 20;
        assertArrayEquals(new float[3], shake());

        // On a server level a lifetime of 2 means the entity is still present after the first tick
        // and removed after the second.
        Level server = new Level(false);
        GSLScreenShakeEntity onServer = new GSLScreenShakeEntity(server, NEAR, 10, 2, 0.4F);
        onServer.tick();
        assertFalse(onServer.isRemoved());
        onServer.tick();
        assertTrue(onServer.isRemoved());
        // A following shake whose target was never added to a level is removed on its first tick.
        Entity target = EntityType.ZOMBIE.create(server);
        GSLFollowingScreenShakeEntity following = new GSLFollowingScreenShakeEntity(server, target, 10, 20, 0.4F);
        following.tick();
        assertTrue(following.isRemoved());
    }

    @Test
    void flashAndInversionDrawnAfterCrosshair() {
        // At tick 0 the fill covers the whole 960 x 540 screen at full alpha in the given colour.
        GSLScreenFlashEntity flash = spawn(new GSLScreenFlashEntity(level, NEAR, 10, 20, 1, 0xFF0000));
        assertEquals(List.of("fill 0 0 960 540 #FFFF0000"), hud("crosshair"));
        assertEquals(List.of(), hud("hotbar"));
        flash.tickCount = 10;
        // Halfway through 20 ticks the alpha is 0x7F: 255 halved and cut down to 127.
        assertEquals(List.of("fill 0 0 960 540 #7FFF0000"), hud("crosshair"));
        flash.discard();

        GSLPowerInversionEntity power = spawn(new GSLPowerInversionEntity(level, NEAR, 10, 10, 1, 0x00FF00, true));
        assertEquals(List.of("fill 0 0 960 540 #FF00FF00"), hud("crosshair"));
        power.tickCount = 5;
        // At tick 5 the inversion draws opaque white instead of the green.
        assertEquals(List.of("fill 0 0 960 540 #FFFFFFFF"), hud("crosshair"));
        power.tickCount = 10;
        assertEquals(List.of(), hud("crosshair"));
    }

    @Test
    void powerInversionPhases() {
        GSLPowerInversionEntity power = new GSLPowerInversionEntity(level, NEAR, 10, 10, 0.8F, 0xFFFFFF, false);
        EffectPhase[] phases = new EffectPhase[11];
        for (int tick = 0; tick <= 10; tick++) {
            power.tickCount = tick;
            phases[tick] = power.getEffectData(mc.player, 0).phase;
        }
        // With a duration of 10, ticks 0 and 1 flash, ticks 2 to 6 invert, ticks 7 to 9 fade, and
        // tick 10 is past the end.
        assertArrayEquals(new EffectPhase[] {EffectPhase.FLASH, EffectPhase.FLASH, EffectPhase.INVERSION,
                EffectPhase.INVERSION, EffectPhase.INVERSION, EffectPhase.INVERSION, EffectPhase.INVERSION,
                EffectPhase.FADE, EffectPhase.FADE, EffectPhase.FADE, EffectPhase.NONE}, phases);
        power.tickCount = 1;
        assertEquals(0.4F, power.getEffectData(mc.player, 0).flashIntensity, 1e-6);
        power.tickCount = 4;
        assertEquals(0.8F, power.getEffectData(mc.player, 0).effectIntensity, 1e-6);
        power.tickCount = 8;
        // The fade spans ticks 7 to 10; at tick 8 one of those 3 ticks has passed, which leaves
        // 2/3 of 0.8.
        assertEquals(0.8F * 2 / 3, power.getEffectData(mc.player, 0).effectIntensity, 1e-6);

        spawn(power);
        assertEquals(List.of(), hud("crosshair"));
    }
}
