// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.BaseSectionQuickAdapter), which
// no registry serves: rows whose SectionEntity.isHeader is set use the section-head layout and convertHead.
package com.chad.library.adapter.base;

import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public abstract class BaseSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    protected static final int SECTION_HEADER_VIEW = 0x00000444;
    protected int mSectionHeadResId;

    public BaseSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        this.mSectionHeadResId = sectionHeadResId;
    }

    protected abstract void convertHead(K helper, T item);

    @Override
    protected int getDefItemViewType(int position) {
        // In a grid, header rows in this stub take one span, because the base stub sets no span
        // lookup. In the library, the section header type is among the fixed types that fill a
        // whole line.
        return mData.get(position).isHeader ? SECTION_HEADER_VIEW : 0;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return viewType == SECTION_HEADER_VIEW ? createBaseViewHolder(parent, mSectionHeadResId) : super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected void bindRow(K holder, T item) {
        if (holder.getItemViewType() == SECTION_HEADER_VIEW) convertHead(holder, item);
        else convert(holder, item);
    }
}
