// Stand-in for Minecraft/Forge, written from what this project calls.
package net.minecraft.world.gen;

public interface IChunkGenerator {
}
