/*
 * Defines the main screen of a fee calculator, which turns an entered area, a year, a building
 * type and an output type into a result shown in tvTo. The spinner listeners, the area field's
 * watchers and the calc button all feed one place, the R.id.bCalc branch of onClick. That branch
 * builds a Wage from the shared fields current_year, current_building and current_output and the
 * parsed area. Help buttons open BandDialog popups or other activities, passing the same shared
 * fields as extras. On start a CheckUpdate task fetches a remote text and hands it to handler,
 * which compares it with the installed versionName on the UI thread.
 */
package afb.tceo.ir.exp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public class Main extends Activity implements View.OnClickListener,View.OnTouchListener,AdapterView.OnItemSelectedListener{
	
	ImageView imgView,imgViewClose,b_help_stages,b_help_build_type,b_help_year_type,b_help_output_type,b_help_showdetails,b_showstages;
	TextView tvTo;
	AnimationDrawable frameAnimation;
	boolean animLoaded=false;
	Button bCalc;
	EditText etFrom,et_year_type,et_building_type,et_output_type,et_stages;
	/**
	 * Tag for the message that CheckUpdate posts and handler matches; only its equality between
	 * the two places matters.
	 */
	final int AUTO_CHECK_UPDATE=202353; 
	Spinner sp_year_type,sp_building_type,sp_output_type,sp_stages;
	/**
	 * Two-digit year, derived as spinner position plus 90. It starts at 91 until the year
	 * spinner's first callback replaces it, e.g. position 5 gives 95.
	 */
	int current_year=91;
	/**
	 * One-based building index, spinner position plus 1. BandDialog and the ShowStages and
	 * ShowWageDetails extras all use it as is.
	 */
	int current_building=1;
	/**
	 * Output choice, spinner position plus 1: 1 selects the total, 2 the watcher share and 3 the
	 * designer share in the bCalc branch.
	 */
	int current_output=1;
	protected boolean fromkeyboard=false;
    private int lastKey=0;
    Vibrator vibrate;
    @Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
        
        vibrate = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
        
        sp_building_type=((Spinner)findViewById(R.id.sp_bulilding_type));
        sp_output_type=((Spinner)findViewById(R.id.sp_output_type));
        sp_year_type=((Spinner)findViewById(R.id.sp_year_type));
        sp_stages=((Spinner)findViewById(R.id.sp_stages));
        
        et_stages=((EditText)findViewById(R.id.et_stages));
        
        et_building_type=((EditText)this.findViewById(R.id.et_bulilding_type));
        et_output_type=((EditText)this.findViewById(R.id.et_output_type));
        et_year_type=((EditText)this.findViewById(R.id.et_year_type));
        
        // Each read-only EditText acts as the visible face of a spinner. Clicking it opens the
        // matching spinner's dropdown, and the spinner's listener writes the choice back into the
        // field.
        View.OnClickListener openSpinner=new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				switch (arg0.getId()) {
				case R.id.et_bulilding_type:
					sp_building_type.performClick();
					break;
				case R.id.et_output_type:
					sp_output_type.performClick();
					break;
				case R.id.et_year_type:
					sp_year_type.performClick();
					break;
					
				case R.id.et_stages:
					sp_stages.performClick();
					break;

				default:
					break;
				}
				
			}
		};
        et_building_type.setOnClickListener(openSpinner);
		et_output_type.setOnClickListener(openSpinner);
		et_year_type.setOnClickListener(openSpinner);
		et_stages.setOnClickListener(openSpinner);

		// position 5 is the year 95 (positions start at year 90)
		sp_year_type.setSelection(5);
		
		// Maps a year position to current_year, e.g. position 3 gives 93, then recalculates
		// through the calc button. bCalc is assigned further down in onCreate, so it must exist
		// before any selection callback runs.
		AdapterView.OnItemSelectedListener yearSelected=new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				et_year_type.setText(arg0.getItemAtPosition(arg2).toString());
				current_year=arg2+90;
				
				bCalc.performClick();
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		};
		
		// Stores the building as position plus 1, so the first entry is building 1, and
		// recalculates.
		AdapterView.OnItemSelectedListener buildingSelected=new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				et_building_type.setText(arg0.getItemAtPosition(arg2).toString());
				current_building=arg2+1;
				
				bCalc.performClick();
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		};

		// Stores the output choice as position plus 1 and recalculates, so tvTo switches between
		// the total and the two shares.
		AdapterView.OnItemSelectedListener outputSelected=new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				et_output_type.setText(arg0.getItemAtPosition(arg2).toString());
				current_output=arg2+1;
				bCalc.performClick();
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		};
		
		// Only mirrors the chosen stage into its field and does not recalculate. The stage
		// position is read directly from sp_stages when ShowStages is opened.
		AdapterView.OnItemSelectedListener stageSelected=new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				et_stages.setText(arg0.getItemAtPosition(arg2).toString());
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		};
		
		sp_year_type.setOnItemSelectedListener(yearSelected);
		sp_building_type.setOnItemSelectedListener(buildingSelected);
		sp_output_type.setOnItemSelectedListener(outputSelected);
		sp_stages.setOnItemSelectedListener(stageSelected);
        
        // Each of these six rows opens the fee page for one year in a browser. The main layout
        // opens the catalog.
        this.findViewById(R.id.lv_p90).setOnClickListener(this);
        this.findViewById(R.id.lv_p91).setOnClickListener(this);
        this.findViewById(R.id.lv_p92).setOnClickListener(this);
        this.findViewById(R.id.lv_p93).setOnClickListener(this);
        this.findViewById(R.id.lv_p94).setOnClickListener(this);
        this.findViewById(R.id.lv_p95).setOnClickListener(this);
        this.findViewById(R.id.catalog_main_layout).setOnClickListener(this);
		
		bCalc=((Button)this.findViewById(R.id.bCalc));
		bCalc.setOnClickListener(this);
		
		etFrom=(EditText)findViewById(R.id.etFrom);
		tvTo=(TextView)this.findViewById(R.id.tvTo);
		
		
		// The teaser image gets a frame animation as its background. animate() later reads that
		// background back and starts it.
		imgView=(ImageView)this.findViewById(R.id.im_tizer);
		imgViewClose=(ImageView)this.findViewById(R.id.im_tizer_close);
		
		imgView.setBackgroundResource(R.anim.anim2);
		imgView.setOnClickListener(this);
		imgViewClose.setOnClickListener(this);
		
		// Every help and stage button shares this activity's onClick, which tells them apart by
		// view id.
		b_help_build_type=((ImageView)this.findViewById(R.id.b_help_build_type));
		b_help_year_type=((ImageView)this.findViewById(R.id.b_help_year_type));
		b_help_output_type=((ImageView)this.findViewById(R.id.b_help_output_type));
		b_help_showdetails=((ImageView)this.findViewById(R.id.b_help_showdetails));
		b_help_stages=((ImageView)this.findViewById(R.id.b_help_stages));
		b_showstages=((ImageView)this.findViewById(R.id.b_showstages));

		b_help_output_type.setOnClickListener(this);
		b_help_year_type.setOnClickListener(this);
		b_help_build_type.setOnClickListener(this);
		b_help_showdetails.setOnClickListener(this);
		b_help_stages.setOnClickListener(this);
		b_showstages.setOnClickListener(this);		
		
		this.findViewById(R.id.b_help_input).setOnClickListener(this);
		this.findViewById(R.id.b_help_details).setOnClickListener(this);

		// Delays starting the teaser animation by half a second without blocking the UI thread.
		Thread th=new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					Thread.sleep(500);
					// After a half-second delay on this worker thread, animate() is handed to the UI
					// thread, which alone may touch the views.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							animate();
						}
					});
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
		th.start();

    // Returns false, so the delete key is not consumed and still removes a character; the
    // recalculation also runs on it.
    etFrom.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View arg0, int keyCode, KeyEvent event) {
       if(keyCode==KeyEvent.KEYCODE_DEL){
         bCalc.performClick();
        }
       return false;
      }
     });
    
    // Reformats the area text after each edit and recalculates.
    etFrom.addTextChangedListener(new TextWatcher() {
	            public void onTextChanged(CharSequence s, int start, int before, int count) {}
	            public void beforeTextChanged(CharSequence s, int start,int count, int after) {}
	            public void afterTextChanged(Editable s) {
	            	try{
	            		// The watcher detaches itself before calling setText, so its own edit does
	            		// not call afterTextChanged again. It is re-added on both the normal and
	            		// the exception path.
	            		etFrom.removeTextChangedListener(this);
	            		fromkeyboard=false;
		           		 if(!etFrom.getText().toString().isEmpty()){
		           		       DecimalFormat formatter=new DecimalFormat("#,###");

		           		       // Commas are stripped first, so text already grouped on an earlier
		           		       // pass is reformatted from raw digits, e.g. "1,2345" becomes
		           		       // "12345" before formatting.
		           		       String originalString = etFrom.getText().toString().replaceAll(",","");
		           		       etFrom.setText(Functions.myDecimalFormat(originalString));
		           		       // setText puts the cursor at the start, so it is moved back to the
		           		       // end to let typing continue naturally.
		           		       etFrom.setSelection(etFrom.getText().toString().length());
		           		       bCalc.performClick();
		           		 }
			            	etFrom.addTextChangedListener(this);
			            	bCalc.performClick();
	            	}
	            	catch(Exception e){
	            		e.printStackTrace();
	            		etFrom.addTextChangedListener(this);
	            		bCalc.performClick();
	            	}
	            	
	            }
	 });        
    
        // Loads a font bundled in assets and applies it to the area field, the result and the
        // title.
        Typeface tf = Typeface.createFromAsset(getAssets(), "nazaninb.TTF");
    etFrom.setTypeface(tf);
    tvTo.setTypeface(tf);
    
    ((TextView)this.findViewById(R.id.tv_title)).setTypeface(tf);
    
    // The rules link gets both a touch listener, for its pressed colour, and a click listener,
    // which opens the Rules screen. The full label is underlined to look like a link.
    TextView tvRules=((TextView)this.findViewById(R.id.tvLinkToRules));
    tvRules.setOnTouchListener(this);
    tvRules.setOnClickListener(this);
    SpannableString content = new SpannableString(getResources().getString(R.string.rulesTitle));
    content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
    tvRules.setText(content);
    
    
		// Starts the version check in the background. With hidden set to true, a failed check
		// posts nothing to the handler.
		CheckUpdate cu=new CheckUpdate(true);
		cu.execute();		
	
    }
    
