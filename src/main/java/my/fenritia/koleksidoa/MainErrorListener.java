package my.fenritia.koleksidoa;

import com.a.a.c.a;

class MainErrorListener implements a {
        final MainActivity activity;
        MainErrorListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void a(com.a.a.n snackbar) {
            // Reloads blog info. The passed object is not used.
            activity.loadBlogInfo();
        }
    }
