// Stand-in for Minecraft/Forge, written from what this project calls.
package net.minecraft.util.math;

public class Vec3d {
    public final double field_72450_a;
    public final double field_72448_b;
    public final double field_72449_c;

    public Vec3d(double x, double y, double z) {
        this.field_72450_a = x;
        this.field_72448_b = y;
        this.field_72449_c = z;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Vec3d)) {
            return false;
        }
        Vec3d vec = (Vec3d) other;
        // This compares with ==, so a NaN component never matches and 0.0 matches -0.0, unlike
        // Minecraft's Vec3d, which uses Double.compare; no hashCode is defined here, while
        // Minecraft's Vec3d defines one.
        return vec.field_72450_a == field_72450_a && vec.field_72448_b == field_72448_b && vec.field_72449_c == field_72449_c;
    }
}
