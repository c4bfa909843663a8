/*
 * Base for the Robolectric UI tests. It starts BloggerStub once per test class and points
 * JsonFetcher at it through the "blogger.origin" system property. Its helpers drive the main
 * looper, simulate taps and connectivity, and inspect the screen. Loads finish asynchronously, so
 * the helpers poll with waitFor instead of asserting at once. Started activities are read back
 * from the shadow application, so a test can start the next screen from the intent the previous
 * one fired.
 */
package my.fenritia.koleksidoa;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import blogger.BloggerStub;

import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Runs the app against the Blogger stand-in, with helpers to wait, tap and read the screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BlogTest {
    static BloggerStub stub;

    @BeforeClass
    public static void startStub() throws Exception {
        stub = new BloggerStub();
        // This must be set before any activity fetches, and JsonFetcher reads the property on
        // every request.
        System.setProperty("blogger.origin", stub.origin());
    }

    @AfterClass
    public static void stopStub() {
        stub.stop();
        // Clearing the property restores the normal origin for classes run later in the same JVM.
        System.clearProperty("blogger.origin");
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        // Each of up to 200 rounds advances the main looper by 50 ms and sleeps 50 ms of real
        // time. The looper time lets posted and delayed UI work run; the sleep gives the loads
        // time to finish.
        for (int i = 0; i < 200 && !met; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            met = condition.getAsBoolean();
        }
        // If the condition never held, this fails the test instead of returning quietly.
        assertTrue(met);
    }

    /** Pulls to refresh: the spinner shows and load runs; then waits for the spinner to stop. */
    static void refresh(SwipeRefreshLayout layout, Runnable load) throws InterruptedException {
        // Sets the spinner as a pull gesture would. The load path clears it when it finishes or
        // gives up, which ends the wait.
        layout.setRefreshing(true);
        load.run();
        waitFor(() -> !layout.isRefreshing());
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() drives create, start, resume and visible, so the first load posted in onCreate
        // is queued.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static MainActivity startMain() throws InterruptedException {
        MainActivity main = start(MainActivity.class, null);
        // Ready means the blog info has arrived and the first page of posts is in the list.
        waitFor(() -> shown(main) instanceof PostListFragment && ((PostListFragment) shown(main)).posts.size() > 0);
        return main;
    }

    static android.support.v4.app.Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.mMainFrame);
    }

    static Intent nextStarted() {
        // Removes and returns the oldest started intent not yet read, or null when there is none;
        // each call consumes one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app's connectivity checks take the offline branch.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Taps a row and runs the 100 ms delay the list waits before opening it. */
    static void tap(RecyclerView list, int row) {
        View child = list.getChildAt(row);
        // The centre of the row, in the list's coordinates.
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // DOWN then UP at the same point 20 ms later is a single tap for GestureDetector. The 200
        // ms idle lets the list's delayed open run.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** The text of the row's view with the given id. */
    static String text(RecyclerView list, int row, int id) {
        // row indexes the list's attached children, so it counts from the first row on screen, not
        // by adapter position.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString().trim();
    }

    /** Waits for the snackbar with this text. */
    static Snackbar snackbar(String text) throws InterruptedException {
        // The text is checked too, so a bar left from an earlier screen does not satisfy the wait.
        waitFor(() -> SnackbarManager.getCurrentSnackbar() != null && SnackbarManager.getCurrentSnackbar().isShowing()
                && SnackbarManager.getCurrentSnackbar().getText().toString().equals(text));
        return SnackbarManager.getCurrentSnackbar();
    }

    /** Waits for the no-network snackbar, comes back online and taps "try again". */
    static void retryOnline() throws InterruptedException {
        Snackbar bar = snackbar("No network connection");
        setOnline(true);
        // Clicks the bar's action view directly. The app's retry listener then reloads, now that
        // the device is online.
        bar.findViewById(com.nispok.snackbar.R.id.sb__action).performClick();
    }

    /** The first shown TextView in the activity with exactly this text, or null. */
    static TextView find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        // isShown is false when the view or any ancestor is not VISIBLE, so text on a hidden
        // screen does not match.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        // Depth-first search, children in order. The first match wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
