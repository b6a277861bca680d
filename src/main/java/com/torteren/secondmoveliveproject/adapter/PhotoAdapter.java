/*
 * Loads each photo URL into an item_photo row, through ImageLoader.load when isVip is set and
 * through loadBlur otherwise, and tags the image view with which of the two loads it got.
 */
package com.torteren.secondmoveliveproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.utils.ImageLoader;

import java.util.ArrayList;

/** A user's photo strip: clear for a VIP viewer, blurred for everyone else. */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.Holder> {
    private final Context context;
    private final ArrayList<String> photos;
    /**
     * Read on every bind; after changing it the caller must refresh the rows, or photos that are
     * already bound keep their old look.
     */
    public boolean isVip;

    public PhotoAdapter(Context context, ArrayList<String> photos) {
        this.context = context;
        this.photos = photos;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        if (isVip) ImageLoader.load(photos.get(position), holder.photo);
        else ImageLoader.loadBlur(photos.get(position), holder.photo, 25);
        // The tag always matches the branch above: isVip false gives a blurred load and the tag
        // "blurred". A rebind overwrites both.
        holder.photo.setTag(isVip ? "clear" : "blurred");
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView photo;

        Holder(View view) {
            super(view);
            photo = view.findViewById(R.id.iv_photo);
        }
    }
}
