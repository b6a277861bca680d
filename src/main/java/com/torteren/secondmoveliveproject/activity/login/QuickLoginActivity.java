/*
 * Logs a user in by phone number. login() checks the field and posts the phone to the quick-login
 * endpoint. On a zero code with data it stores the token and the raw profile JSON, rewrites the
 * local user table, then logs in to the Tencent IM SDK with tengxuncode as user id and the token
 * as signature. The main screen opens and this one finishes only when the IM login succeeds. A
 * failure at any step shows a toast and leaves the user here.
 */
package com.torteren.secondmoveliveproject.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBeanDao;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataDaoMaster;
import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.torteren.secondmoveliveproject.bean.MinePersonalBean;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper;

/** Sign-in by phone number: the server answers the user's profile and token; IM is signed in, then main opens. */
public class QuickLoginActivity extends AppCompatActivity {
    private EditText etPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_login);
        etPhone = findViewById(R.id.et_phone);
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    private void login() {
        String phone = etPhone.getText().toString().trim();
        // The phone is trimmed first, so a field of only spaces counts as empty and no request is
        // sent.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(getString(R.string.login_phone_empty));
            return;
        }
        // No access token is sent: the user has none until this request succeeds.
        EasyHttp.post(BaseNetWorkAllApi.APP_QUICK_LOGIN).params("phone", phone).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(e.getMessage());
            }

            @Override
            public void onSuccess(String body) {
                MinePersonalBean bean = new Gson().fromJson(body, MinePersonalBean.class);
                // A zero code with no data also counts as failure, since the token and IM id are
                // read from data below.
                if (bean.getCode() != 0 || bean.getData() == null) {
                    ToastUtils.showToast(bean.getMsg());
                    return;
                }
                // The token and the profile are stored before the table write, which takes its row
                // from UserInfoHelper.getUserDataBean.
                UserInfoHelper.saveToken(QuickLoginActivity.this, bean.getData().getToken());
                // The whole response body is stored, not only data.
                UserInfoHelper.saveUserInfo(QuickLoginActivity.this, body);
                UserDataBeanDao rows = UserDataDaoMaster.open(QuickLoginActivity.this, "USER_DATA_BEAN").userDataBeanDao;
                // Deleting all rows first leaves the table holding only the user who just logged
                // in.
                rows.deleteAll();
                rows.insertOrReplace(UserInfoHelper.getUserDataBean(QuickLoginActivity.this));
                // The same token serves as the IM signature. The app moves on only from this
                // callback's success.
                V2TIMManager.getInstance().login(bean.getData().getTengxuncode(), bean.getData().getToken(), new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        startActivity(new Intent(QuickLoginActivity.this, MainActivity.class));
                        // finish() takes the login screen off the back stack, so back from main
                        // does not return here.
                        finish();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // After an IM failure the token and profile are already stored, but the
                        // user stays on this screen.
                        ToastUtils.showToast(desc);
                    }
                });
            }
        });
    }
}
