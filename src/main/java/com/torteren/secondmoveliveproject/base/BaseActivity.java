/*
 * Loads the stored user into userDataBean before any layout exists, then sets and binds the
 * subclass layout before its hooks run. Also fills a shared title bar, shows one lazily created
 * LoadingDialog per screen, and checks runtime permissions.
 */
package com.torteren.secondmoveliveproject.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean;
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper;

import butterknife.ButterKnife;

/** Screens laid out from getLayoutId(): views bound, then initData(), then initView(). */
public abstract class BaseActivity extends AppCompatActivity {
    public UserDataBean userDataBean;
    private LoadingDialog loading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userDataBean = UserInfoHelper.getUserDataBean(this);
        setContentView(getLayoutId());
        // Binding needs the views, so it must come after setContentView; the hooks can then use
        // the bound fields.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    /** Fills the shared title bar (layout title_bar): title, right-hand text, back arrow. */
    public void initTitle(String title, String right, boolean showBack) {
        TextView tvTitle = findViewById(R.id.tv_title);
        // Each view is null-checked, so a layout without the title bar passes through.
        if (tvTitle != null) tvTitle.setText(title);
        TextView tvRight = findViewById(R.id.tv_right);
        if (tvRight != null) {
            tvRight.setText(right);
            // A null or empty right text hides tv_right.
            tvRight.setVisibility(right == null || right.isEmpty() ? View.GONE : View.VISIBLE);
        }
        View back = findViewById(R.id.rl_back);
        if (back != null) {
            back.setVisibility(showBack ? View.VISIBLE : View.GONE);
            back.setOnClickListener(v -> finish());
        }
    }

    public void showLoading() {
        showLoading("");
    }

    public void showLoading(String message) {
        // Created on first use and reused for the screen's lifetime; later calls only change the
        // message.
        if (loading == null) loading = new LoadingDialog(this);
        loading.show(message);
    }

    public void hideLoading() {
        if (loading != null) loading.hide();
    }

    public void dissmissloading() {
        hideLoading();
    }

    public boolean requestCameraPermission() {
        return requestPermission(Manifest.permission.CAMERA);
    }

    public boolean requestStoragePermission() {
        return requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private boolean requestPermission(String permission) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) return true;
        // Returns false while the request is pending; the answer reaches
        // onRequestPermissionsResult with request code 100, which camera and storage requests
        // share.
        ActivityCompat.requestPermissions(this, new String[]{permission}, 100);
        return false;
    }

    @Override
    protected void onDestroy() {
        // Dismissing while the activity's window still exists avoids a leaked-window error.
        hideLoading();
        super.onDestroy();
    }
}
