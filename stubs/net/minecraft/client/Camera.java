// Stand-in for Minecraft's Camera: only what gtbcs_spell_lib calls (a type the camera event carries).
package net.minecraft.client;

public class Camera {
}
