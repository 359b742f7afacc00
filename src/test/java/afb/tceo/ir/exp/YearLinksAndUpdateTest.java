/*
 * Checks that each year row starts a view intent, and that the update check run when Main starts
 * shows a dialog when a local server returns a version. It also checks that no dialog appears once
 * the activity has finished, or when no server answers.
 */
package afb.tceo.ir.exp;

import static afb.tceo.ir.exp.MainTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.Semaphore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class YearLinksAndUpdateTest {

	@Test
	public void eachYearRowOpensItsCostPage() {
		Main main = start();
		int[] rows = {R.id.lv_p90, R.id.lv_p91, R.id.lv_p92, R.id.lv_p93, R.id.lv_p94, R.id.lv_p95};
		for (int i = 0; i < rows.length; i++) {
			main.findViewById(rows[i]).performClick();
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			// Row i's page name ends in 139 followed by i, so row 0 is year 1390.
			assertEquals("http://www.feecalc.example/engineeringservicescost/engineeringservicescost139" + i + ".html",
					intent.getDataString());
		}
	}

	/** Lets the update check run on its own thread, and hands its message to the main looper. */
	static AlertDialog waitForDialog(long millis) throws InterruptedException {
		// Polls every 100 ms up to the limit, draining the main looper each time so the background
		// thread's message reaches the UI; it returns null if no dialog appears in time.
		for (long waited = 0; waited < millis; waited += 100) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
			if (ShadowAlertDialog.getLatestAlertDialog() != null) {
				return ShadowAlertDialog.getLatestAlertDialog();
			}
		}
		return null;
	}

	@Test
	public void aNewerVersionOnTheServerShowsTheUpdateDialog() throws Exception {
		// www.feecalc.example is 127.0.0.1 through the hosts file that the build hands to the JVM.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		// One permit: the first request is answered at once, and the next one blocks until the
		// permit is released.
		Semaphore answers = new Semaphore(1);
		server.createContext("/engand.txt", exchange -> {
			answers.acquireUninterruptibly();
			byte[] body = "9.9".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		try {
			Main main = start();
			AlertDialog dialog = waitForDialog(10000);
			assertNotNull(dialog);
			assertEquals(main.getString(R.string.doUpdate), shadowOf(dialog).getMessage().toString());

			// The positive button starts a view intent for the download page.
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			ShadowLooper.idleMainLooper();
			assertEquals("http://www.feecalc.example/downloadsoftware.html",
					shadowOf(main).getNextStartedActivity().getDataString());

			// A screen that the user has left before the answer comes shows no dialog.
			ShadowAlertDialog.reset();
			// This second Main's request is held by the semaphore, and the activity is finished
			// before the reply arrives.
			Robolectric.buildActivity(Main.class).setup().get().finish();
			// Releasing the permit lets the held request answer only after the finish.
			answers.release();
			// A null result shows that a finished screen does not open the update dialog.
			assertNull(waitForDialog(3000));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void withNoServerNoDialogShows() throws Exception {
		start();
		// With no server bound, the request fails or times out, and no dialog appears within two
		// seconds.
		assertNull(waitForDialog(2000));
	}
}
