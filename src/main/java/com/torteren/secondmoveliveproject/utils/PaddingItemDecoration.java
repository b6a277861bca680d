package com.torteren.secondmoveliveproject.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Keeps every row [padding] px from the list's sides and from the next row. */
public class PaddingItemDecoration extends RecyclerView.ItemDecoration {
    private final int padding;

    public PaddingItemDecoration(int padding) {
        this.padding = padding;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(padding, parent.getChildAdapterPosition(view) == 0 ? padding : 0, padding, padding);
    }
}
