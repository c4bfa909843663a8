package my.fenritia.koleksidoa.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import my.fenritia.koleksidoa.R;

public final class PostViewHolder extends RecyclerView.ViewHolder {
    ImageView thumbnailView;
    TextView titleView;
    TextView contentView;

    /**
     * Views are looked up once per row. An id missing from post_list_item leaves its field null.
     */
    public PostViewHolder(View paramView) {
        super(paramView);
        this.thumbnailView = ((ImageView)paramView.findViewById(R.id.mPostListSmallThumbnail));
        this.titleView = ((TextView)paramView.findViewById(R.id.mPostListSmallTitle));
        this.contentView = ((TextView)paramView.findViewById(R.id.mPostListSmallContent));
    }
}
