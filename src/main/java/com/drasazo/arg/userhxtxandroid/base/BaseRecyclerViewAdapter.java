/*
 * Keeps the rows in datas, which starts as an empty list, so getItemCount is 0 until setDatas is
 * called. The click listener is only stored here, for subclasses to use.
 */
package com.drasazo.arg.userhxtxandroid.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T with a row click listener; the last row counts as the
 * footer.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected List<T> datas;
    protected OnItemClickListener onItemClickListener;

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
        this.datas = new ArrayList<>();
    }

    public void setDatas(List<T> datas) {
        // This stores the caller's reference, not a copy. A null list makes getItemCount throw.
        this.datas = datas;
    }

    public List<T> getDatas() {
        return datas;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    protected boolean isFooterPosition(int position) {
        // With 5 rows only position 4 matches. With no rows the target is -1, so no position
        // matches.
        return position == datas.size() - 1;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
