/*
 * Binds saved addresses into item_address rows and reports taps to an optional listener. The list
 * is held by reference, so each bind and the item count read whatever the caller's list holds at
 * that moment. Each row shows the receiver and phone, the region names joined to the street
 * address, and the default mark for status 1 only.
 */
package com.torteren.secondmoveliveproject.activity.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.bean.AddressinfoBean;

import java.util.ArrayList;

/** Rows of saved addresses: receiver, phone, region and detail, and a mark on the default one. */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.Holder> {
    private final ArrayList<AddressinfoBean> list;
    /**
     * Public and optional. The click handler reads it at tap time, so it can be set after binding,
     * and a tap does nothing while it is null.
     */
    public OnItemClickListener onItemClickListener;

    public AddressAdapter(ArrayList<AddressinfoBean> list) {
        this.list = list;
    }

    public interface OnItemClickListener {
        void onItemClickNew(View view, View itemView, int position);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AddressinfoBean bean = list.get(position);
        holder.name.setText(bean.getReceiver());
        holder.mobile.setText(bean.getMobile());
        // A missing province leaves the region empty, so only the detail address shows. When a
        // province is present, the city and town names are read too and joined with no separators.
        String region = bean.getProvince() == null ? "" : bean.getProvince().getName() + bean.getCity().getName() + bean.getTown().getName();
        holder.address.setText(region + bean.getAddress());
        holder.isDefault.setVisibility(bean.getStatus() == 1 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // Passes the holder's position at tap time rather than the bound one, so the index
            // follows rows that have moved since binding.
            if (onItemClickListener != null) onItemClickListener.onItemClickNew(v, holder.itemView, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name, mobile, address, isDefault;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_receiver);
            mobile = view.findViewById(R.id.tv_mobile);
            address = view.findViewById(R.id.tv_address);
            isDefault = view.findViewById(R.id.tv_default);
        }
    }
}
