/*
 * Shows the contacts web page in a WebView, with an error panel whose reload button passes the
 * retry to the host activity. onAttach keeps the host as a RefurbishContacts callback.
 * onCreateView inflates the layout, wires the button and has the base class load the page.
 * updataFragmentUi reveals the error panel when it receives "SHOWERRORPAGE".
 */
package com.beldator.app.ui.fragment;

import android.annotation.SuppressLint;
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

public class ContactsFragment extends BaseFragment implements View.OnClickListener {
    private Context context;
    private WebView wv_contacts;
    private RelativeLayout errorView;
    private TextView tv_reload;
    private RefurbishContacts mCallback;

    /**
     * The host activity must implement this, because onAttach casts the activity to it, and the
     * cast throws ClassCastException otherwise.
     */
    public interface RefurbishContacts {
        public void goRefurbishContacts();
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View v = inflater.inflate(R.layout.fragment_contacts, container, false);
        wv_contacts = (WebView) v.findViewById(R.id.wv_contacts);
        errorView = (RelativeLayout) v.findViewById(R.id.error_view);
        tv_reload = (TextView) v.findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        // The page path is appended to the shared base address Constant.WEB_URL; the third
        // argument is the same "home" tag the other tab fragments pass.
        loadWeb(wv_contacts, Constant.WEB_URL + "Platform/MailList/Index", "home");
        return v;
    }

    @Override
    protected void updataFragmentUi(String str) {
        // Any string other than "SHOWERRORPAGE" is ignored, and nothing in this class hides the
        // panel again.
        switch (str) {
            case "SHOWERRORPAGE":
                errorView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_reload) {
            // The fragment neither reloads the page nor hides the error panel itself; the refresh
            // is left entirely to the host.
            mCallback.goRefurbishContacts();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity != null) {
            mCallback = (RefurbishContacts) activity;
        }

    }
}
