/*
 * Opens the wage details screen for a given year and output type at 100 m² and checks the
 * supervision and design tables. Both tables hold five stage shares followed by a total, and their
 * visibility depends on the output type.
 */
package afb.tceo.ir.exp;

import static afb.tceo.ir.exp.MainTest.choose;
import static afb.tceo.ir.exp.MainTest.follow;
import static afb.tceo.ir.exp.MainTest.start;
import static afb.tceo.ir.exp.MainTest.text;
import static afb.tceo.ir.exp.MainTest.typeArea;
import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WageDetailsTest {

	/**
	 * The sixth cell of each table is that table's total; the first five are the stage shares.
	 */
	static final int[] WATCHER = {R.id.tvWatcherDetailVal01, R.id.tvWatcherDetailVal02, R.id.tvWatcherDetailVal03,
			R.id.tvWatcherDetailVal04, R.id.tvWatcherDetailVal05, R.id.tvWatcherDetailVal06};
	static final int[] DESIGNER = {R.id.tvdesignerDetailVal01, R.id.tvdesignerDetailVal02, R.id.tvdesignerDetailVal03,
			R.id.tvdesignerDetailVal04, R.id.tvdesignerDetailVal05, R.id.tvdesignerDetailVal06};

	static ShowWageDetails open(int yearPosition, int outputPosition) {
		Main main = start();
		choose(main, R.id.sp_year_type, yearPosition);
		choose(main, R.id.sp_output_type, outputPosition);
		typeArea(main, "100");
		return follow(main, R.id.b_help_showdetails, ShowWageDetails.class);
	}

	static void assertCells(ShowWageDetails details, int[] ids, String... values) {
		for (int i = 0; i < ids.length; i++) {
			assertEquals(values[i], text(details, ids[i]));
		}
	}

	@Test
	public void totalShowsBothTablesAndTheGrandTotal() {
		ShowWageDetails details = open(0, 0);
		assertEquals("1390", text(details, R.id.tv_title));
		// In 1390 the shares are 6, 43, 35, 10 and 6 percent of 6,226,500.
		assertCells(details, WATCHER, "373,590", "2,677,395", "2,179,275", "622,650", "373,590", "6,226,500");
		assertCells(details, DESIGNER, "306,702", "2,198,031", "1,789,095", "511,170", "306,702", "5,111,700");
		// The grand total is 6,226,500 + 5,111,700.
		assertEquals("Total: 11,338,200 rials", text(details, R.id.tv_designer_footer));
	}

	@Test
	public void categoryTwoDesignSharesOf1390And1391AddUpToTheDesignFee() {
		// Type 2, 100 m2: the fifth design share is 8 percent, so the five shares make the total.
		String[] fifth = {"457,176", "548,576"};
		for (int year = 0; year < fifth.length; year++) {
			Main main = start();
			choose(main, R.id.sp_year_type, year);
			choose(main, R.id.sp_bulilding_type, 1);
			typeArea(main, "100");
			ShowWageDetails details = follow(main, R.id.b_help_showdetails, ShowWageDetails.class);
			// Eight percent makes the design fee 5,714,700 in 1390 and 6,857,200 in 1391.
			assertEquals(fifth[year], text(details, R.id.tvdesignerDetailVal05));
		}
	}

	@Test
	public void year1393TakesItsPerMeterShares() {
		ShowWageDetails details = open(3, 0);
		// In 1393 the first and fifth shares differ (790,000 and 780,000), so the cells are not
		// one percent list; they still add up to 13,076,500.
		assertCells(details, WATCHER, "790,000", "5,626,500", "4,580,000", "1,300,000", "780,000", "13,076,500");
		assertCells(details, DESIGNER, "644,000", "4,616,000", "3,757,000", "1,074,000", "644,000", "10,735,000");
	}

	@Test
	public void supervisionAndDesignHideTheOtherTable() {
		// Output position 0 shows both tables, 1 shows only supervision, and 2 shows only design.
		ShowWageDetails supervision = open(0, 1);
		assertEquals(View.VISIBLE, supervision.findViewById(R.id.ll_watcher).getVisibility());
		assertEquals(View.GONE, supervision.findViewById(R.id.ll_designer).getVisibility());

		ShowWageDetails design = open(0, 2);
		assertEquals(View.GONE, design.findViewById(R.id.ll_watcher).getVisibility());
		assertEquals(View.VISIBLE, design.findViewById(R.id.ll_designer).getVisibility());
		// The design total matches the design total shown under output position 0.
		assertEquals("5,111,700", text(design, R.id.tvdesignerDetailVal06));
	}
}
