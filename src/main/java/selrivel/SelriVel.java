/*
 * Registers a Forge mod for Minecraft 1.12.2 whose only work is printing a confirmation line to
 * standard output during pre-initialization.
 */
package selrivel;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

@Mod(modid = SelriVel.MODID, name = SelriVel.NAME, version = SelriVel.VERSION, acceptedMinecraftVersions = "[1.12.2]")
public class SelriVel {
    public static final String MODID = "selrivel";
    public static final String NAME = "selriVel";
    public static final String VERSION = "1.0";

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        System.out.println("SelriVel Libraries initialized successfully!");
    }
}
