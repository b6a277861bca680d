/*
 * Subclasses supply getLayoutId and onBind; this class inflates the rows with the stored context
 * and counts the list.
 */
package com.torteren.secondmoveliveproject.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** A list adapter over the caller's own list: one row layout per view type, filled by onBind. */
public abstract class BaseListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    protected final Context context;
    /**
     * This is the caller's list itself, typed List<?>, so subclasses cast the elements themselves;
     * a null list counts as empty.
     */
    protected final List<?> list;

    public BaseListAdapter(Context context, List<?> list) {
        this.context = context;
        this.list = list;
    }

    public abstract void onBind(BaseViewHolder holder, int position);

    /**
     * Without an override of getItemViewType, every row asks for view type 0.
     */
    public abstract int getLayoutId(int viewType);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The position is passed through unchanged; onBind looks up the element itself.
        onBind(holder, position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
