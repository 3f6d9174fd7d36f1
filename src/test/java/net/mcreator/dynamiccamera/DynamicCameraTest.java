/*
 * Drives the camera mod inside a game that LoadedGame starts once per JVM. The first test feeds
 * tick strings to Launch.tick and checks the pitch and roll it reports. It then posts CameraSetup
 * events to the Forge bus directly, to check that CameraHandler's static shake values are added to
 * each angle. The second test edits the config written at load, reloads it and checks clamping and
 * that turning animation off leaves the angles untouched. Both tests share static state (event
 * bus, CameraConfig, CameraHandler), so each puts back what it changes.
 */
package net.mcreator.dynamiccamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;

import net.minecraft.launchwrapper.Launch;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.model.obj.OBJLoader;
import net.minecraftforge.common.MinecraftForge;

public class DynamicCameraTest {

	@Before
	public void start() throws Exception {
		// LoadedGame.start returns at once when gameDir is already set, so every test after the
		// first reuses the same loaded mods, bus and config file.
		LoadedGame.start();
	}

	@Test
	public void fallAndLandingTiltPitchTurnRollsAndShakeIsAdded() throws Exception {
		assertTrue(OBJLoader.INSTANCE.domains.contains("dynamiccamera"));
		Launch.tick("0 0 0 10 0 true false false");
		for (int i = 0; i < 4; i++) {
			// Each of the four ticks with -0.6 in the second field must report a pitch above 10.4,
			// more than 0.4 degrees over the 10 in the fourth field.
			assertTrue(Launch.tick("0 -0.6 0 10 0 false false false").getPitch() > 10.4);
		}
		// Switching the sixth field to true must pull pitch below 9, at least one degree under the
		// 10 given.
		assertTrue(Launch.tick("0 0 0 10 0 true false false").getPitch() < 9);
		// Math.abs accepts a roll past 0.5 in either direction, caused by 30 in the fifth field.
		assertTrue(Math.abs(Launch.tick("0 0 0 10 30 true false false").getRoll()) > 0.5);
		Launch.tick("0 0 0 10 0 true false false");
		// The asserts after this wall-clock pause expect pitch back at exactly 10 within 1e-3, so
		// every earlier offset must have died away within two seconds.
		Thread.sleep(2000);
		EntityViewRenderEvent.CameraSetup afterPause = Launch.tick("0.5 0 0 10 0 true false false");
		assertEquals(10, afterPause.getPitch(), 1e-3);
		assertEquals(-0.3, afterPause.getRoll(), 1e-3);

		// Constructor order is yaw, pitch, roll, so this is yaw 30, pitch 10, roll 0; posted
		// without shake, it gives the baseline.
		EntityViewRenderEvent.CameraSetup plain = new EntityViewRenderEvent.CameraSetup(30, 10, 0);
		MinecraftForge.EVENT_BUS.post(plain);
		CameraHandler.shakePitch = 3;
		CameraHandler.shakeRoll = 2;
		CameraHandler.shakeYaw = 1;
		EntityViewRenderEvent.CameraSetup shaken = new EntityViewRenderEvent.CameraSetup(30, 10, 0);
		MinecraftForge.EVENT_BUS.post(shaken);
		// Reset before asserting, so a failing assert cannot leave shake switched on for the next
		// test.
		CameraHandler.shakePitch = CameraHandler.shakeRoll = CameraHandler.shakeYaw = 0;
		// With identical input events, each shake value must be added exactly once: pitch +3, roll
		// +2, yaw +1.
		assertEquals(plain.getPitch() + 3, shaken.getPitch(), 1e-4);
		assertEquals(plain.getRoll() + 2, shaken.getRoll(), 1e-4);
		assertEquals(plain.getYaw() + 1, shaken.getYaw(), 1e-4);
	}

	@Test
	public void configIsWrittenWithDefaultsClampedOnReloadAndCanTurnAnimationOff() throws Exception {
		// The path matches the stub FMLPreInitializationEvent's suggested file for mod id
		// dynamiccamera.
		Path file = new File(LoadedGame.gameDir, "config/dynamiccamera.cfg").toPath();
		List<String> defaults = Files.readAllLines(file);
		assertEquals(10, defaults.size());
		assertTrue(defaults.contains("general.AnimateCamera=true"));
		assertTrue(defaults.contains("intensity.JumpTilt=17.0"));
		try {
			Files.write(file, defaults.stream()
					.map(line -> line.replace("AnimateCamera=true", "AnimateCamera=false").replace("JumpTilt=17.0", "JumpTilt=500"))
					.collect(Collectors.toList()));
			CameraConfig.reload();
			// A JumpTilt of 500 must come back as 90, so reload clamps the value to at most 90.
			assertEquals(90f, CameraConfig.jumpTilt, 0);
			assertFalse(CameraConfig.animateCamera);
			// With animation off, pitch 12 and yaw 34 must pass through unchanged and roll stay 0,
			// even with motion and both trailing flags set.
			EntityViewRenderEvent.CameraSetup camera = Launch.tick("0.3 -0.6 0.3 12 34 false true true");
			assertEquals(12, camera.getPitch(), 0);
			assertEquals(34, camera.getYaw(), 0);
			assertEquals(0, camera.getRoll(), 0);
		} finally {
			// The finally block restores the file and reloads, so the static config is back at its
			// defaults for later tests, even if an assert fails.
			Files.write(file, defaults);
			CameraConfig.reload();
		}
	}
}
