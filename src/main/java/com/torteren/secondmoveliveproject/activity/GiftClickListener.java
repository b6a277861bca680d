/*
 * Each tap creates a new gift fragment, targets it at the user in activity.userInfo by id and
 * tengxuncode with the master identity, and shows it. The new instance replaces the one held in
 * activity.giftFragment.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.torteren.secondmoveliveproject.fragment.IM1V1GiftFragment;

// 送礼
final class GiftClickListener implements View.OnClickListener {
    final VoiceRoomMasterActivity activity;

    GiftClickListener(VoiceRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.giftFragment = new IM1V1GiftFragment();
        activity.giftFragment.setUserid(activity.userInfo.getData().getId() + "", activity.userInfo.getData().getTengxuncode() + "", "master");
        activity.giftFragment.show(activity.getSupportFragmentManager());
    }
}
