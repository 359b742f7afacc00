/*
 * Holds the shared helpers that the other screen tests import, plus the main calculator's own
 * tests. `start` builds Main and drains its looper, `choose` and `typeArea` act as a user would,
 * `text` reads a label, and `follow` taps a view and then launches the activity that the tap
 * requested. The tests cover the grouped area input, the price for each output type, the category
 * shares, and the no-price toast.
 */
package afb.tceo.ir.exp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	/**
	 * setup runs create, start and resume; the extra idle then runs any work that was posted
	 * during startup.
	 */
	static Main start() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		ShadowLooper.idleMainLooper();
		return main;
	}

	/** Chooses a spinner position as a user would, and lets its listener run. */
	static void choose(Activity activity, int spinnerId, int position) {
		((Spinner) activity.findViewById(spinnerId)).setSelection(position);
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Setting the text fires the field's watcher, which regroups the digits and recomputes the
	 * price; no looper idle is needed.
	 */
	static void typeArea(Main main, String area) {
		((EditText) main.findViewById(R.id.etFrom)).setText(area);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Taps a view and starts the activity that the tap asked for, as Android would. */
	static <T extends Activity> T follow(Activity from, int viewId, Class<T> next) {
		from.findViewById(viewId).performClick();
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails unless the tap asked for exactly the expected activity class; the same intent is
		// then used to build it, extras included.
		assertEquals(next.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(next, intent).setup().get();
	}

	@Test
	public void typedAreaIsGroupedAndPriced() {
		Main main = start();
		// The year defaults to 1395 and an empty area prices at 0.
		assertEquals("1395", text(main, R.id.et_year_type));
		assertEquals("0", text(main, R.id.tvTo));

		typeArea(main, "1250");
		assertEquals("1,250", text(main, R.id.etFrom));
		// 403,200,000 / 1250 gives 322,560 rials a square metre for the default type and output.
		assertEquals("403,200,000", text(main, R.id.tvTo));

		choose(main, R.id.sp_output_type, 1);
		// Output position 1 gives a smaller figure than the position 0 total.
		assertEquals("221,421,250", text(main, R.id.tvTo));
	}

	@Test
	public void eachCategoryGetsItsSharesAndAnEmptyAreaGivesZero() {
		// 1395, 100 m2: the first supervision share is the category's percent of the type's fee.
		int[] types = {1, 2, 4, 7};
		// Each value is the first supervision share for 100 m² of types 1, 2, 4 and 7, which cover
		// all four categories.
		String[] firstShares = {"1,062,822", "1,349,635", "2,362,904", "4,020,390"};
		for (int i = 0; i < types.length; i++) {
			Main main = start();
			choose(main, R.id.sp_bulilding_type, types[i] - 1);
			typeArea(main, "100");
			ShowWageDetails details = follow(main, R.id.b_help_showdetails, ShowWageDetails.class);
			assertEquals("type " + types[i], firstShares[i], text(details, R.id.tvWatcherDetailVal01));

			// Clearing the field sets the price back to 0 instead of failing to parse.
			typeArea(main, "");
			assertEquals("0", text(main, R.id.tvTo));
		}
	}

	@Test
	public void withoutAPriceDetailsAndStagesToastAndOpenNothing() {
		Main main = start();
		for (int icon : new int[] {R.id.b_help_showdetails, R.id.b_showstages}) {
			// The toast is reset each time, so the second icon's toast cannot be confused with the
			// first one's.
			ShadowToast.reset();
			main.findViewById(icon).performClick();
			assertEquals(main.getString(R.string.noPrice), ShadowToast.getTextOfLatestToast());
			// Without a price, neither icon starts an activity.
			assertNull(shadowOf(main).getNextStartedActivity());
		}
	}
}
