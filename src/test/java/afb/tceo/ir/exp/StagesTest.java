/*
 * Opens the stages screen for a chosen year, stage and area, and checks each stage's share, the
 * title, the total and the percent toast.
 */
package afb.tceo.ir.exp;

import static afb.tceo.ir.exp.MainTest.choose;
import static afb.tceo.ir.exp.MainTest.follow;
import static afb.tceo.ir.exp.MainTest.start;
import static afb.tceo.ir.exp.MainTest.text;
import static afb.tceo.ir.exp.MainTest.typeArea;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StagesTest {

	/**
	 * Year and stage are chosen before the area is typed, so the price is already computed for
	 * them when details are opened.
	 */
	static ShowStages open(int yearPosition, String area, int stagePosition) {
		Main main = start();
		choose(main, R.id.sp_year_type, yearPosition);
		choose(main, R.id.sp_stages, stagePosition);
		typeArea(main, area);
		return follow(main, R.id.b_showstages, ShowStages.class);
	}

	@Test
	public void theChosenStageShowsItsSharesAndTotal() {
		ShowStages stages = open(4, "100", 0);
		int[] ids = {R.id.tvStage1Val, R.id.tvStage2Val, R.id.tvStage3Val, R.id.tvStage4Val, R.id.tvStage5Val};
		// These are 6, 43, 35, 10 and 6 percent of 7,519,000, which together make 100.
		String[] shares = {"451,140", "3,233,170", "2,631,650", "751,900", "451,140"};
		for (int i = 0; i < 5; i++) {
			assertEquals(shares[i], text(stages, ids[i]));
		}
		assertEquals("Stage 1", text(stages, R.id.tvTableTitle3));
		assertEquals("Total: 7,519,000 rials", text(stages, R.id.tv_designer_footer));

		stages.findViewById(R.id.tvStage2).performClick();
		// Tapping a stage label shows its percent; stage 2 is the 43 percent share.
		assertEquals("43 percent", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void year1390HasSixStagesAndARowFrom1000SquareMetres() {
		// 1000 m² gives 15,566,250 instead of ten times 2,490,600 (24,906,000), so large areas use
		// another row. Stage position 5 gives half of the 100 m² total.
		assertEquals("Total: 2,490,600 rials", text(open(0, "100", 0), R.id.tv_designer_footer));
		assertEquals("Total: 15,566,250 rials", text(open(0, "1000", 0), R.id.tv_designer_footer));
		assertEquals("Total: 1,245,300 rials", text(open(0, "100", 5), R.id.tv_designer_footer));
	}
}
