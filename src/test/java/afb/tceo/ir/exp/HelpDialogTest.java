/*
 * Checks the help dialogs on the main screen: building help shows the category of the chosen type
 * together with that year's fee text, and input help shows the app name and help text until Close
 * dismisses it.
 */
package afb.tceo.ir.exp;

import static afb.tceo.ir.exp.MainTest.choose;
import static afb.tceo.ir.exp.MainTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HelpDialogTest {

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void buildingHelpShowsTheCategoryAndTheYearsTextForTheType() {
		Main main = start();
		// Position 3 is building type 4, which getBuildingCategoryIdByIndex puts in category 3.
		choose(main, R.id.sp_bulilding_type, 3);
		main.findViewById(R.id.b_help_build_type).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Category 3", text(dialog, R.id.tv_band_title));
		// With the starting year selected, the body comes from the year 95 array at the same index
		// as the chosen type.
		assertEquals(main.getResources().getStringArray(R.array.building_payments_95)[3], text(dialog, R.id.tv_band_body));
		assertTrue(text(dialog, R.id.tv_band_body).contains("design 241,556 and supervision 295,363"));

		// Moving the year to position 0 changes the figures quoted in the body, so the dialog
		// reads the year each time it opens.
		choose(main, R.id.sp_year_type, 0);
		main.findViewById(R.id.b_help_build_type).performClick();
		assertTrue(text(ShadowDialog.getLatestDialog(), R.id.tv_band_body).contains("design 78,998 and supervision 96,535"));
	}

	@Test
	public void inputHelpShowsItsTextAndCloseDismisses() {
		Main main = start();
		main.findViewById(R.id.b_help_input).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(main.getString(R.string.app_name), text(dialog, R.id.tv_band_title));
		assertEquals(main.getString(R.string.helpinput), text(dialog, R.id.tv_band_body));

		dialog.findViewById(R.id.bClose).performClick();
		assertFalse(dialog.isShowing());
	}
}
