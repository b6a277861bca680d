/*
 * Sends a report for one post, taking the post id from the intent and the reason from a text
 * field. Tapping submit posts both with the access token. A zero code toasts a confirmation and
 * closes the screen; a non-zero code toasts the server's msg and keeps the screen open; a network
 * error changes nothing.
 */
package com.torteren.secondmoveliveproject.activity.dongtai;

import android.widget.EditText;

import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.bean.WrapperBean;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

/** Reports a post (extra "dongtaiId") with a reason; closes once the server has it. */
public class ReportActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        EditText reason = findViewById(R.id.et_reason);
        // Each tap sends a new request. The reason is read and trimmed at tap time, so an empty
        // field is sent as an empty string.
        findViewById(R.id.tv_submit).setOnClickListener(v ->
                EasyHttp.post(BaseNetWorkAllApi.APP_DYNAMIC_REPORT).params("dongtaiId", getIntent().getStringExtra("dongtaiId"))
                        .params("content", reason.getText().toString().trim()).accessToken(true).execute(new SimpleCallBack<String>() {
                            @Override
                            public void onError(ApiException e) {
                            }

                            @Override
                            public void onSuccess(String s) {
                                // Parsed as a raw WrapperBean because only code and msg are read,
                                // not data.
                                WrapperBean<?> reply = new Gson().fromJson(s, WrapperBean.class);
                                if (reply.getCode() != 0) {
                                    ToastUtils.show(reply.getMsg());
                                    return;
                                }
                                // The screen closes only after the server accepts the report, so
                                // after a failure the user can submit again.
                                ToastUtils.show("举报已提交");
                                finish();
                            }
                        }));
    }
}
