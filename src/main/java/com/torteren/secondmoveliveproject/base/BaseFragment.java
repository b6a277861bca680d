/*
 * Reads the stored user, then inflates and binds the layout in onCreateView; once the view exists,
 * initData runs before initView. Loading calls are forwarded to the host activity.
 */
package com.torteren.secondmoveliveproject.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean;
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper;

import butterknife.ButterKnife;

/** Fragments laid out from getLayoutId(); views are bound before initData() and initView() run. */
public abstract class BaseFragment extends Fragment {
    public UserDataBean userDataBean;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        userDataBean = UserInfoHelper.getUserDataBean(requireContext());
        View view = inflater.inflate(getLayoutId(), container, false);
        // The views are bound against the inflated root, so they are ready when onViewCreated runs
        // the hooks.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads the user again only if it is still null at this point.
        if (userDataBean == null) userDataBean = UserInfoHelper.getUserDataBean(requireContext());
        initData();
        initView();
    }

    public abstract int getLayoutId();

    public void initView() {
    }

    public void initData() {
    }

    public void showLoading() {
        // Forwards only to the two base activity types; any other host, or no host (getActivity()
        // is null once detached), makes this a no-op.
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).showLoading();
        else if (getActivity() instanceof BaseActivityNew) ((BaseActivityNew) getActivity()).showLoading();
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).hideLoading();
        else if (getActivity() instanceof BaseActivityNew) ((BaseActivityNew) getActivity()).hideLoading();
    }
}
