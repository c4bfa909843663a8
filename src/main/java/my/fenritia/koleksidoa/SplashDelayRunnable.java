/*
 * Waits the splash screen's delay on the thread running it, then opens MainActivity and finishes
 * the splash so Back does not return to it.
 */
package my.fenritia.koleksidoa;

import android.content.Intent;

class SplashDelayRunnable implements Runnable {
        final SplashScreenActivity activity;

        SplashDelayRunnable(SplashScreenActivity activity) {
            this.activity = activity;
        }

        public void run() {
            try {
                Thread.sleep(activity.delayMillis);
                Intent i = new Intent(activity.context, MainActivity.class);
                activity.startActivity(i);
                activity.finish();
            } catch (InterruptedException e) {
                // If the sleep is interrupted, the trace is printed and MainActivity is never
                // started.
                e.printStackTrace();
            }
        }
    }
