/*
 * Base class for the Robolectric tests. It starts WordpressServer before any test in a class runs
 * and gives subclasses waitUntil, which pumps the main looper until an asynchronous condition
 * holds.
 */
package cn.teltaren.zhaokeyi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TabHost;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import wordpress.WordpressServer;

/**
 * Runs the app under Robolectric against the WordPress stand-in server. TabHost runs as Android's
 * own code: Robolectric's shadow of it puts the tab indicators outside the TabWidget. Conscrypt is
 * off: beside it, the JDK's TLS, which serves the stand-in's HTTPS, fails to initialise.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppTestCase.RealTabHost.class, AppTestCase.RealTabSpec.class})
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class AppTestCase {

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	// Like RealTabHost, this empty shadow, listed in @Config, takes the place of Robolectric's
	// own, so TabSpec runs the framework code.
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@BeforeClass
	public static void startServer() {
		// Runs once per test class. ApplyTest calls start() again to read the server's data().
		WordpressServer.start();
	}

	/**
	 * Runs the main looper, where the HTTP answers arrive, and its clock until the condition holds
	 * (10 s at most).
	 */
	public static void waitUntil(BooleanSupplier condition) {
		// 400 rounds of 25 ms give the 10 s limit. The condition is checked before each round, so
		// a condition that already holds costs nothing.
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			// Advancing the looper's clock runs delayed main-thread work, including answers that
			// background threads have posted.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
			try {
				// The real sleep gives HTTP threads wall-clock time; idling the looper alone would
				// not let them progress.
				Thread.sleep(25);
			} catch (InterruptedException e) {
				// Restores the interrupt flag and keeps polling until the limit.
				Thread.currentThread().interrupt();
			}
		}
		// The final check decides the result, so a condition that becomes true during the last
		// round still passes.
		assertTrue("timed out", condition.getAsBoolean());
	}
}
