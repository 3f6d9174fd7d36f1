// Stand-in for Minecraft/Forge, written from what this project calls.
package net.minecraftforge.client.event;

public class ModelRegistryEvent {
}
