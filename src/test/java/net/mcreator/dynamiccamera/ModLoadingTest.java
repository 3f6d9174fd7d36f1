/*
 * Checks the console output captured while LoadedGame loaded the mods, and the static state the
 * loading left behind. Because the game starts only once per JVM, the output is from whichever
 * test loaded it first.
 */
package net.mcreator.dynamiccamera;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import selrivel.severalphysics.SeveralPhysicsInit;
import teldelix.OGLMCases.OGLMMinecraft;

public class ModLoadingTest {

	@Test
	public void startLoadsEachModAndRunsItsPreInit() throws Exception {
		LoadedGame.start();
		String output = LoadedGame.output;
		assertTrue(output.contains("Loaded mod dynamiccamera (Dynamic Camera 1.0)"));
		assertTrue(output.contains("SelriVel Libraries initialized successfully!"));
		int starting = output.indexOf("Several Physics system starting...");
		// indexOf gives -1 for missing text, so this requires the starting line to be present and
		// to come before the initialized line.
		assertTrue(starting >= 0 && starting < output.indexOf("Several Physics system initialized!"));
		assertTrue(SeveralPhysicsInit.isInitialized());
		assertNotNull(OGLMMinecraft.getInstance().getMath1());
		assertNotNull(OGLMMinecraft.getInstance().getMath2());
	}
}
