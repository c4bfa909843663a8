/*
 * Shows a launch screen: the bundled logo loads through Glide with a circle transform and a 1000
 * ms cross-fade, the title fades in over 2000 ms, and a SplashDelayRunnable is started on a new
 * thread.
 */
package my.fenritia.koleksidoa;

import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import my.fenritia.koleksidoa.util.CircleTransform;

public class SplashScreenActivity extends android.support.v7.app.AppCompatActivity {

    Context context = this;

    final int delayMillis = 3000;

    /**
     * Left empty so the back key does nothing while this screen is shown.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen_activity);

        //===================BIND VIEWS=================

        ImageView logoView = (ImageView) findViewById(R.id.mSplashLogo);
        Glide
                .with(this)
                .load(R.drawable.logo)
                .transform(new CircleTransform(this))
                .crossFade(1000)
                .into(logoView);

        TextView titleView = (TextView) findViewById(R.id.mSplashTitle);

        //=================Title View Animation===========
        Animation fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.abc_fade_in);
        // This duration overrides the one defined in the loaded fade-in animation resource.
        fadeInAnimation.setDuration(2000);
        titleView.startAnimation(fadeInAnimation);

        new Thread(new SplashDelayRunnable(this)).start();

    }
}
