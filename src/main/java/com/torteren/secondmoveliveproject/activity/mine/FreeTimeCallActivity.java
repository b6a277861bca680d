package com.torteren.secondmoveliveproject.activity.mine;

import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

/** 免费时长记录: the user's free video minutes and chat coupons, as granted and used. */
public class FreeTimeCallActivity extends AccountDetailactivity {
    @Override
    protected String title() {
        return "使用记录";
    }

    @Override
    protected String path() {
        return BaseNetWorkAllApi.MINE_FREE_TIME;
    }
}
