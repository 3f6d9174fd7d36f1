/*
 * Holds the camera settings read from the Forge configuration file suggested at pre-init, and
 * exposes them as static fields that CameraHandler reads each tick. init creates the Configuration
 * once and loads it. loadConfig reads each value with its default and allowed range, then writes
 * the file back only when something changed. reload re-reads only if init has already run. Until
 * the first load, the fields keep Java defaults, so animateCamera is false and camera animation
 * stays off.
 */
package net.mcreator.dynamiccamera;

import java.io.File;

import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

public class CameraConfig {

    /**
     * Created once by init and null until then, which reload checks before doing anything.
     */
    public static Configuration config;

    // General settings
    public static boolean animateCamera;

    // Idle parameters
    public static float idleBobbing;

    // Movement parameters  
    public static float walkBobbing;
    public static float runBobbing;
    public static float sneakBobbing;

    // Tilt parameters
    public static float jumpTilt;
    public static float landTilt;
    public static float fallEffect;
    public static float damageShake;
    public static float strafeTilt;

    /**
     * The null guard makes repeated calls keep the first file and skip loading again.
     */
    public static void init(FMLPreInitializationEvent event) {
        if (config == null) {
            File configFile = event.getSuggestedConfigurationFile();
            config = new Configuration(configFile);
            loadConfig();
        }
    }

    /**
     * Requires init to have created config first; called directly before that, config.load()
     * dereferences null.
     */
    public static void loadConfig() {
        config.load();

        // General settings
        animateCamera = config.getBoolean(
                "AnimateCamera",
                "general",
                true,
                "Enable/disable camera animations"
        );

        // Idle parameters
        idleBobbing = config.getFloat(
                "IdleBobbing",
                "intensity",
                0.2f,
                0.0f, 10.0f,
                "Idle bobbing intensity"
        );

        // Movement parameters
        walkBobbing = config.getFloat(
                "WalkBobbing",
                "intensity",
                1.5f,
                0.0f, 10.0f,
                "Walking bobbing intensity"
        );

        // Each float is read from the intensity category; Forge bounds a stored value to the given
        // min and max, so a stored 20 for RunBobbing reads as 10.
        runBobbing = config.getFloat(
                "RunBobbing",
                "intensity",
                2.5f,
                0.0f, 10.0f,
                "Running bobbing intensity"
        );

        sneakBobbing = config.getFloat(
                "SneakBobbing",
                "intensity",
                0.2f,
                0.0f, 10.0f,
                "Sneaking bobbing intensity"
        );

        // Tilt parameters
        jumpTilt = config.getFloat(
                "JumpTilt",
                "intensity",
                17f,
                0.0f, 90.0f,
                "Jump tilt intensity"
        );

        landTilt = config.getFloat(
                "LandTilt",
                "intensity",
                1.5f,
                0.0f, 90.0f,
                "Landing tilt intensity"
        );

        fallEffect = config.getFloat(
                "FallEffect",
                "intensity",
                2f,
                0.0f, 10.0f,
                "Falling effect intensity"
        );

        damageShake = config.getFloat(
                "DamageShake",
                "intensity",
                10.5f,
                0.0f, 50.0f,
                "Damage shake intensity"
        );

        strafeTilt = config.getFloat(
                "StrafeTilt",
                "intensity",
                0.3f,
                0.0f, 5.0f,
                "Strafe tilt intensity"
        );

        // Saving only on change writes missing keys with their defaults on first run, without
        // rewriting an unchanged file on every load.
        if (config.hasChanged()) {
            config.save();
        }
    }

    /**
     * Does nothing until init has created config.
     */
    public static void reload() {
        if (config != null) {
            loadConfig();
        }
    }
}
