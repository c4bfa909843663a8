/*
 * Displays one blog page passed in through intent extras: title, author, date, a header image and
 * the page body rendered as HTML in a WebView. onCreate sets the layout and toolbar, then calls
 * bindViews, which finds the views and calls loadExtras. loadExtras reads and rewrites the content
 * and then calls renderPage, so the views must be bound before it runs. title and url stay in
 * fields for the share menu item.
 */
package my.fenritia.koleksidoa;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import my.fenritia.koleksidoa.util.ShareHelper;

public class SinglePageActivity extends android.support.v7.app.AppCompatActivity {

    private ImageView headerImageView;
    private TextView titleView, authorView, publishedView;
    private WebView webView;

    /**
     * Filled by loadExtras from the page_* extras; content holds the rewritten HTML, not the raw
     * extra.
     */
    private String title, url, headerImageUrl, author, publishedDate, content;

    /**
     * The annotation only silences the lint warning raised by setJavaScriptEnabled.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void bindViews() {

        //==============Bind all views=============================================

        headerImageView = (ImageView) findViewById(R.id.mSinglePageImageHeader);
        titleView = (TextView) findViewById(R.id.mSinglePageTitle);
        authorView = (TextView) findViewById(R.id.mSinglePageAuthorName);
        publishedView = (TextView) findViewById(R.id.mSinglePagePublishedDate);
        webView = (WebView) findViewById(R.id.mSinglePageWebView);
        webView.getSettings().setJavaScriptEnabled(true);

        //==============load extras from intent====================================
        loadExtras();


    }

    private void loadExtras() {

        headerImageUrl = getIntent().getExtras().getString("page_header_image");
        title = getIntent().getExtras().getString("page_title");
        url = getIntent().getExtras().getString("page_url");
        author = getIntent().getExtras().getString("page_author");
        // Keeps the text before the first T, so yyyy-MM-ddTHH:mm:ss shows as yyyy-MM-dd; this
        // extra and page_content must be present, since split and replaceAll are called on them.
        publishedDate = getIntent().getExtras().getString("page_published_date").split("T")[0];
        content = getIntent().getExtras().getString("page_content");

        // Rewrites the HTML to fit the screen width: width attributes become 100%, and a style
        // width is replaced up to the next double quote, so style="width: 320px; border: 0"
        // becomes style="width:100%". Height and float declarations and one fixed margin style are
        // removed. The img and iframe margins are added last so the earlier rules do not alter
        // them.
        content = "<div style=\"padding:0\">"
                + content.replaceAll("width=\"[^\"]*\"","width=\"100%\"")
                .replaceAll("width:[^\"]*","width:100%")
                .replaceAll("height=\"[^\"]*\"","")
                .replaceAll("height:[^;]*;","")
                .replaceAll("style=\"margin-left: 1em; margin-right: 1em;\"","")
                .replaceAll("float:[^;]*;","")
                .replaceAll("<img ","<img style=\"margin-top:10px; margin-bottom:10px; width: 100%;\" ")
                .replaceAll("<iframe", "<iframe style=\"margin-top:10px; margin-bottom:10px\" ") + "</div>";

        renderPage();

    }

    private void renderPage() {

        //================Load header image into imageview with glide library================================
        Glide.with(this).load(headerImageUrl)
                .placeholder(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_placeholder, null))
                .centerCrop()
                .crossFade(1000)
                .into(headerImageView);

        //=================Set Given data to views===================================================
        titleView.setText(title);
        authorView.setText(" " + author);
        publishedView.setText(" " + publishedDate);

        // Loads the rewritten HTML as a string with UTF-8 encoding and no base URL or history URL.
        webView.loadDataWithBaseURL(null, content, "text/html; charset=UTF-8", "UTF-8", null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_page_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.mSinglePageToolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        bindViews();
    }

    //===========================option menu===========================
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar, menu);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            SearchView searchView = (SearchView)
                    menu.findItem(R.id.action_search).getActionView();
            searchView.setSearchableInfo(
                    searchManager.getSearchableInfo(getComponentName()));
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        // Pre-Honeycomb search opens the system search dialog; home closes this screen; any
        // unmatched item returns false as unhandled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB && item.getItemId() == R.id.action_search) {
            onSearchRequested();
        } else if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_share) {
            ShareHelper.share(this, title, url, "Hey! Check out this page", "Share via:");
        } else {
            handled = false;
        }

        return handled;
    }
}
