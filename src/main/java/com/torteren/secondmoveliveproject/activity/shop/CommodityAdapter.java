/*
 * Binds goods into item_goods cells with the picture through ImageLoadUtils, the name, and the
 * price after a yuan sign. The list is held by reference, so the count and each bind read the
 * caller's current contents.
 */
package com.torteren.secondmoveliveproject.activity.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.bean.GoodsinfoBean;
import com.torteren.secondmoveliveproject.utils.ImageLoadUtils;

import java.util.ArrayList;

/** Goods cells of the staggered grid: picture, name and price. */
public class CommodityAdapter extends RecyclerView.Adapter<CommodityAdapter.Holder> {
    private final ArrayList<GoodsinfoBean> list;

    public CommodityAdapter(ArrayList<GoodsinfoBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        GoodsinfoBean bean = list.get(position);
        // Runs on every bind, so a recycled cell is given the current item's picture.
        ImageLoadUtils.loadImage(holder.itemView.getContext(), bean.pic, holder.pic);
        holder.name.setText(bean.name);
        // The price is prefixed as stored, with no formatting here. For example, a price of 12.5
        // shows as "¥12.5".
        holder.price.setText("¥" + bean.price);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the three views once per cell, so each bind only sets content.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView pic;
        final TextView name, price;

        Holder(View view) {
            super(view);
            pic = view.findViewById(R.id.iv_goods);
            name = view.findViewById(R.id.tv_goods_name);
            price = view.findViewById(R.id.tv_goods_price);
        }
    }
}
