/*
 * Displays how an amount is split across five stages for a year, building type and area received
 * as intent extras. onCreate builds a Wage from those extras and fills the headers from string
 * arrays. It writes the chosen stage's five amounts and the stage total in a bundled font, and
 * keeps getWatchersPercents in a field. Tapping a stage label later reads that field in onClick
 * and shows the matching percentage in a toast.
 */
package afb.tceo.ir.exp;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;

public class ShowStages extends Activity implements View.OnClickListener {

	/**
	 * Whole numbers with thousands grouping, so 1234567.6 is shown as 1,234,568.
	 */
	DecimalFormat df = new DecimalFormat("#,###");
	/**
	 * At most one decimal place, so 12.34 shows as 12.3 and 12.0 as 12.
	 */
	DecimalFormat df2 = new DecimalFormat("#,###.#");
	private int currentStage = 0;
	/**
	 * Set in onCreate and read by onClick at positions 0 to 4, one per stage label.
	 */
	double[] percents;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stages);

		Wage w;
		// Data collection
		Bundle extras = getIntent().getExtras();
		// Without a meter extra the Wage gets area 0.0; the title line below still calls
		// getDouble("meter"), which returns 0.0 for a missing key.
		if (getIntent().hasExtra("meter"))
			w = new Wage(extras.getInt("year"), extras.getInt("building"),
					extras.getDouble("meter"));
		else
			w = new Wage(extras.getInt("year"), extras.getInt("building"),
					0.0);

		String[] bc = getResources().getStringArray(R.array.building_types); // building
																				// type
		String[] yc = getResources().getStringArray(R.array.year_types); // year
																			// type
		String[] sc = getResources().getStringArray(R.array.stages);
		// The stage index selects the title from the stages array and the total from getPayStages.
		// The headers index year_types with year minus 90 and building_types with building minus
		// 1, so year 90 and building 1 map to the first entries.
		currentStage = extras.getInt("stage");

		// View
		((TextView) findViewById(R.id.tv_stagesheader)).setText(yc[extras
				.getInt("year") - 90]);
		((TextView) findViewById(R.id.tvTableTitle3)).setText(sc[currentStage]);
		((TextView) findViewById(R.id.tvTableTitle1))
				.setText(bc[extras.getInt("building") - 1]);
		((TextView) findViewById(R.id.tvTableTitle2)).setText(" "
				+ getResources().getString(R.string.meterage) + " "
				+ extras.getDouble("meter") + " "
				+ getResources().getString(R.string.squareMeter) + " ");

		Typeface tf = Typeface.createFromAsset(getAssets(), "nazaninb.TTF");
		((TextView) findViewById(R.id.tv_title)).setTypeface(tf);

		// These five amounts go into the five value views, rounded by df.
		double[] ps = w.getStagePercents(currentStage);
		percents = w.getWatchersPercents();
		((TextView) findViewById(R.id.tvStage1Val)).setTypeface(tf);
		((TextView) findViewById(R.id.tvStage2Val)).setTypeface(tf);
		((TextView) findViewById(R.id.tvStage3Val)).setTypeface(tf);
		((TextView) findViewById(R.id.tvStage4Val)).setTypeface(tf);
		((TextView) findViewById(R.id.tvStage5Val)).setTypeface(tf);

		((TextView) findViewById(R.id.tvStage1Val)).setText(df.format(ps[0]));
		((TextView) findViewById(R.id.tvStage2Val)).setText(df.format(ps[1]));
		((TextView) findViewById(R.id.tvStage3Val)).setText(df.format(ps[2]));
		((TextView) findViewById(R.id.tvStage4Val)).setText(df.format(ps[3]));
		((TextView) findViewById(R.id.tvStage5Val)).setText(df.format(ps[4]));

		findViewById(R.id.tvStage1).setOnClickListener(this);
		findViewById(R.id.tvStage2).setOnClickListener(this);
		findViewById(R.id.tvStage3).setOnClickListener(this);
		findViewById(R.id.tvStage4).setOnClickListener(this);
		findViewById(R.id.tvStage5).setOnClickListener(this);

		// The footer uses the getPayStages entry at the same index as the stage title.
		double[] stages = w.getPayStages();

		TextView temp = ((TextView) findViewById(R.id.tv_designer_footer));
		temp.setText(getResources().getString(R.string.toalPrice) + " "
				+ df.format(stages[currentStage]) + " "
				+ getResources().getString(R.string.rial));
		temp.setTypeface(tf);
	}

	/**
	 * No exit animation plays when this screen closes.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, 0);
	}

	@Override
	public void onClick(View v) {
		// Label N shows percents[N - 1].
		switch (v.getId()) {
		case R.id.tvStage1:
			Toast.makeText(
					this,
					df2.format(percents[0]) + " "
							+ getResources().getString(R.string.percent), Toast.LENGTH_SHORT)
					.show();
			break;
		case R.id.tvStage2:
			Toast.makeText(
					this,
					df2.format(percents[1]) + " "
							+ getResources().getString(R.string.percent), Toast.LENGTH_SHORT)
					.show();
			break;

		case R.id.tvStage3:
			Toast.makeText(
					this,
					df2.format(percents[2]) + " "
							+ getResources().getString(R.string.percent), Toast.LENGTH_SHORT)
					.show();
			break;

		case R.id.tvStage4:
			Toast.makeText(
					this,
					df2.format(percents[3]) + " "
							+ getResources().getString(R.string.percent), Toast.LENGTH_SHORT)
					.show();
			break;
		case R.id.tvStage5:
			Toast.makeText(
					this,
					df2.format(percents[4]) + " "
							+ getResources().getString(R.string.percent), Toast.LENGTH_SHORT)
					.show();
			break;
		}
	}

}
