// Stand-in for Minecraft/Forge, written from what this project calls.
package net.minecraft.entity.player;

public class EntityPlayer {
    /** Motion x, y, z. */
    public double field_70159_w;
    public double field_70181_x;
    public double field_70179_y;
    /** Pitch and yaw, in degrees. */
    public float field_70125_A;
    public float field_70177_z;
    /** On the ground. */
    public boolean field_70122_E = true;
    public boolean sneaking;
    public boolean sprinting;

    public boolean func_70093_af() {
        return sneaking;
    }

    public boolean func_70051_ag() {
        return sprinting;
    }
}
