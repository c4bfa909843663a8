/*
 * Displays one blog post from intent extras: header image, title, author, date, comment count,
 * label list and the post body as HTML in a WebView, plus a floating button for comments. onCreate
 * sets the layout and toolbar and calls bindViews, which finds the views and then calls
 * loadExtras. loadExtras reads the post_* extras, rewrites the HTML and calls renderPost, which
 * fills the bound views. title and url back the share menu item.
 */
package my.fenritia.koleksidoa;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import my.fenritia.koleksidoa.util.ShareHelper;

public class SinglePostActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * Replaced in loadExtras by the post_label_array extra, which must be present; an empty list
     * hides labelsView.
     */
    private ArrayList labels;
    private ImageView headerImageView;

    private TextView titleView, authorView, publishedView, commentCountView, labelsView;
    private FloatingActionButton commentsFab;
    private WebView webView;
    private String title, url, headerImageUrl, author, publishedDate, content;
    /**
     * Left package-visible, unlike the other fields, so other classes in this package can read
     * them.
     */
    String commentCount, commentUrl;

    @SuppressLint("SetJavaScriptEnabled")
    private void bindViews() {

        //==============Bind all views=============================================

        headerImageView = (ImageView) findViewById(R.id.mSinglePostImageHeader);
        titleView = (TextView) findViewById(R.id.mSinglePostTitle);
        authorView = (TextView) findViewById(R.id.mSinglePostAuthorName);
        publishedView = (TextView) findViewById(R.id.mSinglePostPublishedDate);
        commentCountView = (TextView) findViewById(R.id.mSinglePostCommentCount);
        labelsView = (TextView) findViewById(R.id.mSinglePostLabels);
        labels = new ArrayList();
        webView = (WebView) findViewById(R.id.mSinglePostWebView);
        // The SuppressLint annotation on this method only silences lint's warning for this call.
        webView.getSettings().setJavaScriptEnabled(true);
        commentsFab = (FloatingActionButton) findViewById(R.id.mSinglePostCommentsFab);

        //==============load extras from intent====================================
        loadExtras();

    }

    private void loadExtras() {

        headerImageUrl = getIntent().getExtras().getString("post_header_image");
        title = getIntent().getExtras().getString("post_title");
        url = getIntent().getExtras().getString("post_url");
        author = getIntent().getExtras().getString("post_author");
        // Keeps only the text before the first T, so yyyy-MM-ddTHH:mm:ss shows as yyyy-MM-dd; this
        // extra and post_content must be present, since split and replaceAll are called on them.
        publishedDate = getIntent().getExtras().getString("post_published_date").split("T")[0];
        commentCount = getIntent().getExtras().getString("post_comment_count");
        commentUrl = getIntent().getExtras().getString("post_comment_url");
        labels = getIntent().getExtras().getStringArrayList("post_label_array");
        content = getIntent().getExtras().getString("post_content");

        // Fits the HTML to the screen: width attributes become 100%, and a style width is replaced
        // up to the next double quote. Height and float declarations and one fixed margin style
        // are dropped. Margins are added to img and iframe tags last so the earlier rules leave
        // them alone.
        content = "<div style=\"padding:0\">"
                + content.replaceAll("width=\"[^\"]*\"","width=\"100%\"")
                .replaceAll("width:[^\"]*","width:100%")
                .replaceAll("height=\"[^\"]*\"","")
                .replaceAll("height:[^;]*;","")
                .replaceAll("style=\"margin-left: 1em; margin-right: 1em;\"","")
                .replaceAll("float:[^;]*;","")
                .replaceAll("<img ","<img style=\"margin-top:10px; margin-bottom:10px; width: 100%;\" ")
                .replaceAll("<iframe", "<iframe style=\"margin-top:10px; margin-bottom:10px\" ") + "</div>";

        renderPost();

    }

    private void renderPost() {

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
        commentCountView.setText(" " + commentCount);

        // The first label sets the text and each later one is appended to the current text after a
        // comma, so labels a and b end up as a comma-separated list in list order.
        if (labels.size() != 0) {
            for (int i = 0; i < labels.size(); i++) {
                if (labelsView.getText().equals("")) {
                    labelsView.setText(" " + labels.get(i));
                } else {
                    labelsView.setText(" " + labelsView.getText() + ", " + labels.get(i));
                }
            }
        }
        else {
            labelsView.setVisibility(View.GONE);
        }

        // Loaded as a UTF-8 HTML string with no base URL, after the text views are filled.
        webView.loadDataWithBaseURL(null, content, "text/html; charset=UTF-8", "UTF-8", null);

        // The listener receives this activity, so it can read the package-visible comment fields.
        commentsFab.setOnClickListener(new CommentButtonListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_post_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.mSinglePostToolbar);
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

        // Pre-Honeycomb search opens the system search dialog; home finishes this activity; any
        // other item returns false as unhandled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB && item.getItemId() == R.id.action_search) {
            onSearchRequested();
        } else if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_share) {
            ShareHelper.share(this, title, url, "Hey! Check out this post", "Share via:");
        } else {
            handled = false;
        }

        return handled;
    }
}
