/*
 * Binds Post objects to list rows. Each row inflates post_list_item into a PostViewHolder and
 * shows the post's thumbnail through Glide, its title and its plain-text content, all read from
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
import my.fenritia.koleksidoa.model.Post;

public class PostAdapter extends RecyclerView.Adapter {
    private Context context;
    private List items;

    public PostAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createPostHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // The cast holds because createPostHolder is the only source of holders; each item must be
        // a Post.
        bindPostHolder((PostViewHolder) vh, position);
    }

    public void bindPostHolder(PostViewHolder holder, int position) {
        // Glide shows the placeholder, then center-crops the thumbnail and fades it in over 1000
        // ms; the URL is the post's first content image or a fixed default.
        Glide.with(this.context).load(((Post) this.items.get(position)).thumbnailUrl).placeholder(R.drawable.ic_placeholder).crossFade(1000).centerCrop().into(holder.thumbnailView);
        holder.titleView.setText(((Post) this.items.get(position)).title);
        holder.contentView.setText(((Post) this.items.get(position)).content);
    }

    public PostViewHolder createPostHolder(ViewGroup viewGroup, int viewType) {
        return new PostViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.post_list_item, viewGroup, false));
    }
}
