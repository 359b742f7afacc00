/*
 * Shows a collapsible help menu whose eight header rows slide in from the left one after another
 * after the screen opens, driven by delayed messages to the shared handler. A click on a view with
 * a non-null tag toggles the section picked by its id, swapping the plus and minus icon and
 * playing the shared expand or close animation. A click on an untagged view starts an intent to
 * view a web page or to send an email. Every registered view shakes while pressed through onTouch.
 * The field llFade carries the last toggled section from one click to the next.
 */
package afb.tceo.ir.exp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Registered as both click and touch listener, so one tap plays the shake in onTouch and then acts
 * in onClick.
 */
public class Catalog extends Activity implements View.OnClickListener,View.OnTouchListener {

	/**
	 * anim is the shake played while a view is pressed; the expand and close animations are single
	 * objects shared by all eight sections.
	 */
	Animation anim,anim_expand_catalog,anim_close_catalog,anim_from_left;
	/**
	 * Section chosen by the latest header tap; it keeps its value between clicks when no case
	 * matches.
	 */
	LinearLayout llFade;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window's own enter and exit animation comes from this style, and finish passes 0, 0
		// to overridePendingTransition so no activity transition plays on top of it.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.windowAnimations = R.style.SlideFromBottomToBottom;
		getWindow().setAttributes(lp);
		setContentView(R.layout.catalog);
		

		// Header rows; when they carry a tag, their clicks take the toggle branch of onClick.
		findViewById(R.id.tv_help_capablity).setOnClickListener(this);
		findViewById(R.id.tv_help_control).setOnClickListener(this);
		findViewById(R.id.tv_help_license).setOnClickListener(this);
		findViewById(R.id.tv_help_design).setOnClickListener(this);
		findViewById(R.id.tv_help_employees).setOnClickListener(this);
		findViewById(R.id.tv_help_contactus).setOnClickListener(this);
		findViewById(R.id.tv_help_contactme).setOnClickListener(this);
		findViewById(R.id.tv_help_related).setOnClickListener(this);

		// Link rows; when they carry no tag, their clicks take the intent branch of onClick.
		findViewById(R.id.lv_help_capablity_link).setOnClickListener(this);
		findViewById(R.id.lv_help_license_link).setOnClickListener(this);
		findViewById(R.id.lv_help_control_link).setOnClickListener(this);
		findViewById(R.id.lv_help_design_link).setOnClickListener(this);
		findViewById(R.id.lv_help_employees_link).setOnClickListener(this);
		findViewById(R.id.lv_help_contactus_link).setOnClickListener(this);
		findViewById(R.id.lv_help_contactme_link).setOnClickListener(this);
		findViewById(R.id.lv_help_related_link1).setOnClickListener(this);
		findViewById(R.id.lv_help_related_link2).setOnClickListener(this);
		findViewById(R.id.lv_help_related_link3).setOnClickListener(this);
		findViewById(R.id.lv_help_related_link4).setOnClickListener(this);
		findViewById(R.id.lv_help_related_link5).setOnClickListener(this);

		anim=AnimationUtils.loadAnimation(this,R.anim.shake);

		anim_expand_catalog=AnimationUtils.loadAnimation(this,R.anim.anim_expand_catalog);
		anim_close_catalog=AnimationUtils.loadAnimation(this,R.anim.anim_close_catalog);
		anim_from_left=AnimationUtils.loadAnimation(this,R.anim.from_left);		

		findViewById(R.id.imageView1).setOnClickListener(this);
		// Every clickable view also gets the touch listener, so each one shakes on press.
		for(int id:new int[]{R.id.tv_help_license,R.id.tv_help_capablity,R.id.tv_help_control,R.id.tv_help_design,
				R.id.tv_help_employees,R.id.tv_help_contactus,R.id.tv_help_contactme,R.id.tv_help_related,
				R.id.lv_help_license_link,R.id.lv_help_capablity_link,R.id.lv_help_control_link,R.id.lv_help_design_link,
				R.id.lv_help_employees_link,R.id.lv_help_contactus_link,R.id.lv_help_contactme_link,
				R.id.lv_help_related_link1,R.id.lv_help_related_link2,R.id.lv_help_related_link3,
				R.id.lv_help_related_link4,R.id.lv_help_related_link5,R.id.imageView1})
			findViewById(id).setOnTouchListener(this);

