/*
 * Entry point of a client-only Forge mod for Minecraft 1.12.2. Forge fills instance and proxy,
 * then calls the four lifecycle handlers in turn. Pre-init reads the config and builds the element
 * list that the init and server-start handlers later walk. Init and server start forward the event
 * first to every element, then to the proxy. Post-init goes only to the proxy.
 */
package net.mcreator.dynamiccamera;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;

@Mod(modid = DynamicCamera.MODID, name = DynamicCamera.NAME, version = DynamicCamera.VERSION, acceptedMinecraftVersions = "[1.12.2]", clientSideOnly = true)
public class DynamicCamera {
	public static final String MODID = "dynamiccamera";
	public static final String NAME = "Dynamic Camera";
	public static final String VERSION = "1.0";

	@SidedProxy(clientSide = "net.mcreator.dynamiccamera.ClientProxyDynamicCamera")
	public static IProxyDynamicCamera proxy;

	@Mod.Instance(MODID)
	public static DynamicCamera instance;

	public ElementsDynamicCamera elements = new ElementsDynamicCamera();

	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent event) {
		// Config is read before any element or the proxy sees pre-init.
		CameraConfig.init(event);
		elements.preInit(event);
		proxy.preInit(event);
	}

	@Mod.EventHandler
	public void init(FMLInitializationEvent event) {
		elements.getElements().forEach(element -> element.init(event));
		proxy.init(event);
	}

	@Mod.EventHandler
	public void postInit(FMLPostInitializationEvent event) {
		proxy.postInit(event);
	}

	@Mod.EventHandler
	public void serverLoad(FMLServerStartingEvent event) {
		elements.getElements().forEach(element -> element.serverLoad(event));
		proxy.serverLoad(event);
	}
}
