/*
 * Shows a fee breakdown screen. It reads year, building, an optional meter and an output choice
 * from the launching Intent's extras, builds a Wage from them, and fills the watcher and designer
 * tables from that object's detail arrays and formatted totals. The output extra decides which
 * tables stay visible and whether the combined footer appears. Amounts pass through the shared df
 * formatter, and one font loaded from assets is applied to the title and every filled value.
 */
package afb.tceo.ir.exp;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;

public class ShowWageDetails extends Activity implements View.OnClickListener { 
	/**
	 * Groups thousands with commas and keeps no fraction digits, so 1234567.8 shows as 1,234,568.
	 */
	DecimalFormat df = new DecimalFormat("#,###"); 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.wagedetails);
		
		Wage w;
		// The extras bundle must exist and carry year, building and output. Meter is the only
		// optional value.
		Bundle extras = getIntent().getExtras();
		
		/* in output field
		 * 1 = Both Watchers and Designer
		 * 2 = Watchers only
		 * 3 = Designer only
		 */
		if(getIntent().hasExtra("meter")){
			w = new Wage(extras.getInt("year"), extras.getInt("building"), extras.getDouble("meter"));
		}else{
			// With no meter extra the area is 0.0, and that makes every amount Wage computes zero.
			w = new Wage(extras.getInt("year"), extras.getInt("building"), 0.0);
		}
		
		// Building names are indexed by building-1 and year labels by year-90, so year 92 picks
		// yc[2].
		String[] bc = getResources().getStringArray(R.array.building_types);
		String[] yc = getResources().getStringArray(R.array.year_types);
		
        ((TextView) findViewById(R.id.tv_title)).setText(yc[extras.getInt("year")-90]);
        
        ((TextView) findViewById(R.id.tvTableTitle1)).setText(bc[extras.getInt("building") -1]);
        ((TextView) findViewById(R.id.tvTableTitle2)).setText( " " + getResources().getString(R.string.meterage)
            +" " + extras.getDouble("meter")+" "+getResources().getString(R.string.squareMeter) + " ");

        Typeface tf = Typeface.createFromAsset(getAssets(),"nazaninb.TTF");
		
        // Output 1 or 2 shows the watcher table. Output 3 or more hides its layout.
        if(extras.getInt("output")<3){
        	/* ************************** watcher  Table ******************************  */
        	TextView tv1valw = (TextView) findViewById(R.id.tvWatcherDetailVal01);
        	TextView tv2valw = (TextView) findViewById(R.id.tvWatcherDetailVal02);
        	TextView tv3valw = (TextView) findViewById(R.id.tvWatcherDetailVal03);
        	TextView tv4valw = (TextView) findViewById(R.id.tvWatcherDetailVal04);
        	TextView tv5valw = (TextView) findViewById(R.id.tvWatcherDetailVal05);
        	TextView tv6valw = (TextView) findViewById(R.id.tvWatcherDetailVal06);
        	
        	((TextView) findViewById(R.id.tv_title)).setTypeface(tf);
        	
        	tv1valw.setTypeface(tf);
        	tv2valw.setTypeface(tf);
        	tv3valw.setTypeface(tf);
        	tv4valw.setTypeface(tf);
        	tv5valw.setTypeface(tf);
        	tv6valw.setTypeface(tf);
        	
        	// The first five cells show floored parts and the sixth shows the whole fee, so the
        	// five can add up to slightly less than the sixth.
        	double [] wr = w.getWatchersRightDetails();
        	tv1valw.setText(df.format(wr[0]));
        	tv2valw.setText(df.format(wr[1]));
        	tv3valw.setText(df.format(wr[2]));
        	tv4valw.setText(df.format(wr[3]));
        	tv5valw.setText(df.format(wr[4]));
        	tv6valw.setText(w.getWatcherRightToString());
        } else {
        	findViewById(R.id.ll_watcher).setVisibility(View.GONE);
        }
        
        // Output 2 hides this table, and output 0 would show the watcher table alone.
        if(extras.getInt("output")==1 || extras.getInt("output")==3){
        	/* *************************** designer  Table ****************************** */
        	TextView tv1vald = (TextView) findViewById(R.id.tvdesignerDetailVal01);
        	TextView tv2vald = (TextView) findViewById(R.id.tvdesignerDetailVal02);
        	TextView tv3vald = (TextView) findViewById(R.id.tvdesignerDetailVal03);
        	TextView tv4vald = (TextView) findViewById(R.id.tvdesignerDetailVal04);
        	TextView tv5vald = (TextView) findViewById(R.id.tvdesignerDetailVal05);
        	TextView tv6vald = (TextView) findViewById(R.id.tvdesignerDetailVal06);
        	
        	((TextView) findViewById(R.id.tv_title)).setTypeface(tf);
        	
        	tv1vald.setTypeface(tf);
        	tv2vald.setTypeface(tf);
        	tv3vald.setTypeface(tf);
        	tv4vald.setTypeface(tf);
        	tv5vald.setTypeface(tf);
        	tv6vald.setTypeface(tf);
        	
        	double [] wr = w.getDesignersRightDetails();
        	tv1vald.setText(df.format(wr[0]));
        	tv2vald.setText(df.format(wr[1]));
        	tv3vald.setText(df.format(wr[2]));
        	tv4vald.setText(df.format(wr[3]));
        	tv5vald.setText(df.format(wr[4]));
        	tv6vald.setText(w.getDesignerRightToString());
        } else {
        	findViewById(R.id.ll_designer).setVisibility(View.GONE);
        }
        
        // The total appears only when both tables do. For example, year 92, building 2 and 100
        // meters give 9,600,200 + 11,739,100 = 21,339,300.
        if(extras.getInt("output")==1){
        	/* *********************** designer footer ************************ */
        	TextView temp =  (TextView) findViewById(R.id.tv_designer_footer);
        	temp.setText(getResources().getString(R.string.toalPrice)+" "+w.getTotalRightsToString()+" "+getResources().getString(R.string.rial));
        	temp.setTypeface(tf);
        }
	}
	
	/**
	 * overridePendingTransition(0, 0) right after super.finish() turns off the exit animation.
	 */
	@Override
	public void finish()
	{
	    super.finish();
	    this.overridePendingTransition(0, 0);
	}
	
	@Override
	public void onClick(View v) {
		
	}

}
