package com.torteren.secondmoveliveproject.fragment.homeTwo;

import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

/** The users the signed-in user follows. */
public class AttentionFragment extends UserListFragment {
    @Override
    protected String path() {
        return BaseNetWorkAllApi.APP_FOLLOW_LIST;
    }
}
