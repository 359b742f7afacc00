/*
 * Checks that the frame animation screen's button toggles the drawable and its own label, and that
 * the interpolator holds its endpoints and midpoint.
 */
package afb.tceo.ir.exp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrameAnimationTest {

	@Test
	public void theButtonStopsAndStartsTheAnimation() {
		FrameAnimation1 screen = Robolectric.buildActivity(FrameAnimation1.class).setup().get();
		Button button = (Button) screen.findViewById(R.id.startFAButtonId);
		AnimationDrawable frames = (AnimationDrawable) screen.findViewById(R.id.animationImage).getBackground();
		// The animation is already running once setup returns, so the button first reads Stop.
		assertTrue(frames.isRunning());
		assertEquals("Stop", button.getText().toString());

		// Each click flips both the running state and the label, so two clicks return to the
		// starting state.
		button.performClick();
		assertFalse(frames.isRunning());
		assertEquals("Start", button.getText().toString());

		button.performClick();
		assertTrue(frames.isRunning());
		assertEquals("Stop", button.getText().toString());
	}

	@Test
	public void theInterpolatorEasesInAndOut() {
		// With factor 2 the curve passes through 0, 0.5 and 1, but at 0.1 it stays below 0.1, so
		// it starts slower than linear.
		MyInterpolator interpolator = new MyInterpolator(2);
		assertEquals(0f, interpolator.getInterpolation(0f), 1e-6);
		assertEquals(0.5f, interpolator.getInterpolation(0.5f), 1e-6);
		assertEquals(1f, interpolator.getInterpolation(1f), 1e-6);
		assertTrue(interpolator.getInterpolation(0.1f) < 0.1f);
	}
}
