/*
 * Starts the launcher activity with native graphics on a fixed screen size. It waits, then draws
 * the decor view, with any showing dialog centred over it, into a bitmap and writes that to a PNG.
 */
package afb.tceo.ir.exp;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command: does the Android host's part, starting the launcher activity as
 * the launcher would, and saves what the screen shows as a PNG. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

	@Test
	public void start() throws Exception {
		// Uses the package's own launch intent, so Main receives the same intent the launcher
		// would send.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("afb.tceo.ir.exp");
		Main main = Robolectric.buildActivity(Main.class, launch).setup().get();
		ShadowLooper.idleMainLooper();
		// The wait defaults to 1000 ms and can be changed with the startapp.wait system property;
		// the idles before and after it run work posted from background threads.
		Thread.sleep(Long.getLong("startapp.wait", 1000));
		ShadowLooper.idleMainLooper();
		View screen = main.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		screen.draw(canvas);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			// A dialog has a window of its own: it is drawn over the screen's middle, as it shows.
			View window = dialog.getWindow().getDecorView();
			// Centres the dialog's window: on a 411-unit-wide screen, a 300-wide window is shifted
			// by 55.5.
			canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
			window.draw(canvas);
		}
		// The path is relative to the working directory, so the file lands in that directory's
		// target folder.
		File png = new File("target/main-screen.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("The calculator's screen is saved in " + png);
	}
}
