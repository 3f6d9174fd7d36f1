// Stand-in for Minecraft/Forge, written from what this project calls.
package net.minecraft.launchwrapper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.discovery.ASMDataTable;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/** Starts the game: Launch <game dir> <mod jar or classes folder>, then one tick a line of standard input. */
public class Launch {

    public static void main(String[] args) throws Exception {
        load(new File(args[0]), new File(args[1]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        int n = 0;
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            EntityViewRenderEvent.CameraSetup camera = tick(line);
            System.out.println("tick " + ++n + ": yaw " + camera.getYaw() + " pitch " + camera.getPitch() + " roll " + camera.getRoll());
            Thread.sleep(50);
        }
    }

    /** Loads the mods from a jar or a classes folder and runs their lifecycle up to server starting. */
    public static void load(File gameDir, File source) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {source.toURI().toURL()}, Launch.class.getClassLoader());
        Path root = source.isDirectory() ? source.toPath() : FileSystems.newFileSystem(source.toPath(), (ClassLoader) null).getPath("/");
        List<String> classNames;
        try (Stream<Path> files = Files.walk(root)) {
            classNames = files.map(path -> root.relativize(path).toString()).filter(name -> name.endsWith(".class"))
                    .map(name -> name.substring(0, name.length() - 6).replace(root.getFileSystem().getSeparator(), ".")).sorted().collect(Collectors.toList());
        }
        ASMDataTable asmData = new ASMDataTable();
        for (String className : classNames) {
            // Forge builds its ASM data by reading bytecode without loading classes, and it
            // records field and method annotations too. This stub loads each class and records
            // only class-level annotations.
            for (Annotation annotation : Class.forName(className, false, loader).getAnnotations()) {
                asmData.addASMData(annotation.annotationType().getName(), className);
            }
        }

        List<Object> mods = new ArrayList<>();
        for (ASMDataTable.ASMData data : asmData.getAll(Mod.class.getName())) {
            Class<?> modClass = Class.forName(data.getClassName(), true, loader);
            Object mod = modClass.newInstance();
            for (Field field : modClass.getDeclaredFields()) {
                if (field.isAnnotationPresent(Mod.Instance.class)) {
                    // Any field marked Mod.Instance gets this mod, whatever modid it names; Forge
                    // matches the field by its modid.
                    field.set(null, mod);
                } else if (field.isAnnotationPresent(SidedProxy.class)) {
                    // Only clientSide is used here, while Forge picks serverSide on a dedicated
                    // server.
                    field.set(null, Class.forName(field.getAnnotation(SidedProxy.class).clientSide(), true, loader).newInstance());
                }
            }
            Mod info = modClass.getAnnotation(Mod.class);
            System.out.println("Loaded mod " + info.modid() + " (" + info.name() + " " + info.version() + ")");
            mods.add(mod);
        }

        // Server starting fires straight after post-init here. In Forge it comes only when a
        // server, integrated or dedicated, starts.
        Object[] events = {null, new FMLInitializationEvent(), new FMLPostInitializationEvent(), new FMLServerStartingEvent()};
        for (Object event : events) {
            for (Object mod : mods) {
                Object modEvent = event != null ? event
                        : new FMLPreInitializationEvent(gameDir, mod.getClass().getAnnotation(Mod.class).modid(), asmData);
                for (Method method : mod.getClass().getMethods()) {
                    if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(modEvent)) {
                        method.invoke(mod, modEvent);
                    }
                }
            }
        }
    }

    /** One client tick from "motionX motionY motionZ pitch yaw onGround sneaking sprinting"; returns the camera it set up. */
    public static EntityViewRenderEvent.CameraSetup tick(String line) {
        String[] values = line.trim().split("\\s+");
        EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
        player.field_70159_w = Double.parseDouble(values[0]);
        player.field_70181_x = Double.parseDouble(values[1]);
        player.field_70179_y = Double.parseDouble(values[2]);
        player.field_70125_A = Float.parseFloat(values[3]);
        player.field_70177_z = Float.parseFloat(values[4]);
        player.field_70122_E = Boolean.parseBoolean(values[5]);
        player.sneaking = Boolean.parseBoolean(values[6]);
        player.sprinting = Boolean.parseBoolean(values[7]);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        EntityViewRenderEvent.CameraSetup camera = new EntityViewRenderEvent.CameraSetup(player.field_70177_z, player.field_70125_A, 0);
        MinecraftForge.EVENT_BUS.post(camera);
        return camera;
    }
}
