/*
 * Shows a static blog profile screen: it inflates blog_info_fragment, draws the bundled logo as a
 * circle and fills text views from static BlogInfo fields. onCreateView inflates the layout,
 * enables the options menu and sets the action bar title, then calls bindViews, which needs the
 * inflated rootView. The options menu adds a search view bound to the host activity's searchable
 * configuration. It also adds a share item that sends BlogInfo.name and BlogInfo.url through
 * ShareHelper.
 */
package my.fenritia.koleksidoa;

import android.app.SearchManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import my.fenritia.koleksidoa.util.CircleTransform;
import my.fenritia.koleksidoa.util.ShareHelper;
import my.fenritia.koleksidoa.model.BlogInfo;

public class BlogInfoFragment extends android.support.v4.app.Fragment {

    /**
     * Holds the inflated layout from onCreateView until bindViews; every findViewById in this
     * class goes through it.
     */
    private View rootView;

    private ImageView logoView;
    private TextView titleView, descView, urlView, publishedView, postCountView, pageCountView, languageView;

    /**
     * rootView must already be inflated, so this runs only after inflation in onCreateView.
     */
    private void bindViews() {

        //==========================Bind All Views==============
        logoView = (ImageView) rootView.findViewById(R.id.mBlogInfoLogo);
        titleView = (TextView) rootView.findViewById(R.id.mBlogInfoTitle);
        descView = (TextView) rootView.findViewById(R.id.mBlogInfoDesc);
        urlView = (TextView) rootView.findViewById(R.id.mBlogInfoUrl);
        publishedView = (TextView) rootView.findViewById(R.id.mBlogInfoPublished);
        postCountView = (TextView) rootView.findViewById(R.id.mBlogInfoPostCount);
        pageCountView = (TextView) rootView.findViewById(R.id.mBlogInfoPageCount);
        languageView = (TextView) rootView.findViewById(R.id.mBlogInfoLanguage);

        //===========Load blog logo===================

        Glide
                .with(getActivity())
                .load(R.drawable.logo)
                .transform(new CircleTransform(getActivity()))
                .centerCrop()
                .crossFade()
                .into(logoView);

        //==========================Assign information to correspond views===============
        titleView.setText(BlogInfo.name);
        descView.setText(BlogInfo.description);
        urlView.setText(BlogInfo.url);
        publishedView.setText(BlogInfo.published);
        // The counts get a fixed English suffix, so a postsTotal of 42 reads "42 Posts" and a
        // pagesTotal of 3 reads "3 Pages".
        postCountView.setText(BlogInfo.postsTotal + " Posts");
        pageCountView.setText(BlogInfo.pagesTotal + " Pages");
        languageView.setText(BlogInfo.language);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system attaches the returned view to
        // container itself, so it must not be attached here.
        rootView=inflater.inflate(R.layout.blog_info_fragment,container,false);

        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // invoked.
        setHasOptionsMenu(true);

        // getSupportActionBar() can return null, so the title is only set when it returns a value.
        if(((android.support.v7.app.AppCompatActivity)getActivity()).getSupportActionBar() != null) {
            ((android.support.v7.app.AppCompatActivity)getActivity()).getSupportActionBar().setTitle(" " + getResources().getString(R.string.blog_page_title));
        }

        bindViews();
        return rootView;

    }

    //==================OPTIONS MENU=====================
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_toolbar, menu);

        // From Honeycomb on, the search item's action view is a SearchView wired to the activity's
        // searchable configuration; below that, onOptionsItemSelected handles the tap instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            SearchManager manager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
            SearchView searchView = (SearchView)
                    menu.findItem(R.id.action_search).getActionView();
            searchView.setSearchableInfo(
                    manager.getSearchableInfo(getActivity().getComponentName()));
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        // Search on pre-Honeycomb devices and share are consumed here; any other item goes to the
        // superclass, and its result is returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB && item.getItemId() == R.id.action_search) {
            getActivity().onSearchRequested();
        } else if (item.getItemId() == R.id.action_share) {
            ShareHelper.share(getActivity(),
                    BlogInfo.name,
                    BlogInfo.url,
                    "Hey! Check out this blog",
                    "Share via:");
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }
}
