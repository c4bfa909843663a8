/*
 * Opens SinglePageActivity for a tapped page, reaching the fragment through the click listener and
 * passing the prepared bundle as intent extras.
 */
package my.fenritia.koleksidoa;

import android.content.Intent;
import android.os.Bundle;

class PageOpenRunnable implements Runnable {
            final PageItemClickListener clickListener;
            final Bundle bundle;

            PageOpenRunnable(PageItemClickListener clickListener, Bundle bundle) {
                this.clickListener = clickListener;
                this.bundle = bundle;
            }

            @Override
            public void run() {
                Intent intent = new Intent(clickListener.fragment.getActivity(), SinglePageActivity.class);
                intent.putExtras(bundle);
                // Uses the activity the fragment is attached to when this runs, 100 ms after the
                // tap.
                clickListener.fragment.startActivity(intent);
            }
        }
