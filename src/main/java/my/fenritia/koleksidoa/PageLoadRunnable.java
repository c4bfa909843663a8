/*
 * Runnable that calls loadPages on the page list; PageListFragment posts it to queue the first
 * load.
 */
package my.fenritia.koleksidoa;

class PageLoadRunnable implements Runnable {
        final PageListFragment fragment;

        PageLoadRunnable(PageListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            fragment.loadPages();
        }
    }
