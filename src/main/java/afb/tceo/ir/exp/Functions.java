/*
 * Maps a building type to its fee category and formats amounts with thousands separators.
 */
package afb.tceo.ir.exp;

import java.text.DecimalFormat;

/**
 * Helpers shared by the calculator screen and Wage.
 */
public class Functions {

	/**
	 * Category 1 to 4 of a building type 1 to 7, as Wage's year 93 per-meter tables divide by that
	 * type's rate: types 1 and 2 are categories 1 and 2, types 3 and 4 category 3, types 5 to 7
	 * category 4.
	 */
	public static int getBuildingCategoryIdByIndex(int index){
		switch(index){
			case 1:return 1;
			case 2:return 2;
			case 3:
			case 4:return 3;
			// Every index other than 1 to 4, including 0 or negative values, falls to category 4.
			default:return 4;
		}
	}

	/**
	 * Groups a plain number by thousands, so "1250000" gives "1,250,000".
	 */
	public static String myDecimalFormat(String number){
		// The pattern keeps no decimals, so fractions are rounded away. Double.valueOf throws on
		// an empty or non-numeric string.
		return new DecimalFormat("#,###").format(Double.valueOf(number));
	}
}
