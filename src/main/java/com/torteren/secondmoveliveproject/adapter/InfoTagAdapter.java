/*
 * Shows each string of the given list as the text of one item_info_tag row.
 */
package com.torteren.secondmoveliveproject.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;

import java.util.List;

/** A user's info tags, one chip each. */
public class InfoTagAdapter extends RecyclerView.Adapter<InfoTagAdapter.Holder> {
    private final List<String> tags;

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it show up only after the
     * caller notifies the adapter.
     */
    public InfoTagAdapter(List<String> tags) {
        this.tags = tags;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.tag.setText(tags.get(position));
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tag;

        Holder(View view) {
            super(view);
            // The tv_tag view is looked up once per holder here, so binding only has to set the
            // text.
            tag = view.findViewById(R.id.tv_tag);
        }
    }
}
