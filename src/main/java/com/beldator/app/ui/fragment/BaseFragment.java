/*
 * Base class for fragments that show a web page. loadWeb sets up a WebView, gives the page a
 * JavaScriptInterface1 bridge under a name the caller chooses, and loads the URL. Subclasses
 * implement updataFragmentUi to react to the "SHOWERRORPAGE" signal sent when a load fails.
 */
package com.beldator.app.ui.fragment;

import android.support.v4.app.Fragment;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beldator.app.ui.utils.NetUtils;
import com.beldator.app.webconnet.JavaScriptInterface1;

/**
 * 首页各 Fragment 的基类：加载平台网页，出错时交给 updataFragmentUi("SHOWERRORPAGE")
 */
public abstract class BaseFragment extends Fragment {

    /**
     * 加载网页，JavaScriptInterface1 以 OC 为名提供给页面
     */
    public void loadWeb(WebView mWebView, String url, String OC) {
        // Settings are changed before loadUrl, so the very first load already runs with JavaScript
        // and DOM storage turned on.
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 无网络时优先用缓存
        settings.setCacheMode(NetUtils.isNetworkAvailable(getActivity())
                ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // getActivity() must be non-null here and in the NetUtils call above, so call loadWeb only
        // while the fragment is attached to an activity.
        mWebView.addJavascriptInterface(new JavaScriptInterface1(getActivity()), OC);
        // Replaces any WebViewClient already set on this WebView, so the error callback below is
        // the only one in effect.
        mWebView.setWebViewClient(new WebViewClient() {
            //请求出错时显示错误页面
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                updataFragmentUi("SHOWERRORPAGE");
            }
        });
        mWebView.loadUrl(url);
    }

    /**
     * 页面更新UI方法
     */
    protected abstract void updataFragmentUi(String str);
}
