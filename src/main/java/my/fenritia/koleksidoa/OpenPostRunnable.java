package my.fenritia.koleksidoa;

import android.content.Intent;
import android.os.Bundle;

/**
 * Builds the intent only from the bundle captured at click time, not from the current posts list.
 */
class OpenPostRunnable implements Runnable {
    final Bundle extras;
    final PostClickListener parent;

    OpenPostRunnable(PostClickListener paramPostClickListener, Bundle paramBundle) {
        this.parent = paramPostClickListener;
        this.extras = paramBundle;
    }

    @Override
    public void run() {
        Intent localIntent = new Intent(parent.fragment.getActivity(), SinglePostActivity.class);
        // Every post field reaches SinglePostActivity as an extra. No other data is passed.
        localIntent.putExtras(extras);
        parent.fragment.startActivity(localIntent);
    }
}
