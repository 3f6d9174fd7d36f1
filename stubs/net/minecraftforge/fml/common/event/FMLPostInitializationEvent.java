// Stand-in for Minecraft/Forge, written from what this project calls.
package net.minecraftforge.fml.common.event;

public class FMLPostInitializationEvent {
}
