/*
 * Holds the thumbnail, title and content views of one page row, found by id once at inflation, so
 * PageAdapter can rebind a recycled row directly.
 */
package my.fenritia.koleksidoa.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import my.fenritia.koleksidoa.R;

public final class PageViewHolder extends RecyclerView.ViewHolder {
    ImageView thumbnailView;
    TextView titleView;
    TextView contentView;

    public PageViewHolder(View itemView) {
        super(itemView);
        this.thumbnailView = ((ImageView)itemView.findViewById(R.id.mPageListSmallThumbnail));
        this.titleView = ((TextView)itemView.findViewById(R.id.mPageListSmallTitle));
        this.contentView = ((TextView)itemView.findViewById(R.id.mPageListSmallContent));
    }
}
