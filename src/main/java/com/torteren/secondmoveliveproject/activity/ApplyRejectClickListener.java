/*
 * Rejects one seat application by removing it from the activity's applyList. It then refreshes the
 * pending-count badge and the adapter so both match the shorter list.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

// 申请列表拒绝
final class ApplyRejectClickListener implements View.OnClickListener {
    final ApplyListAdapter adapter;
    final int position;

    ApplyRejectClickListener(ApplyListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Removal shifts later entries down. The positions held by other rows are correct again
        // only after notifyDataSetChanged rebinds them.
        adapter.activity.applyList.remove(position);
        // The badge shows the remaining count and is hidden at zero; for example, three entries
        // before removal leave "2".
        if (adapter.activity.applyList.size() > 0) {
            adapter.activity.tv_textPMNum.setVisibility(View.VISIBLE);
            adapter.activity.tv_textPMNum.setText(adapter.activity.applyList.size() + "");
        } else {
            adapter.activity.tv_textPMNum.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }
}
