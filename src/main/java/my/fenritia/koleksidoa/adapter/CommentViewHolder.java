/*
 * Caches the four child views of one comment row. They are looked up by id once, when the row is
 * inflated, so rebinding a recycled row needs no further findViewById calls.
 */
package my.fenritia.koleksidoa.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import my.fenritia.koleksidoa.R;

public final class CommentViewHolder extends RecyclerView.ViewHolder {
    ImageView authorImageView;
    TextView authorNameView;
    TextView contentView;
    TextView publishedView;
    public CommentViewHolder(View itemView) {
        super(itemView);
        this.authorImageView = ((ImageView)itemView.findViewById(R.id.mCommentAuthorImage));
        this.authorNameView = ((TextView)itemView.findViewById(R.id.mCommentAuthorName));
        this.publishedView = ((TextView)itemView.findViewById(R.id.mCommentPublished));
        this.contentView = ((TextView)itemView.findViewById(R.id.mCommentContent));
    }
}
