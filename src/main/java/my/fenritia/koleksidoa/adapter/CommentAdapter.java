/*
 * Feeds a RecyclerView with comments. Each row inflates comment_list_item into a
 * CommentViewHolder. The holder is then filled with the author's avatar, loaded by Glide and
 * cropped to a circle, plus the author's name, the date part of the publish time and the
 * plain-text content.
 */
package my.fenritia.koleksidoa.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.List;

import my.fenritia.koleksidoa.R;
import my.fenritia.koleksidoa.model.Comment;
import my.fenritia.koleksidoa.util.CircleTransform;

public class CommentAdapter extends RecyclerView.Adapter {
    private Context context;
    private List items;

    public CommentAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createCommentHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // The cast holds because onCreateViewHolder only ever returns a CommentViewHolder; every
        // item must be a Comment.
        bindCommentHolder((CommentViewHolder) vh, position);
    }

    public void bindCommentHolder(CommentViewHolder holder, int position) {
        // Glide shows the placeholder until the avatar loads, then fades it in over 1000 ms;
        // CircleTransform gives it the round shape.
        Glide.with(this.context).load(((Comment) this.items.get(position)).authorImageUrl).placeholder(R.drawable.ic_placeholder).crossFade(1000).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(this.context)}).centerCrop().into(holder.authorImageView);
        holder.authorNameView.setText(((Comment) this.items.get(position)).authorName);
        // Splitting on 'T' keeps only the date, so yyyy-mm-ddThh:mm:ss shows as " yyyy-mm-dd"; a
        // value without 'T' is shown whole.
        holder.publishedView.setText(" " + ((Comment) this.items.get(position)).published.split("T")[0]);
        holder.contentView.setText(((Comment) this.items.get(position)).content);
    }

    public CommentViewHolder createCommentHolder(ViewGroup viewGroup, int viewType) {
        return new CommentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.comment_list_item, viewGroup, false));
    }
}
