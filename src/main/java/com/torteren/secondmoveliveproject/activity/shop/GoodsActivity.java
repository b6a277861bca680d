/*
 * Hosts a CommodityListFragment for one category in fl_goods. The category goes in "param1" and 0
 * goes in "param2". A missing "category" extra falls back to "1". commitNow attaches the fragment
 * before initView returns, so it is in place as soon as the view setup ends.
 */
package com.torteren.secondmoveliveproject.activity.shop;

import android.os.Bundle;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;

/** The goods of one category (extra "category", default "1") in a CommodityListFragment. */
public class GoodsActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_goods;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        String category = getIntent().getStringExtra("category");
        Bundle args = new Bundle();
        args.putString("param1", category == null ? "1" : category);
        args.putInt("param2", 0);
        CommodityListFragment fragment = new CommodityListFragment();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_goods, fragment).commitNow();
    }
}
