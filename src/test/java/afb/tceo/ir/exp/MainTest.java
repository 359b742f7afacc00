package afb.tceo.ir.exp;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	static Main start() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		ShadowLooper.idleMainLooper();
		return main;
	}

	@Test
	public void typedAreaIsGroupedAndPriced() {
		Main main = start();
		TextView tvTo = (TextView) main.findViewById(R.id.tvTo);
		assertEquals("1395", ((EditText) main.findViewById(R.id.et_year_type)).getText().toString());
		assertEquals("0", tvTo.getText().toString());

		EditText etFrom = (EditText) main.findViewById(R.id.etFrom);
		etFrom.setText("1250");
		assertEquals("1,250", etFrom.getText().toString());
		assertEquals("403,200,000", tvTo.getText().toString());

		((Spinner) main.findViewById(R.id.sp_output_type)).setSelection(1);
		ShadowLooper.idleMainLooper();
		assertEquals("221,421,250", tvTo.getText().toString());
	}
}