		// reveal the catalog headers one after another
		findViewById(R.id.imageView1).postDelayed(new Runnable() {

			// Header k is queued at 50 + 100k ms after this runs, and this runs about 400 ms after
			// posting, so header 1 appears near 550 ms and header 8 near 1250 ms.
			@Override
			public void run() {
				// A fresh Message is built for each send because a message already in the queue
				// cannot be enqueued a second time.
				Message msg = new Message();   
				msg.what = 1;
				handler.sendMessageDelayed(msg, 150);

				msg = new Message();   
				msg.what = 2;
				handler.sendMessageDelayed(msg, 250);

				msg = new Message();   
				msg.what = 3;
				handler.sendMessageDelayed(msg, 350);

				msg = new Message();   
				msg.what = 4;
				handler.sendMessageDelayed(msg, 450);

				msg = new Message();   
				msg.what = 5;
				handler.sendMessageDelayed(msg, 550);

				msg = new Message();   
				msg.what = 6;
				handler.sendMessageDelayed(msg, 650);

				msg = new Message();   
				msg.what = 7;
				handler.sendMessageDelayed(msg, 750);

				msg = new Message();   
				msg.what = 8;
				handler.sendMessageDelayed(msg, 850);
			}
		}, 400);		

	}

	@Override
	public void finish() {
		super.finish();

		overridePendingTransition(0, 0);
	}


	/**
	 * Clearing the animation ends the shake that onTouch started on press.
	 */
	@Override
	public void onClick(View v) {		
		v.clearAnimation();

		// The tag, not the id, decides the branch; the id then picks the section or the intent.
		if(v.getTag()!=null)
		{
			switch (v.getId()) {
			case R.id.tv_help_license:				
				llFade=(LinearLayout)findViewById(R.id.lv_help_license);							
				break;

			case R.id.tv_help_capablity:				
				llFade=(LinearLayout)findViewById(R.id.lv_help_capablity);	
				break;

			case R.id.tv_help_control:				
				llFade=(LinearLayout)findViewById(R.id.lv_help_control);	
				break;

			case R.id.tv_help_design:				
				llFade=(LinearLayout)findViewById(R.id.lv_help_design);	
				break;

			case R.id.tv_help_employees:				
				llFade=(LinearLayout)findViewById(R.id.lv_help_employees);	
				break;

			case R.id.tv_help_contactus:				
				llFade=(LinearLayout)findViewById(R.id.lv_help_contactus);	
				break;

			case R.id.tv_help_contactme:				
				llFade=(LinearLayout)findViewById(R.id.lv_help_contactme);	
				break;

			case R.id.tv_help_related:				
				llFade=(LinearLayout)findViewById(R.id.lv_help_related);	
				break;

			default:
				break;
			}

			// Any visibility other than GONE, including INVISIBLE, counts as open and takes the
			// close path.
			if(llFade.getVisibility()==View.GONE)
			{
				llFade.setVisibility(View.VISIBLE);

				Drawable img = getResources().getDrawable(R.drawable.minus);
				// setCompoundDrawables draws using the drawable's bounds, so without these 48 by
				// 48 bounds the icon would have no size.
				img.setBounds(0, 0, 48, 48);
				((TextView)v).setCompoundDrawables(img, null, null, null);

				llFade.startAnimation(anim_expand_catalog);

				// The related section is the last one, so 30 ms later message 0 scrolls to the
				// bottom, after layout has made room for the newly shown rows.
				if(v.getId()== R.id.tv_help_related){
					Message msg = new Message();   
					msg.what = 0;
					handler.sendMessageDelayed(msg, 30);
				}
			}
			else
			{
				Drawable img = getResources().getDrawable(R.drawable.plus);
				img.setBounds(0, 0, 48, 48);
				((TextView)v).setCompoundDrawables(img, null, null, null);

				// Hiding waits for the end of the close animation, because setting GONE at once would
				// cut the animation off. The animation object is shared, so the listener is replaced
				// on every close, and it hides the section closed here even if another header is
				// tapped before the animation ends.
				final LinearLayout closing=llFade;
				anim_close_catalog.setAnimationListener(new Animation.AnimationListener(){
					public void onAnimationStart(Animation animation) {}
					public void onAnimationRepeat(Animation animation) {}
					public void onAnimationEnd(Animation animation) {
						closing.setVisibility(View.GONE);
					}
				});
				llFade.startAnimation(anim_close_catalog);

			}
		}
		else
		{
			// Each untagged id maps to one intent; startActivity throws ActivityNotFoundException
			// when no installed app can handle it.
			switch (v.getId()) {
			case R.id.imageView1:				
				Intent viewExp = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.company.example"));
				startActivity(viewExp);		
				break;
				
			case R.id.lv_help_license_link:				
				Intent viewExpHistory = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.company.example/history-.html"));
				startActivity(viewExpHistory);		
				break;
				
			case R.id.lv_help_capablity_link:				
				Intent viewExpSupervision = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.company.example/supervision.html"));
				startActivity(viewExpSupervision);		
				break;
				
			case R.id.lv_help_control_link:				
				Intent viewExpEngineer = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.company.example/engineers-a-experts.html"));
				startActivity(viewExpEngineer);		
				break;
				
			case R.id.lv_help_design_link:				
				Intent viewExpInspection = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.company.example/inspection-and-control-.html"));
				startActivity(viewExpInspection);		
				break;
				
			case R.id.lv_help_employees_link:				
				Intent viewExpUser = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.company.example/users.html"));
				startActivity(viewExpUser);		
				break;		
				
			case R.id.lv_help_contactus_link:				
				Intent viewExpContactUs = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.company.example/contact-us.html"));
				startActivity(viewExpContactUs);		
				break;	
								
			case R.id.lv_help_contactme_link:
			    // ACTION_SEND with type text/plain lets the user pick a mail app; EXTRA_EMAIL must
			    // be a String array, and the subject starts empty.
			    Intent emailintent = new Intent(Intent.ACTION_SEND);
			    String[] emailaddresses = new String[]{"developer@mail.example"};
			    emailintent.putExtra(Intent.EXTRA_EMAIL, emailaddresses);
			    emailintent.putExtra(Intent.EXTRA_SUBJECT, "");
			    emailintent.setType("text/plain");
			    startActivity(emailintent);
				break;
				
			case R.id.lv_help_related_link1:				
				Intent viewAnd = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.company.example/and.html"));
				startActivity(viewAnd);		
				break;
				
			case R.id.lv_help_related_link2:				
				Intent viewExPSky = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.company.example/downloadsoftware.html"));
				startActivity(viewExPSky);		
				break;

			case R.id.lv_help_related_link3:				
				Intent viewAnd3 = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.company.example/and.html"));
				startActivity(viewAnd3);		
				break;

			case R.id.lv_help_related_link4:				
				Intent viewAnd4 = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.company.example/and.html"));
				startActivity(viewAnd4);		
				break;

			case R.id.lv_help_related_link5:				
				Intent viewAnd5 = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.company.example/and.html"));
				startActivity(viewAnd5);		
				break;

			default:
				break;
			}
		}		
	}

	/**
	 * ACTION_DOWN starts the shake and any other action, such as MOVE, UP or CANCEL, clears it, so
	 * the shake stops at the first move.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_DOWN) {       
			v.startAnimation(anim);
		}
		else
		{			
			v.clearAnimation();
		}

		// Returning false leaves the event unconsumed, so the view still sees the tap and onClick
		// still fires.
		return false;
	}


	/**
	 * Built with the no-argument constructor while the activity is created, so it is bound to the
	 * main looper and its cases may touch views.
	 */
	Handler handler = new Handler() {  
		@Override  
		public void handleMessage(Message msg) {  
			super.handleMessage(msg);  

			// Codes 1 to 8 each reveal one header and give it a newly loaded slide-in animation,
			// so no animation object is shared among the headers.
			switch (msg.what) {  
			case 1:
				findViewById(R.id.tv_help_license).setVisibility(View.VISIBLE);
				findViewById(R.id.tv_help_license).startAnimation(AnimationUtils.loadAnimation(Catalog.this, R.anim.from_left));
				break;

			case 2:
				findViewById(R.id.tv_help_capablity).setVisibility(View.VISIBLE);
				findViewById(R.id.tv_help_capablity).startAnimation(AnimationUtils.loadAnimation(Catalog.this, R.anim.from_left));
				break;

			case 3:
				findViewById(R.id.tv_help_control).setVisibility(View.VISIBLE);
				findViewById(R.id.tv_help_control).startAnimation(AnimationUtils.loadAnimation(Catalog.this, R.anim.from_left));
				break;

			case 4:
				findViewById(R.id.tv_help_design).setVisibility(View.VISIBLE);
				findViewById(R.id.tv_help_design).startAnimation(AnimationUtils.loadAnimation(Catalog.this, R.anim.from_left));
				break;

			case 5:
				findViewById(R.id.tv_help_employees).setVisibility(View.VISIBLE);
				findViewById(R.id.tv_help_employees).startAnimation(AnimationUtils.loadAnimation(Catalog.this, R.anim.from_left));
				break;

			case 6:								
				findViewById(R.id.tv_help_contactus).setVisibility(View.VISIBLE);
				findViewById(R.id.tv_help_contactus).startAnimation(AnimationUtils.loadAnimation(Catalog.this, R.anim.from_left));
				break;

			case 7:					
				findViewById(R.id.tv_help_contactme).setVisibility(View.VISIBLE);
				findViewById(R.id.tv_help_contactme).startAnimation(AnimationUtils.loadAnimation(Catalog.this, R.anim.from_left));
				break;

			case 8:					
				findViewById(R.id.tv_help_related).setVisibility(View.VISIBLE);
				findViewById(R.id.tv_help_related).startAnimation(AnimationUtils.loadAnimation(Catalog.this, R.anim.from_left));
				break;

			// Reached by code 0 from the related header, and by any other code.
			default:
				// scroll to the bottom so the expanded last section is visible
				ScrollView sv=((ScrollView)findViewById(R.id.catalog_main_scrollview));
				// ScrollView clamps the requested offset to its maximum scroll, so the layout's
				// bottom edge works as "scroll to the end".
				sv.scrollTo(0, findViewById(R.id.catalog_main_layout).getBottom());
			}
		}  
	};  



}
