/*
 * Turns a tap on a page row into a Bundle of that page's fields, then opens the page after a short
 * delay through PageOpenRunnable.
 */
package my.fenritia.koleksidoa;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import my.fenritia.koleksidoa.model.Page;
import my.fenritia.koleksidoa.util.OnItemClickListener;

class PageItemClickListener implements OnItemClickListener{
        final PageListFragment fragment;

        PageItemClickListener(PageListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(View view, int position) {
            //Pass page values to SinglePageActivity
            Bundle bundle = new Bundle();
            // position indexes fragment.pages directly; a position outside the list makes get
            // throw. Values are copied now, so later list changes do not affect the page being
            // opened.
            bundle.putString("page_header_image", ((Page) fragment.pages.get(position)).thumbnailUrl);
            bundle.putString("page_title", ((Page) fragment.pages.get(position)).title);
            bundle.putString("page_url", ((Page) fragment.pages.get(position)).url);
            bundle.putString("page_author_image", ((Page) fragment.pages.get(position)).authorProfileUrl);
            bundle.putString("page_author", ((Page) fragment.pages.get(position)).authorName);
            bundle.putString("page_published_date", ((Page) fragment.pages.get(position)).published);
            // The comment count comes from totalItems and the comment URL from selfLink, both
            // passed as strings.
            bundle.putString("page_comment_count", ((Page) fragment.pages.get(position)).totalItems);
            bundle.putString("page_comment_url", ((Page) fragment.pages.get(position)).selfLink);
            bundle.putString("page_content", ((Page) fragment.pages.get(position)).contentHtml);

            // Open the page after a short delay
            // The no-argument Handler uses the current thread's looper. The page opens 100 ms
            // after the click.
            new Handler().postDelayed(new PageOpenRunnable(this, bundle), 100);
        }

    }
