/*
 * Measures time from System.nanoTime relative to a start point fixed when the class is
 * initialized, and offers sleep helpers plus three stateful helpers: a pausable stopwatch, a
 * frames-per-second counter refreshed about once a second, and a per-call delta clock. The counter
 * and delta clock read the shared getTime origin, while the stopwatch keeps its own raw nanosecond
 * stamps.
 */
package selrivel.severalphysics.utils;

public class TimeUtil {

    /**
     * Taken when the class is first initialized, so every reading is time since then, not
     * wall-clock time.
     */
    private static long startTime = System.nanoTime();

    public static double getTime() {
        // Nanoseconds times 1e-9 gives seconds as a double, e.g. 2,500,000,000 ns becomes 2.5.
        return (System.nanoTime() - startTime) * 1e-9;
    }

    public static double getTimeMilliseconds() {
        return (System.nanoTime() - startTime) * 1e-6;
    }

    public static long getTimeNanoseconds() {
        return System.nanoTime() - startTime;
    }

    public static void sleep(long milliseconds) {
        try {
            Thread.sleep(milliseconds);
        } catch (InterruptedException e) {
            // Restores the interrupt flag the exception cleared so the caller can still see it;
            // the sleep just ends early.
            Thread.currentThread().interrupt();
        }
    }

    public static void sleepSeconds(double seconds) {
        // The cast truncates to whole milliseconds, e.g. 0.0019 s becomes 1 ms and anything below
        // 0.001 s becomes 0.
        sleep((long)(seconds * 1000));
    }

    public static double measureExecutionTime(Runnable task) {
        long start = System.nanoTime();
        task.run();
        long end = System.nanoTime();
        // Covers only the task's own run; an exception from the task propagates and no time is
        // returned.
        return (end - start) * 1e-9;
    }

    public static class Timer {
        /**
         * Raw nanoTime stamp of the current running segment, meaningful only while running is
         * true.
         */
        private long startTime;
        private long accumulatedTime;
        private boolean running;

        public Timer() {
            reset();
        }

        public void start() {
            if (!running) {
                startTime = System.nanoTime();
                running = true;
            }
        }

        public void stop() {
            if (running) {
                // Adds just the open segment, so start/stop pairs accumulate; the running flag
                // makes repeated start or stop calls no-ops.
                accumulatedTime += (System.nanoTime() - startTime);
                running = false;
            }
        }

        public void reset() {
            accumulatedTime = 0;
            running = false;
            startTime = 0;
        }

        public void restart() {
            reset();
            // Reset first, so restart discards earlier segments instead of resuming them.
            start();
        }

        public double getElapsedSeconds() {
            // While running, the open segment since the last start is added to the stored total
            // without stopping the timer.
            long time = accumulatedTime;
            if (running) {
                time += (System.nanoTime() - startTime);
            }
            return time * 1e-9;
        }

        public double getElapsedMilliseconds() {
            long time = accumulatedTime;
            if (running) {
                time += (System.nanoTime() - startTime);
            }
            return time * 1e-6;
        }

        public long getElapsedNanoseconds() {
            long time = accumulatedTime;
            if (running) {
                time += (System.nanoTime() - startTime);
            }
            return time;
        }

        public boolean isRunning() {
            return running;
        }

        public boolean hasElapsed(double seconds) {
            return getElapsedSeconds() >= seconds;
        }

        public boolean hasElapsedMilliseconds(double milliseconds) {
            return getElapsedMilliseconds() >= milliseconds;
        }
    }

    public static class FPSCounter {
        private int frameCount = 0;
        /**
         * Set at construction, so the first one-second window starts then.
         */
        private double lastTime = getTime();
        private double currentFPS = 0;

        public void update() {
            frameCount++;

            double currentTime = getTime();
            // Recomputes only after at least a second has passed, so getFPS stays 0 until then;
            // e.g. 75 frames over 1.25 s gives 60.
            if (currentTime - lastTime >= 1.0) {
                currentFPS = frameCount / (currentTime - lastTime);
                frameCount = 0;
                lastTime = currentTime;
            }
        }

        public double getFPS() {
            return currentFPS;
        }

        public double getFrameTime() {
            // Milliseconds per frame from the last measured rate, e.g. 60 FPS gives about 16.67;
            // before the first window this divides by zero and yields infinity.
            return 1000.0 / currentFPS;
        }
    }

    public static class DeltaTime {
        private double lastTime;
        private double delta;

        public DeltaTime() {
            this.lastTime = getTime();
            this.delta = 0;
        }

        public void update() {
            double currentTime = getTime();
            // Delta is the gap between the two most recent update calls, or since construction for
            // the first one.
            delta = currentTime - lastTime;
            lastTime = currentTime;
        }

        public double getDelta() {
            return delta;
        }

        public double getDeltaMilliseconds() {
            return delta * 1000.0;
        }
    }
}
