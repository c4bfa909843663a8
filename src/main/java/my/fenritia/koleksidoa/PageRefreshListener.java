package my.fenritia.koleksidoa;

import android.support.v4.widget.bj;

class PageRefreshListener implements bj {
        final PageListFragment fragment;

        PageRefreshListener(PageListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void a() {
            // Each refresh callback starts another page load.
            fragment.loadPages();
        }
    }
