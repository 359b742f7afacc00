/*
 * Plays a frame animation as soon as the screen opens: setupButton wires the button to animate,
 * then clicks it once itself. Each call of animate sets the image background again and toggles
 * between start and stop, setting the button label to match.
 */
package afb.tceo.ir.exp;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class FrameAnimation1 extends Activity {

    Button button;
 
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frameanimation);
 
        setupButton();
    }
 
    /**
     * The listener has to be set before performClick, or that first click would do nothing.
     */
    private void setupButton() {
        button = (Button) findViewById(R.id.startFAButtonId);
        button.setOnClickListener(new View.OnClickListener() {
 
            @Override
            public void onClick(View v) {
                parentButtonClicked(v);
            }
 
        });
        // perform the button click
        button.performClick();
    }
 
    private void parentButtonClicked(View v) {
        animate();
    }
 
    /**
     * The background is set from the resource before the check, so isRunning is read on the
     * drawable just loaded.
     */
    private void animate() {
        ImageView imgView = (ImageView) findViewById(R.id.animationImage);
        imgView.setBackgroundResource(R.anim.anim2);
 
        AnimationDrawable frameAnimation = (AnimationDrawable) imgView.getBackground();
 
        if (frameAnimation.isRunning()) {
            frameAnimation.stop();
            button.setText("Start");
        } else {
            frameAnimation.start();
            button.setText("Stop");
        }
    }
 
}
