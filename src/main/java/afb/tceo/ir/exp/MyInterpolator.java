/*
 * Maps input 0 to 1 onto a cosine ease-in-out curve.
 */
package afb.tceo.ir.exp;

import android.graphics.Interpolator;

public class MyInterpolator extends Interpolator {
    public MyInterpolator(int valueCount) {
        super(valueCount);
    }

    /**
     * Worked values: 0 gives cos(π)/2 + 0.5 = 0, 0.5 gives 0.5, 1 gives 1.
     */
    public float getInterpolation(float input) {
        return (float) (Math.cos((input + 1) * Math.PI) / 2.0f) + 0.5f;
    }
}
