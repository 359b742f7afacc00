/*
 * Shows one bundled HTML page in a zoomable WebView, chosen by the integer extra "page" from the
 * launching intent. onCreate sets up zoom and viewport, attaches a client that shows a progress
 * dialog while a page loads, then maps the page number to an asset URL and loads it. A number with
 * no matching asset leaves the URL unset, and the failure is reported with a toast.
 */
package afb.tceo.ir.exp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.net.MalformedURLException;
import java.net.URL;

public class Rules extends Activity {
	ProgressDialog progressDialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rules);
		WebView webView = (WebView) findViewById(R.id.webView1);
		// Built-in zoom, FAR default zoom, overview mode and a wide viewport together open the
		// page zoomed out to its full width while still allowing pinch zoom.
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(true);

		webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		// The dialog reference lives in this client, separate from the activity's progressDialog
		// field; onPageStarted sets it and onPageFinished reads it.
		webView.setWebViewClient(new WebViewClient() {
			ProgressDialog prDialog;

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				prDialog = ProgressDialog.show(Rules.this, null, "Loading...");
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				prDialog.dismiss();
				super.onPageFinished(view, url);
			}

		});

		URL url = null;
		try {
			// The hundreds digit picks the asset family (0 tarefe, 1 percent, 2 stages) and the
			// last two digits pick the numbered file, so 192 gives percent92.htm; a missing extras
			// bundle throws NullPointerException here.
			switch (getIntent().getExtras().getInt("page")) {
			case 90:
				url = new URL("file:///android_asset/tarefe90.htm");
				break;
			case 91:
				url = new URL("file:///android_asset/tarefe91.htm");
				break;
			case 92:
				url = new URL("file:///android_asset/tarefe92.htm");
				break;
			case 93:
				url = new URL("file:///android_asset/tarefe93.htm");
				break;
			case 94:
				url = new URL("file:///android_asset/tarefe94.htm");
				break;
			case 95:
				url = new URL("file:///android_asset/tarefe95.htm");
				break;
			case 190:
				url = new URL("file:///android_asset/percent90.htm");
				break;
			case 191:
				url = new URL("file:///android_asset/percent91.htm");
				break;
			case 192:
				url = new URL("file:///android_asset/percent92.htm");
				break;
			case 193:
				url = new URL("file:///android_asset/percent93.htm");
				break;
			case 194:
				url = new URL("file:///android_asset/percent94.htm");
				break;
			case 195:
				url = new URL("file:///android_asset/percent95.htm");
				break;
			case 290:
				url = new URL("file:///android_asset/stages90.htm");
				break;
			case 291:
				url = new URL("file:///android_asset/stages91.htm");
				break;
			case 292:
				url = new URL("file:///android_asset/stages92.htm");
				break;
			case 293:
				url = new URL("file:///android_asset/stages93.htm");
				break;
			case 294:
				url = new URL("file:///android_asset/stages94.htm");
				break;
			case 295:
				url = new URL("file:///android_asset/stages95.htm");
				break;
			}
			// A page number outside the listed cases leaves url null, so toString throws
			// NullPointerException, which is handled below with a toast.
			webView.loadUrl(url.toString());
		} catch (NullPointerException e) {
			Toast.makeText(this, "can not load", 2000).show();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Passing 0 for both animations removes the transition when the activity closes.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, 0);
	}

}
