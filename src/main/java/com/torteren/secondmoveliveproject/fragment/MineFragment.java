/*
 * Builds the personal page: the saved profile's nickname and a fixed column of text rows, each
 * starting its screen when tapped. Rows are inflated from item_mine_row into ll_rows in the order
 * of the addRow calls, so that order is the on-screen order. Some rows carry extras that the
 * target screen reads to pick a mode, such as self versus other or follower versus fans.
 * Everything is rebuilt each time onCreateView runs, and no network call is made here.
 */
package com.torteren.secondmoveliveproject.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.FollowersAndFansActivity;
import com.torteren.secondmoveliveproject.activity.FollowersAndFansCSSJActivity;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.activity.shop.AddressListActivity;
import com.torteren.secondmoveliveproject.activity.shop.GoodsActivity;
import com.torteren.secondmoveliveproject.bean.MinePersonalBean;
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper;

/** The "mine" page: the user's name and one row for each screen that is reached from here. */
public class MineFragment extends Fragment {
    /**
     * Assigned in onCreateView before any addRow call; both addRow overloads append to it.
     */
    private LinearLayout rows;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        rows = view.findViewById(R.id.ll_rows);
        // Read from locally stored user info. When it or its data is null, the nickname view keeps
        // whatever the layout gives it.
        MinePersonalBean info = UserInfoHelper.getUserInfo(requireContext());
        if (info != null && info.getData() != null) {
            ((TextView) view.findViewById(R.id.tv_nick)).setText(info.getData().getNick());
        }
        // Call order here is display order; moving a call moves its row.
        addRow("我的圈子", com.torteren.secondmoveliveproject.activity.circle.MyCircleActivity.class);
        addRow("自定义表情", com.by.im.ui.CustomImageManagerActivity.class);
        addRow("群聊", com.torteren.secondmoveliveproject.activity.group.GroupListActivity.class);
        addRow("缘分池", com.torteren.secondmoveliveproject.activity.destiny.DestinyPoolActivity.class);
        addRow("空间打卡", com.torteren.secondmoveliveproject.activity.zone.ZbSMZoneActivity.class);
        addRow("心愿礼物分享", com.by.im.ui.GiftShareActivity.class);
        addRow("我的钱包", com.torteren.secondmoveliveproject.activity.mine.MyWalletActivity.class);
        addRow("卡包", com.torteren.secondmoveliveproject.activity.mine.CardBagActivity.class);
        addRow("邀请好友", com.torteren.secondmoveliveproject.activity.mine.InviteActivity.class);
        addRow("编辑资料", com.torteren.secondmoveliveproject.activity.mine.EditDataActivity.class);
        addRow("车辆认证", com.torteren.secondmoveliveproject.activity.mine.auth.CarAuthActivity.class);
        addRow("学历认证", com.torteren.secondmoveliveproject.activity.mine.auth.EduAuthActivity.class);
        // The value self tells the details screen to show the signed-in user; UserListFragment
        // opens the same screen with other.
        addRow("个人主页", new Intent(requireContext(), PersonalDetailsActivity.class).putExtra("isSelfOrOther", "self"));
        addRow("收货地址", AddressListActivity.class);
        addRow("商品", GoodsActivity.class);
        // Follows and fans open two different screens: FollowersAndFansActivity with Follower, and
        // FollowersAndFansCSSJActivity with Fans.
        addRow("关注和粉丝", new Intent(requireContext(), FollowersAndFansActivity.class).putExtra("isFollowerOrFans", "Follower"));
        addRow("我的粉丝", new Intent(requireContext(), FollowersAndFansCSSJActivity.class).putExtra("isFollowerOrFans", "Fans"));
        addRow("直播间", com.torteren.secondmoveliveproject.activity.videolive.LiveRoomListActivity.class);
        return view;
    }

    /**
     * For rows that need no extras: wraps the class in a plain explicit Intent.
     */
    private void addRow(String label, Class<? extends Activity> screen) {
        addRow(label, new Intent(requireContext(), screen));
    }

    private void addRow(String label, Intent intent) {
        // Inflated against rows without attaching, so the row gets the container's layout params.
        // The cast requires item_mine_row's root to be a TextView.
        TextView row = (TextView) LayoutInflater.from(requireContext()).inflate(R.layout.item_mine_row, rows, false);
        row.setText(label);
        // The intent is built once, when the row is added, and reused on every tap.
        row.setOnClickListener(v -> startActivity(intent));
        rows.addView(row);
    }

}