/**
 * Popup with a title and a body. It is filled either from resources by building and year or from
 * two given strings. The texts are kept in fields and written into the views only in show().
 */
private class BandDialog extends  Dialog{
	
	String title,body;
	String[] titles;
	String[] payments;
	int buildId=0;
		/**
		 * buildId is one-based, so body comes from payments[buildId - 1], e.g. building 3 reads
		 * entry 2. The title index comes from Functions.getBuildingCategoryIdByIndex, also minus
		 * one.
		 */
		public BandDialog(Context context,int buildId,int year) {
			super(context);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.buildId=buildId;
			setContentView(R.layout.band_description);
			getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
			setCancelable(true);
			setCanceledOnTouchOutside(true);
			((Button)findViewById(R.id.bClose)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					dismiss();
				}
			});
			titles=context.getResources().getStringArray(R.array.building_cat_types);
			// Only years 90 to 95 set payments. For any other year it stays null and the body
			// lookup below throws.
			if(year==90)payments=context.getResources().getStringArray(R.array.building_payments_90);
			if(year==91)payments=context.getResources().getStringArray(R.array.building_payments_91);
			if(year==92)payments=context.getResources().getStringArray(R.array.building_payments_92);
			if(year==93)payments=context.getResources().getStringArray(R.array.building_payments_93);
			if(year==94)payments=context.getResources().getStringArray(R.array.building_payments_94);
			if(year==95)payments=context.getResources().getStringArray(R.array.building_payments_95);
			title=titles[Functions.getBuildingCategoryIdByIndex(buildId)-1];
			body=payments[buildId -1];
			

		}
		
		/**
		 * Takes its title and body directly; used for the input and output help texts.
		 */
		public BandDialog(Context context,String t,String b) {
			super(context);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			
			title=t;
			body=b;
			setContentView(R.layout.band_description);
			getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
			setCancelable(true);
			setCanceledOnTouchOutside(true);
			((Button)findViewById(R.id.bClose)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					dismiss();
				}
			});
		}
		
		/**
		 * Copies title and body into the layout on every show, so both constructors share one
		 * display path.
		 */
		@Override
		public void show() {
			((TextView)findViewById(R.id.tv_band_title)).setText(title);
			((TextView)findViewById(R.id.tv_band_body)).setText(body);
			super.show();
		}
		
	}
    
    /**
     * Central click handler for every view registered with this activity, chosen by view id.
     */
    @Override
	public void onClick(View v) {
    	WindowManager.LayoutParams lp;
		switch(v.getId()){
			// The window animation is switched to NoFade and overridePendingTransition(0, 0)
			// follows startActivity, so the catalog opens without a transition.
			case R.id.im_tizer:
			case R.id.im_tizer_close:
			case R.id.catalog_main_layout:
				lp =this.getWindow().getAttributes();
				lp.windowAnimations = R.style.NoFade;
				this.getWindow().setAttributes(lp);
				Intent commingIntent = new Intent(this, Catalog.class);
				startActivity(commingIntent);
				overridePendingTransition(0, 0);break;

			// Each year row opens its own fee page in the system browser through ACTION_VIEW.
			case R.id.lv_p95:
				startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.feecalc.example/engineeringservicescost/engineeringservicescost1395.html")));
			break;
			
			case R.id.lv_p94:
				startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.feecalc.example/engineeringservicescost/engineeringservicescost1394.html")));
			break;
			
			case R.id.lv_p93:
				startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.feecalc.example/engineeringservicescost/engineeringservicescost1393.html")));
			break;
			
			case R.id.lv_p92:
				startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.feecalc.example/engineeringservicescost/engineeringservicescost1392.html")));
			break;

			case R.id.lv_p91:
				startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.feecalc.example/engineeringservicescost/engineeringservicescost1391.html")));
			break;
			
			case R.id.lv_p90:
				startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.feecalc.example/engineeringservicescost/engineeringservicescost1390.html")));				
			break;
			
			// Computes the result from the shared fields; every spinner and area change reaches
			// here through performClick.
			case R.id.bCalc:
				double d=0;
				try{
					// An empty or unparseable area leaves d at 0. Commas are removed before
					// parsing, e.g. "1,250" gives 1250.0.
					if(!etFrom.getText().toString().isEmpty())d =Double.valueOf(etFrom.getText().toString().replaceAll(",", ""));
				}catch(Exception e){}
				   	
			   	Wage w=new Wage(current_year,current_building,d);
			   	
			   	// current_output picks which amount of the Wage is shown. A value outside 1 to 3
			   	// leaves tvTo unchanged.
			   	switch(current_output){
			   		case 1:tvTo.setText(w.getTotalRightsToString());break;
			   		case 2:tvTo.setText(w.getWatcherRightToString());break;
			   		case 3:tvTo.setText(w.getDesignerRightToString());break;
			   	}
			   	Log.e("value",w.toString());			   	
			   			
			break;
			
			// Shows the payment text of the current building for the current year.
			case R.id.b_help_build_type:
				vibrate.vibrate(25);
				BandDialog band_desc=new BandDialog(this,current_building,current_year);
				band_desc.show();	
			break;
			
			// The rules link and the year help both open Rules on the page equal to the year, e.g.
			// 95.
			case R.id.tvLinkToRules:
			case R.id.b_help_year_type:
				vibrate.vibrate(25);
				lp =this.getWindow().getAttributes();
				lp.windowAnimations = R.style.NoFade;
				this.getWindow().setAttributes(lp);
				animLoaded=true;
				Intent i3=new Intent(this,Rules.class);
				i3.putExtra("page", current_year);
				startActivity(i3);
				overridePendingTransition(0, 0);
			break;

			case R.id.b_help_output_type:
				vibrate.vibrate(25);
				lp =this.getWindow().getAttributes();
				lp.windowAnimations = R.style.NoFade;
				this.getWindow().setAttributes(lp);
				animLoaded=true;
				Intent i2=new Intent(this,Rules.class);
				// The output help uses the year plus 100 as its page, e.g. 195 for year 95.
				i2.putExtra("page", current_year+100);
				startActivity(i2);
				overridePendingTransition(0, 0);
			break;
			
			case R.id.b_help_stages:
				vibrate.vibrate(25);
				lp =this.getWindow().getAttributes();
				lp.windowAnimations = R.style.NoFade;
				this.getWindow().setAttributes(lp);
				animLoaded=true;
				Intent i4=new Intent(this,Rules.class);
				// The stages help uses the year plus 200 as its page, e.g. 295 for year 95.
				i4.putExtra("page", current_year+200);
				startActivity(i4);
				overridePendingTransition(0, 0);
			break;
			
			case R.id.b_showstages:
				vibrate.vibrate(25);
				// The stage screen opens only when the shown result is not exactly "0". Otherwise
				// a centred toast with the noPrice text appears.
				if(!tvTo.getText().toString().equals("0")){
					lp =this.getWindow().getAttributes();
					lp.windowAnimations = R.style.NoFade;
					this.getWindow().setAttributes(lp);
						Intent newintent=new Intent(this,ShowStages.class);
						double dTemp = 0.0;
						if(!etFrom.getText().toString().isEmpty()){
							dTemp = Double.valueOf(etFrom.getText().toString().replaceAll(",",""));
						}
						newintent.putExtra("meter", dTemp);
						newintent.putExtra("year", current_year);
						newintent.putExtra("building",current_building);
						// Passes the zero-based stage position, not plus one as with the other
						// choices.
						newintent.putExtra("stage", sp_stages.getSelectedItemPosition());
						startActivity(newintent);
						overridePendingTransition(0, 0);
						
				}
				else{
					Toast t=Toast.makeText(this,this.getResources().getString(R.string.noPrice),2000);
				  	t.setGravity(Gravity.CENTER,0,0);
				  	t.show();
				}
			break;
						
			// Same "0" check as the stages button, but it opens the wage details and passes the
			// output choice in place of the stage.
			case R.id.b_help_showdetails:
				vibrate.vibrate(25);
				if(!tvTo.getText().toString().equals("0")){
					lp =this.getWindow().getAttributes();
					lp.windowAnimations = R.style.NoFade;
					this.getWindow().setAttributes(lp);					
						Intent newintent=new Intent(this,ShowWageDetails.class);
						double dTemp = 0.0;
						if(!etFrom.getText().toString().isEmpty()){
							dTemp = Double.valueOf(etFrom.getText().toString().replaceAll(",",""));
						}
						newintent.putExtra("meter", dTemp);
						newintent.putExtra("year", current_year);
						newintent.putExtra("building",current_building);
						newintent.putExtra("output", current_output);
						startActivity(newintent);
						overridePendingTransition(0, 0);
						
				}
				else{
					Toast t=Toast.makeText(this,this.getResources().getString(R.string.noPrice),2000);
				  	t.setGravity(Gravity.CENTER,0,0);
				  	t.show();
				}
			break;
			
			// Both help buttons show resource text in a BandDialog under the app name as title.
			case R.id.b_help_input:
				vibrate.vibrate(25);
				BandDialog band_desc2=new BandDialog(this,this.getResources().getString(R.string.app_name),this.getResources().getString(R.string.helpinput));
				band_desc2.show();	
			break;
			
			case R.id.b_help_details:
				vibrate.vibrate(25);
				BandDialog band_desc3=new BandDialog(this,this.getResources().getString(R.string.app_name),this.getResources().getString(R.string.helpoutput));
				band_desc3.show();	
			break;
			
		}
	}

    /**
     * Assumes imgView's background is still the AnimationDrawable set in onCreate; the cast fails
     * otherwise.
     */
    private void animate(){
		frameAnimation = (AnimationDrawable) imgView.getBackground();
		frameAnimation.start(); 
    }

	/**
	 * Turns the touched text red while pressed and back to blue on release. Returning false lets
	 * the click still reach onClick.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent me) {
		switch(me.getAction()){
			case MotionEvent.ACTION_DOWN:
				((TextView)v).setTextColor(Color.RED);
			break;
			case MotionEvent.ACTION_UP:
				((TextView)v).setTextColor(getResources().getColor(R.color.blue));
			break;
			default:break;
		}
		return false;
	}

	/**
	 * After the base finish, resets the window animation to the platform default and removes the
	 * exit transition.
	 */
	@Override
	public void finish(){
	        super.finish();
			WindowManager.LayoutParams lp =this.getWindow().getAttributes();
			lp.windowAnimations = android.R.style.Animation_Activity;
			this.getWindow().setAttributes(lp);
	        overridePendingTransition(0, 0);
	}
	/**
	 * True only when an active network exists and is connected or connecting. No active network
	 * yields null and so false.
	 */
	public boolean isOnline() {
	    ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    return netInfo != null && netInfo.isConnectedOrConnecting();
	}

    /**
     * Created during construction on the main thread, so messages sent by CheckUpdate's background
     * thread are handled on the UI thread, where dialogs may be shown.
     */
    Handler handler=new Handler(){
    	@Override
    	public void handleMessage(Message msg) {
    		super.handleMessage(msg);
    		switch(msg.what){
    		case AUTO_CHECK_UPDATE:
				   // A screen that the user has left has no window left to show a dialog on.
				   if(isFinishing())break;
				   try {
					   String ver= (String) msg.obj;
					   String currentVer=getPackageManager().getPackageInfo(getPackageName(), 0).versionName;  
					   // Any difference in the exact version text, not only a newer version, shows
					   // the update dialog.
					   if(ver.compareTo(currentVer)!=0){
							AlertDialog ad=setupUpdateDialog(Main.this);
							ad.show();
						}
						else{
						   // nextInt(4) returns 0 to 3, so when versions match the other-platform
						   // notice appears on about one start in four.
						   int num=new Random().nextInt(4); 
						   if(num==1){
								AlertDialog ad=otherOsDialog(Main.this);
								ad.show();
						   }
						}
	    		} catch (PackageManager.NameNotFoundException e) {e.printStackTrace();}
    		}					
    	}
    };
	/**
	 * Before Honeycomb the two-argument Builder with a theme is not available, so the default
	 * theme is used there.
	 */
	private AlertDialog setupUpdateDialog(Context context){
		 AlertDialog ad;
		 if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) ad=new AlertDialog.Builder(context).create();
		 else ad=new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT).create();
		    ad.setTitle("");
		    ad.setMessage(getResources().getString(R.string.doUpdate));
		    ad.setButton(getResources().getString(R.string.accept),new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface arg0, int arg1) {					
			    	try{
			    		startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.feecalc.example/downloadsoftware.html")));
			    	}catch(ActivityNotFoundException anfe){anfe.printStackTrace();}
				}});
		    ad.setButton2(getResources().getString(R.string.cancel),new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int arg1) {
					dialog.dismiss();
				}});
		    return ad;		
	}	
	/**
	 * Same construction as the update dialog, but with one button that only dismisses it.
	 */
	private AlertDialog otherOsDialog(Context context){
		AlertDialog ad;
		 if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) ad=new AlertDialog.Builder(context).create();
		 else ad=new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT).create();
		    ad.setTitle("");
		    ad.setMessage(getResources().getString(R.string.otherOs));
		    ad.setButton(getResources().getString(R.string.accept),new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					arg0.dismiss();
				}});
	return ad;		
		
	}
	
	/**
	 * Fetches the remote version text off the UI thread and hands it to handler, since
	 * doInBackground cannot touch views.
	 */
	private class CheckUpdate extends AsyncTask<Void, Integer, Void>{
		ProgressDialog pd;
		boolean hidden=false;
		public CheckUpdate(boolean hidden){
			this.hidden=hidden;
		}
		@Override
		protected void onPreExecute() {			
			super.onPreExecute();
		}
		
		@Override
		protected Void doInBackground(Void... arg0) {
			try{
				   HttpClient client = CustomHttpClient.getHttpClient();
				   String url = "http://www.feecalc.example/engand.txt";
				   HttpGet httpget = new HttpGet(url);
				   HttpResponse response = client.execute(httpget);
				   BufferedReader in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
				   StringBuffer b=new StringBuffer();
				   try{
				   // Reads the whole response one character at a time until end of stream, -1,
				   // into b.
				   while(true)
					{
					    int ch = in.read();
					    if(ch == -1) 
					    	break;
					      else 
					    	b.append((char)ch);
					}
				   }finally{
				   // Closed on a failed read too, so the connection goes back to the shared client.
				   in.close();
				   }
				   String line =b.toString();
				    // An empty response posts nothing, so no dialog appears.
				    if(line != null && line.length()>0){
				    	Message msg = new Message();
				    	msg.what = AUTO_CHECK_UPDATE;
				    	msg.obj=line;
				    	handler.sendMessage(msg);
				    }
				 }
				 catch(Exception e){
					 Log.e("error",e.toString());
					 // Failures are only logged when hidden is true. Otherwise a message with what
					 // set to 0 is sent.
					 if(!hidden){
						 Message msg = new Message();
						 msg.what = 0;
						 handler.sendMessage(msg);
					 }
				};
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {			
			super.onPostExecute(result);
		}
		
	}
	/**
	 * Copies the selected item's text into all three type fields at once.
	 */
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
		Log.e("itemselected", arg1.getId() + "");
		et_building_type.setText(arg0.getItemAtPosition(arg2).toString());
    	et_output_type.setText(arg0.getItemAtPosition(arg2).toString());
    	et_year_type.setText(arg0.getItemAtPosition(arg2).toString());
	}
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {}
	
	
	/**
	 * Index is one-based, e.g. 1 returns the first category; 0 would be out of range.
	 */
	public String getBuildingCategoryByIndex(int index){
		 String[] cat = getResources().getStringArray(R.array.building_cat_types);
		 
		return cat[index-1];
	}
	
}
