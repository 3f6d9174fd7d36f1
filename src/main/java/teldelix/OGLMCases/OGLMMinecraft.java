/*
 * Registers a Forge mod for Minecraft 1.12.2 that creates one OGLMCase1 and one OGLMCase2 during
 * pre-initialization and exposes both through the instance Forge injects.
 */
package teldelix.OGLMCases;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

@Mod(modid = OGLMMinecraft.MODID, name = OGLMMinecraft.NAME, version = OGLMMinecraft.VERSION, acceptedMinecraftVersions = "[1.12.2]")
public class OGLMMinecraft {
    public static final String MODID = "ogml";
    public static final String NAME = "Open Game Mathematical Library";
    public static final String VERSION = "2.5.4029";

    /**
     * Forge fills this with the mod's instance, which getInstance returns.
     */
    @Mod.Instance(MODID)
    public static OGLMMinecraft instance;
    
    private OGLMCase1 math1;
    private OGLMCase2 math2;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // Until preInit has run, getMath1 and getMath2 return null.
        math1 = new OGLMCase1();
        math2 = new OGLMCase2();
    }

    public OGLMCase1 getMath1() {
        return math1;
    }

    public OGLMCase2 getMath2() {
        return math2;
    }

    public static OGLMMinecraft getInstance() {
        return instance;
    }
}
