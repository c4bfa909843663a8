/*
 * Binds Page objects to list rows. Each row inflates page_list_item into a PageViewHolder and
 * shows the page's thumbnail through Glide, its title and its plain-text content, all read from
 * the list given at construction.
 */
package my.fenritia.koleksidoa.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.List;

import my.fenritia.koleksidoa.R;
import my.fenritia.koleksidoa.model.Page;

public class PageAdapter extends RecyclerView.Adapter {
    private Context context;
    private List items;

    public PageAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createPageHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // The cast holds because createPageHolder is the only source of holders; each item must be
        // a Page.
        bindPageHolder((PageViewHolder) vh, position);
    }

    public void bindPageHolder(PageViewHolder holder, int position) {
        // Glide shows the placeholder, then center-crops the thumbnail and fades it in over 1000
        // ms; the URL is the page's first content image or a fixed default.
        Glide.with(this.context).load(((Page) this.items.get(position)).thumbnailUrl).placeholder(R.drawable.ic_placeholder).crossFade(1000).centerCrop().into(holder.thumbnailView);
        holder.titleView.setText(((Page) this.items.get(position)).title);
        holder.contentView.setText(((Page) this.items.get(position)).content);
    }

    public PageViewHolder createPageHolder(ViewGroup viewGroup, int viewType) {
        return new PageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.page_list_item, viewGroup, false));
    }
}
