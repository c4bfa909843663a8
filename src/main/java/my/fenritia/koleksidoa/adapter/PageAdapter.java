package my.fenritia.koleksidoa.adapter;

import android.content.Context;
import android.support.v7.widget.cb;
import android.support.v7.widget.da;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.f_2;

import java.util.List;

import my.fenritia.koleksidoa.R;
import my.fenritia.koleksidoa.model.Page;

public class PageAdapter extends cb {
    private Context context;
    private List items;

    public PageAdapter(Context paramContext, List paramList) {
        this.context = paramContext;
        // The caller's list is kept by reference, and its elements must be Page objects or binding
        // throws ClassCastException.
        this.items = paramList;
    }

    @Override
    public int a() {
        return this.items.size();
    }

    @Override
    public da a(ViewGroup viewGroup, int paramInt) {
        return createPageHolder(viewGroup, paramInt);
    }

    @Override
    public void a(da vh, int position) {
        // The cast needs holders made by createPageHolder. Any other holder type throws
        // ClassCastException.
        bindPageHolder((PageViewHolder) vh, position);
    }

    public void bindPageHolder(PageViewHolder paramPageViewHolder, int paramInt) {
        f_2.b(this.context).a(((Page) this.items.get(paramInt)).thumbnailUrl).b(R.drawable.ic_placeholder).a(1000).a().a(paramPageViewHolder.thumbnailView);
        paramPageViewHolder.titleView.setText(((Page) this.items.get(paramInt)).title);
        // content is Page's plain-text form with image tags already stripped.
        paramPageViewHolder.contentView.setText(((Page) this.items.get(paramInt)).content);
    }

    public PageViewHolder createPageHolder(ViewGroup viewGroup, int paramInt) {
        // false leaves adding the row to the list, while the parent still supplies layout params.
        return new PageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.page_list_item, viewGroup, false));
    }
}
