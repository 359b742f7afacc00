/*
 * Checks that the Rules screen loads the right asset page. A page code is the family index times
 * 100 plus a two-digit year. The openers on Main pass the code for the chosen year, any code from
 * 90 to 95 in each family has an asset, and an unknown code gives a toast and loads nothing.
 */
package afb.tceo.ir.exp;

import static afb.tceo.ir.exp.MainTest.choose;
import static afb.tceo.ir.exp.MainTest.follow;
import static afb.tceo.ir.exp.MainTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	static String loaded(Rules rules) {
		// Returns the last URL handed to the WebView, or null if nothing was loaded.
		return shadowOf((WebView) rules.findViewById(R.id.webView1)).getLastLoadedUrl();
	}

	/** The JVM's URL writes file:///android_asset/ as file:/android_asset/, as a WebView reads both. */
	static void assertLoads(Rules rules, String page) throws Exception {
		assertEquals(new URL("file:///android_asset/" + page).toString(), loaded(rules));
		// Opening the asset throws if the file is missing, so the check covers both the URL and
		// the packaged file.
		rules.getAssets().open(page).close();
	}

	@Test
	public void eachOpenerShowsItsPageOfTheChosenYear() throws Exception {
		Main main = start();
		choose(main, R.id.sp_year_type, 2);
		int[] openers = {R.id.b_help_year_type, R.id.b_help_output_type, R.id.b_help_stages, R.id.tvLinkToRules};
		// The year help and the rules link both lead to the tarefe page; year position 2 gives the
		// 92 pages.
		String[] pages = {"tarefe92.htm", "percent92.htm", "stages92.htm", "tarefe92.htm"};
		for (int i = 0; i < openers.length; i++) {
			Rules rules = follow(main, openers[i], Rules.class);
			assertLoads(rules, pages[i]);
		}
	}

	@Test
	public void everyPageCodeHasItsAsset() throws Exception {
		String[] families = {"tarefe", "percent", "stages"};
		for (int f = 0; f < 3; f++) {
			for (int year = 90; year <= 95; year++) {
				Rules rules = Robolectric.buildActivity(Rules.class,
						new Intent().putExtra("page", f * 100 + year)).setup().get();
				assertLoads(rules, families[f] + year + ".htm");
			}
		}
	}

	@Test
	public void anUnknownPageCodeToastsAndLoadsNothing() {
		// Code 96 falls in family 0 but outside years 90 to 95, so there is no page to load.
		Rules rules = Robolectric.buildActivity(Rules.class, new Intent().putExtra("page", 96)).setup().get();
		assertEquals("can not load", ShadowToast.getTextOfLatestToast());
		assertNull(loaded(rules));
	}
}
