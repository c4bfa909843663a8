/*
 * Builds a text/plain ACTION_SEND intent and shows it through the system chooser under
 * chooserTitle.
 */
package my.fenritia.koleksidoa.util;

import android.content.Context;
import android.content.Intent;

/**
 * Offers a title and its link to the apps that take shared text.
 */
public class ShareHelper {

    public static void share(Context context, String title, String url, String message, String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // The text is message, title and url on separate lines. The tests check that it ends with
        // title, a newline, then url.
        intent.putExtra(Intent.EXTRA_TEXT, message + "\n" + title + "\n" + url);
        context.startActivity(Intent.createChooser(intent, chooserTitle));
    }
}
