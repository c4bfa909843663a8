package my.fenritia.koleksidoa;

import com.a.a.c.a;

class PageRetryListener implements a {
        final PageListFragment fragment;

        PageRetryListener(PageListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void a(com.a.a.n s) {
            // Retries the page load. The passed object is not used.
            fragment.loadPages();
        }
    }
