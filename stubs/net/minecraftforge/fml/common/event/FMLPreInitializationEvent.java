// Stand-in for Minecraft/Forge, written from what this project calls.
package net.minecraftforge.fml.common.event;

import java.io.File;

import net.minecraftforge.fml.common.discovery.ASMDataTable;

public class FMLPreInitializationEvent {
    private final File configFile;
    private final ASMDataTable asmData;

    /**
     * Built directly from a game folder, mod id and table, whereas in Forge FML creates the event
     * and fills these from the loading mod's container.
     */
    public FMLPreInitializationEvent(File gameDir, String modid, ASMDataTable asmData) {
        this.configFile = new File(gameDir, "config/" + modid + ".cfg");
        this.asmData = asmData;
    }

    public File getSuggestedConfigurationFile() {
        return configFile;
    }

    public ASMDataTable getAsmData() {
        return asmData;
    }
}
