// The app's start: launches the manifest's launcher activity under Robolectric as Android would,
// against the Blogger stand-in, follows the splash screen's hand-over into MainActivity, prints
// what the screen shows and saves a picture of it to target/main-screen.png. Run it with
// mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
package my.fenritia.koleksidoa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nispok.snackbar.SnackbarManager;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes window.draw produce real pixels, which Robolectric's legacy mode does
 * not, so the saved PNG shows the screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends BlogTest {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The package's launch intent is used instead of a fixed class, so whatever the manifest
        // marks as launcher is what starts.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException at once if the launcher class is not an Activity.
        Activity splash = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        System.out.println("Started " + launch.getComponent().getShortClassName());

        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        System.out.println("Splash screen opened " + next[0].getComponent().getShortClassName() + (splash.isFinishing() ? " and finished" : ""));
        // Robolectric only records intents passed to startActivity, so MainActivity is started
        // here with the splash screen's intent to keep its extras.
        MainActivity main = start(MainActivity.class, next[0]);
        // Either a list with posts or a snackbar ends the wait, so a load that ends in a snackbar
        // stops it too.
        waitFor(() -> shown(main) instanceof PostListFragment && ((PostListFragment) shown(main)).posts.size() > 0
                || SnackbarManager.getCurrentSnackbar() != null);

        System.out.println("Toolbar: " + main.getSupportActionBar().getTitle());
        if (shown(main) instanceof PostListFragment) {
            RecyclerView list = ((PostListFragment) shown(main)).recyclerView;
            // getChildCount counts only rows laid out on screen, so only the visible posts are
            // printed.
            for (int i = 0; i < list.getChildCount(); i++) {
                System.out.println("Row: " + text(list, i, R.id.mPostListSmallTitle) + " | " + text(list, i, R.id.mPostListSmallContent));
            }
            System.out.println("Banner: " + (((PostListFragment) shown(main)).getView().findViewById(R.id.mPostListAdView).getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        }
        if (SnackbarManager.getCurrentSnackbar() != null) {
            System.out.println("Snackbar: " + SnackbarManager.getCurrentSnackbar().getText());
        }

        View window = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; createBitmap throws if either side is
        // zero.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The path is relative to the working directory, the project root under Maven, and
        // FileOutputStream fails if target is missing there.
        try (OutputStream out = new FileOutputStream("target/main-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/main-screen.png");
    }
}
