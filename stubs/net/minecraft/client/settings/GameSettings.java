// Stand-in for Minecraft/Forge, written from what this project calls.
package net.minecraft.client.settings;

public class GameSettings {
    /** The camera perspective: 0 first person, 1 and 2 third person. */
    public int field_74320_O;
}
