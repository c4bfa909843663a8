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

    public PostAdapter(Context paramContext, List paramList) {
        this.context = paramContext;
        // The caller's list is kept by reference, and its elements must be Post objects or binding
        // throws ClassCastException.
        this.items = paramList;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int paramInt) {
        return createPostHolder(viewGroup, paramInt);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // The cast needs holders made by createPostHolder. Any other holder type throws
        // ClassCastException.
        bindPostHolder((PostViewHolder) vh, position);
    }

    public void bindPostHolder(PostViewHolder paramPostViewHolder, int paramInt) {
        Glide.with(this.context).load(((Post) this.items.get(paramInt)).thumbnailUrl).placeholder(R.drawable.ic_placeholder).crossFade(1000).centerCrop().into(paramPostViewHolder.thumbnailView);
        paramPostViewHolder.titleView.setText(((Post) this.items.get(paramInt)).title);
        // content is Post's plain-text form with image tags already stripped.
        paramPostViewHolder.contentView.setText(((Post) this.items.get(paramInt)).content);
    }

    public PostViewHolder createPostHolder(ViewGroup viewGroup, int paramInt) {
        // false leaves adding the row to the list, while the parent still supplies layout params.
        return new PostViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.post_list_item, viewGroup, false));
    }
}
