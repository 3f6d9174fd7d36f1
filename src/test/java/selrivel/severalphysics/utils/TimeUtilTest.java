/*
 * Checks TimeUtil's Timer, DeltaTime and FPSCounter against real sleeps. Lower bounds come from
 * the sleep lengths, and upper bounds of five seconds allow for slow machines.
 */
package selrivel.severalphysics.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TimeUtilTest {

    @Test
    public void timerAccumulatesOnlyWhileRunning() {
        TimeUtil.Timer timer = new TimeUtil.Timer();
        timer.start();
        TimeUtil.sleep(30);
        timer.stop();
        double first = timer.getElapsedSeconds();
        // A 30 ms sleep while running must give at least 0.03 seconds.
        assertTrue(first >= 0.03 && first < 5);
        TimeUtil.sleep(30);
        // Exact equality shows a stopped timer does not advance during the 30 ms sleep.
        assertEquals(first, timer.getElapsedSeconds(), 0);
        timer.start();
        TimeUtil.sleep(30);
        assertTrue(timer.isRunning());
        // The two running spans of 30 ms each add up to at least 60 ms.
        assertTrue(timer.hasElapsedMilliseconds(60));
        timer.reset();
        assertFalse(timer.isRunning());
        assertEquals(0, timer.getElapsedNanoseconds());
    }

    @Test
    public void sleepIsMeasured() {
        double seconds = TimeUtil.measureExecutionTime(() -> TimeUtil.sleepSeconds(0.05));
        assertTrue(seconds >= 0.05 && seconds < 5);
    }

    @Test
    public void deltaTimeAndFramesPerSecond() {
        TimeUtil.DeltaTime delta = new TimeUtil.DeltaTime();
        TimeUtil.sleep(20);
        delta.update();
        assertTrue(delta.getDelta() >= 0.02 && delta.getDelta() < 5);

        TimeUtil.FPSCounter counter = new TimeUtil.FPSCounter();
        // With 10 ms sleeps, at most about 100 updates fit in a second, hence the 101 upper bound
        // below.
        double end = TimeUtil.getTime() + 1.2;
        while (TimeUtil.getTime() < end) {
            TimeUtil.sleep(10);
            counter.update();
        }
        assertTrue(counter.getFPS() > 5 && counter.getFPS() <= 101);
        // Frame time is milliseconds per frame, for example 50 FPS gives 20 ms.
        assertEquals(1000.0 / counter.getFPS(), counter.getFrameTime(), 1e-9);
    }
}
