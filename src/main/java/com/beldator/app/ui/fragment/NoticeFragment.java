/*
 * Shows the notices web page in a WebView, with an error panel that becomes visible on
 * "SHOWERRORPAGE". Its reload button forwards the retry to the host activity, which onAttach
 * stores as a RefurbishNotice callback.
 */
package com.beldator.app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldator.app.R;
import com.beldator.app.logic.common.Constant;

public class NoticeFragment extends BaseFragment implements View.OnClickListener {
    private Context context;
    private WebView wv_notice;
    private RelativeLayout errorView;
    private TextView tv_reload;
    private RefurbishNotice mCallback;

    /**
     * The host activity implements this, and onAttach casts to it, so any other host throws
     * ClassCastException on attach.
     */
    public interface RefurbishNotice {
        public void goRefurbishNotice();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View v = inflater.inflate(R.layout.fragment_notice, container, false);
        wv_notice = (WebView) v.findViewById(R.id.wv_notice);
        errorView = (RelativeLayout) v.findViewById(R.id.error_view);
        tv_reload = (TextView) v.findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        // The URL is the shared base address plus the notice path; loading goes through the base
        // class, tagged "home" like the other tabs.
        loadWeb(wv_notice, Constant.WEB_URL + "Platform/Notice/Index", "home");
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void updataFragmentUi(String str) {
        // Strings other than "SHOWERRORPAGE" fall through without effect.
        switch (str) {
            case "SHOWERRORPAGE":
                errorView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_reload) {
            // The fragment does not reload or hide the panel itself; the host handles the refresh.
            mCallback.goRefurbishNotice();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity != null) {
            mCallback = (RefurbishNotice) activity;
        }

    }
}
