/*
 * Checks the catalog screen that opens from the main screen. `open` follows a tap on Main to
 * Catalog and lets the main looper run so posted work finishes. The tests then check that every
 * section header shows, that tapping a header opens and then closes its section, that pressing a
 * row starts an animation, and that link rows start view and send intents.
 */
package afb.tceo.ir.exp;

import static afb.tceo.ir.exp.MainTest.follow;
import static afb.tceo.ir.exp.MainTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CatalogTest {

	/**
	 * The eight section headers; every opener must leave all of them visible.
	 */
	static final int[] HEADERS = {R.id.tv_help_license, R.id.tv_help_capablity, R.id.tv_help_control, R.id.tv_help_design,
			R.id.tv_help_employees, R.id.tv_help_contactus, R.id.tv_help_contactme, R.id.tv_help_related};

	/**
	 * Starts a fresh Main on each call, so every opener is checked from a clean screen.
	 */
	static Catalog open(int opener) {
		Catalog catalog = follow(start(), opener, Catalog.class);
		// Two seconds of looper time let delayed work posted while the catalog starts run before
		// anything is asserted.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		return catalog;
	}

	@Test
	public void eachOpenerShowsTheHeaders() {
		// The three views on Main that each lead to Catalog.
		for (int opener : new int[] {R.id.im_tizer, R.id.im_tizer_close, R.id.catalog_main_layout}) {
			Catalog catalog = open(opener);
			for (int header : HEADERS) {
				assertEquals(View.VISIBLE, catalog.findViewById(header).getVisibility());
			}
		}
	}

	@Test
	public void aHeaderOpensAndClosesItsSection() {
		Catalog catalog = open(R.id.catalog_main_layout);
		View header = catalog.findViewById(R.id.tv_help_design);
		View section = catalog.findViewById(R.id.lv_help_design);
		// Sections start collapsed, so the first click is what makes this one visible.
		assertEquals(View.GONE, section.getVisibility());

		// Opening takes effect at once, with no looper time.
		header.performClick();
		assertEquals(View.VISIBLE, section.getVisibility());

		header.performClick();
		// Closing finishes only after the looper is advanced, so asserting straight after the
		// click would still see the section as visible.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(View.GONE, section.getVisibility());
	}

	@Test
	public void aPressedRowShakes() {
		Catalog catalog = open(R.id.catalog_main_layout);
		View row = catalog.findViewById(R.id.lv_help_related_link1);
		long now = SystemClock.uptimeMillis();
		// A bare ACTION_DOWN, with no matching up event, is enough to attach the row's animation.
		row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertNotNull(row.getAnimation());
	}

	@Test
	public void linkRowsStartTheirIntents() {
		Catalog catalog = open(R.id.catalog_main_layout);
		catalog.findViewById(R.id.lv_help_capablity_link).performClick();
		// getNextStartedActivity takes the intent off the queue, so the second read returns the
		// mail intent and not this one.
		Intent view = shadowOf(catalog).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://www.company.example/supervision.html", view.getDataString());

		catalog.findViewById(R.id.lv_help_contactme_link).performClick();
		Intent mail = shadowOf(catalog).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("developer@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}
}
