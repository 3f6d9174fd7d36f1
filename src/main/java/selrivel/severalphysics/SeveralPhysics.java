/*
 * Registers a Forge mod for Minecraft 1.12.2 that, during pre-initialization, runs the one-shot
 * physics startup and then prints its own status line.
 */
package selrivel.severalphysics;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

@Mod(modid = SeveralPhysics.MODID, name = SeveralPhysics.NAME, version = SeveralPhysics.VERSION, acceptedMinecraftVersions = "[1.12.2]")
public class SeveralPhysics {
    public static final String MODID = "severalphysics";
    public static final String NAME = "Several Physics Library";
    public static final String VERSION = "1.4.2";

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // Runs first, so its start message comes before the line printed below.
        SeveralPhysicsInit.initialize();
        System.out.println("Several Physics system initialized!");
    }
}
