/*
 * Starts the single-post screen from the click listener's fragment and passes on the bundle of
 * post fields that the listener built; a delayed handler post runs it.
 */
package my.fenritia.koleksidoa;

import android.content.Intent;
import android.os.Bundle;

class OpenPostRunnable implements Runnable {
    final Bundle extras;
    final PostClickListener parent;

    OpenPostRunnable(PostClickListener listener, Bundle extras) {
        this.parent = listener;
        this.extras = extras;
    }

    @Override
    public void run() {
        Intent intent = new Intent(parent.fragment.getActivity(), SinglePostActivity.class);
        intent.putExtras(extras);
        parent.fragment.startActivity(intent);
    }
}
