/*
 * Tracks a static startup flag: only the first initialize call prints a start message and sets the
 * flag, and isInitialized reports it.
 */
package selrivel.severalphysics;

public class SeveralPhysicsInit {
    private static boolean initialized = false;
    
    public static void initialize() {
        if (!initialized) {
            System.out.println("Several Physics system starting...");
            initialized = true;
        }
    }
    
    public static boolean isInitialized() {
        return initialized;
    }
}
