/*
 * Displays the home web page for the selected project and reloads it whenever a broadcast with
 * action "UI" arrives. onCreateView inflates the layout, registers the receiver on the host
 * activity and loads a URL carrying BaseApplication.selectProjectId. onDestroy unregisters the
 * receiver from the same activity. The error panel's reload button defers to the host's
 * RefurbishHome callback, and loadFrWeb lets the host rebuild the address.
 */
package com.beldator.app.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldator.app.R;
import com.beldator.app.logic.common.BaseApplication;
import com.beldator.app.logic.common.Constant;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
    private Context context;
    /**
     * Public, so the host can reach the WebView directly.
     */
    public WebView wv_home;
    private RelativeLayout errorView;
    private TextView tv_reload;
    private RefurbishHome mCallback;

    public interface RefurbishHome {
        public void goRefurbishHome();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        wv_home = (WebView) v.findViewById(R.id.wv_home);
        errorView = (RelativeLayout) v.findViewById(R.id.error_view);
        tv_reload = (TextView) v.findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        registerBoradcastReceiver();
        // The project code is read only now, so a later change to selectProjectId shows up only
        // through loadFrWeb or a new view.
        loadWeb(wv_home, Constant.WEB_URL + "Platform/MobileIndex/Index?projCode=" + BaseApplication.selectProjectId, "home");
        return v;
    }

    //收到"UI"广播时刷新首页网页
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("UI")) {
                // WebView.reload repeats the page currently shown, which may differ from the home
                // address if the user has navigated inside the WebView.
                wv_home.reload();
            }
        }
    };

    //在 onCreateView 里注册广播，在 onDestroy 里取消
    public void registerBoradcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("UI");
        // The receiver is registered on the activity rather than the fragment, so it keeps firing
        // until onDestroy removes it.
        getActivity().registerReceiver(mBroadcastReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // getActivity() is still non-null here because a fragment's onDestroy runs before
        // onDetach.
        getActivity().unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    protected void updataFragmentUi(String str) {
        switch (str) {
            case "SHOWERRORPAGE":
                errorView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_reload) {
            // Only the host acts on the retry; this fragment does not hide its error panel.
            mCallback.goRefurbishHome();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity != null) {
            mCallback = (RefurbishHome) activity;
        }

    }

    /**
     * 重新加载首页地址
     */
    public void loadFrWeb() {
        // Builds the URL again from the current selectProjectId, unlike the broadcast path, which
        // keeps whatever page is showing.
        loadWeb(wv_home, Constant.WEB_URL + "Platform/MobileIndex/Index?projCode=" + BaseApplication.selectProjectId, "home");
    }
}
