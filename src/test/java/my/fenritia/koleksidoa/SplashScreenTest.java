/*
 * Checks that SplashScreenActivity ignores back while it waits, then starts MainActivity and
 * finishes itself.
 */
package my.fenritia.koleksidoa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.junit.Test;

public class SplashScreenTest extends BlogTest {

    @Test
    public void ignoresBackThenOpensMainAndFinishes() throws Exception {
        SplashScreenActivity splash = start(SplashScreenActivity.class, null);
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        assertNull(nextStarted());

        Intent[] next = new Intent[1];
        // The one-slot array keeps the polled intent, because a local captured by a lambda must be
        // effectively final.
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        waitFor(splash::isFinishing);
    }
}
