// Stand-in for Minecraft/Forge, written from what this project calls.
package net.minecraftforge.fml.relauncher;

public enum Side {
    CLIENT, SERVER
}
