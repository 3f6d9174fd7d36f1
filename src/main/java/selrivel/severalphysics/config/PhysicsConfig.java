/*
 * Holds fixed tuning values for a physics simulation, with world-level constants in the outer
 * class and solver, material and feature-switch groups nested inside. Every field is static final,
 * so a change takes effect only after recompiling.
 */
package selrivel.severalphysics.config;

public class PhysicsConfig {

    /**
     * Standard gravity in metres per second squared.
     */
    public static final double GRAVITY = 9.81;

    public static final double AIR_DENSITY = 1.225;

    public static final double WATER_DENSITY = 1000.0;

    public static final double DRAG_COEFFICIENT = 0.47;

    public static final double FRICTION_COEFFICIENT = 0.3;

    public static final double ELASTICITY = 0.8;

    /**
     * One sixtieth of a second, a fixed step of 60 steps per second.
     */
    public static final double TIME_STEP = 0.016666666666666666;

    public static final int MAX_ITERATIONS = 100;

    public static final double COLLISION_TOLERANCE = 1e-6;

    public static final double SLEEP_THRESHOLD = 0.1;

    public static final double BAUMGARTE = 0.2;

    public static final double PENETRATION_SLOP = 0.01;

    /**
     * Grouped constants are reached through the nested class name, e.g.
     * PhysicsConfig.Solver.VELOCITY_ITERATIONS.
     */
    public static class Solver {
        public static final int VELOCITY_ITERATIONS = 8;
        public static final int POSITION_ITERATIONS = 3;

        public static final double WARM_START_FACTOR = 0.85;

        public static final double ERROR_REDUCTION = 0.8;
    }

    public static class Materials {
        public static final double STATIC_FRICTION = 0.5;
        public static final double DYNAMIC_FRICTION = 0.3;
        public static final double RESTITUTION = 0.2;
        public static final double DENSITY = 1.0;
    }

    public static class Advanced {
        /**
         * Compile-time boolean constants, so any branch on them is settled when the code is
         * compiled.
         */
        public static final boolean USE_CONTINUOUS_COLLISION = true;

        public static final boolean USE_WARM_STARTING = true;

        public static final boolean USE_SLEEPING = true;

        public static final double CONTACT_CACHE_TOLERANCE = 0.02;

        public static final double MAX_LINEAR_VELOCITY = 100.0;
        public static final double MAX_ANGULAR_VELOCITY = 10.0;
    }
}
