package net.mcreator.dynamiccamera;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import net.minecraft.launchwrapper.Launch;

/** Starts the game once per test JVM (the event bus and the config are static), with the project's classes as the mods. */
public class LoadedGame {
	public static File gameDir;
	public static String output;

	public static synchronized void start() throws Exception {
		// Repeat calls return at once, and synchronized makes concurrent callers load only once.
		if (gameDir != null) {
			return;
		}
		gameDir = Files.createTempDirectory("game").toFile();
		File classes = new File(DynamicCamera.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		PrintStream out = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		// Load output is captured for ModLoadingTest, and the finally restores System.out even if
		// loading throws.
		System.setOut(new PrintStream(captured, true));
		try {
			Launch.load(gameDir, classes);
		} finally {
			System.setOut(out);
		}
		output = captured.toString();
	}
}
