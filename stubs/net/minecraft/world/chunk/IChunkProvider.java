// Stand-in for Minecraft/Forge, written from what this project calls.
package net.minecraft.world.chunk;

public interface IChunkProvider {
}
