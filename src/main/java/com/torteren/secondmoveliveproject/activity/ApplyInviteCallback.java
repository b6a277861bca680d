/*
 * Handles the result of inviting an applicant onto a seat. On code 0 the apply list is redrawn. On
 * either outcome the pending-count badge is recomputed from applyList and the application popup is
 * closed.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.SeatManager;

// 邀请上麦结果回调
final class ApplyInviteCallback implements SeatManager.ResultCallback {
    final ApplyInviteClickListener listener;

    ApplyInviteCallback(ApplyInviteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(int code, String msg) {
        if (code == 0) {
            listener.adapter.notifyDataSetChanged();
            new StringBuilder().append(code).append("==上麦成功=").append(msg);
        } else {
            ToastUtils.showLong("抱人上麦失败！");
        }
        // The badge uses applyList's current size. This callback removes no entry, so the invite
        // by itself does not change the count.
        if (listener.adapter.activity.applyList.size() > 0) {
            listener.adapter.activity.tv_textPMNum.setVisibility(View.VISIBLE);
            listener.adapter.activity.tv_textPMNum.setText(listener.adapter.activity.applyList.size() + "");
        } else {
            listener.adapter.activity.tv_textPMNum.setVisibility(View.GONE);
        }
        listener.adapter.activity.applyPopupWindow.dismiss();
    }
}
