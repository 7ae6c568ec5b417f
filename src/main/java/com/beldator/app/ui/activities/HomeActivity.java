/*
 * Main screen with four bottom tabs, each a fragment that is created on first use and then hidden
 * or shown instead of recreated. A RadioGroup drives the tabs: the checked button's position among
 * the group's children is the tab index 0–3, which maps to a fragment in newTab and a title in
 * TITLES. Fragments ask for their tab to be rebuilt through the Refurbish callbacks. On creation
 * it also starts location updates and publishes each fix to static BaseApplication fields and the
 * "dwString" preferences.
 */
package com.beldator.app.ui.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.beldator.app.R;
import com.beldator.app.logic.common.BaseApplication;
import com.beldator.app.ui.activities.base.BaseWebActivity;
import com.beldator.app.ui.fragment.ContactsFragment;
import com.beldator.app.ui.fragment.HomeFragment;
import com.beldator.app.ui.fragment.MyFragment;
import com.beldator.app.ui.fragment.NoticeFragment;

/**
 * 主页：首页、通知、通讯录、我的 四个页签；开启定位，把定位结果存到 BaseApplication 和 "dwString"；
 * 个人中心选图(1)/拍照(2)的图片交给 MyFragment.wv_my
 */
public class HomeActivity extends BaseWebActivity implements HomeFragment.RefurbishHome,
        NoticeFragment.RefurbishNotice, ContactsFragment.RefurbishContacts, MyFragment.RefurbishMy {
    /**
     * Static reference to the live home screen, set in onCreate and cleared in onDestroy.
     */
    public static HomeActivity instance;
    private static final String[] TITLES = {"首页", "通知", "通讯录", "我的"};
    /**
     * Indexed the same way as TITLES; a null slot means the tab has not been created yet or was
     * dropped by reloadTab.
     */
    private final Fragment[] fragments = new Fragment[4];
    private RadioGroup rg_home;
    private AMapLocationClient locationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        rg_home = (RadioGroup) findViewById(R.id.rg_home);
        rg_home.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The index is the button's position in the group, so the order of buttons in the
                // layout must match TITLES and newTab.
                showTab(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
        // The listener is attached first, so this initial check creates and shows the starting
        // tab.
        rg_home.check(R.id.rb_home);
        startLocation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected String getTitleText() {
        return TITLES[0];
    }

    @Override
    protected String getUrl() {
        // The base class loads no page here; the content comes from the tab fragments.
        return null;
    }

    @Override
    protected WebView getPhotoWebView() {
        // Photo results handled by the base class go to the My tab's static WebView, not to this
        // activity's own.
        return MyFragment.wv_my;
    }

    /**
     * 显示第 index 个页签，未创建的页签在此创建
     */
    private void showTab(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                // Every tab created so far is hidden first, so exactly one tab is visible after
                // the commit.
                ft.hide(fragment);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            // A new fragment is added to the container in the same transaction that shows it.
            ft.add(R.id.fl_home, fragments[index]);
        }
        ft.show(fragments[index]).commit();
        tv_center.setText(TITLES[index]);
        // Colours each button by its child position: navy blue for the selected one and gray for
        // the rest.
        for (int i = 0; i < rg_home.getChildCount(); i++) {
            ((RadioButton) rg_home.getChildAt(i)).setTextColor(getResources().getColor(
                    i == index ? R.color.common_navy_blue : R.color.common_gray));
        }
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 1:
                return new NoticeFragment();
            case 2:
                return new ContactsFragment();
            case 3:
                return new MyFragment();
            // Index 0 falls through to the default branch, which gives the home tab.
            default:
                return new HomeFragment();
        }
    }

    /**
     * 重新创建第 index 个页签，重新加载其页面
     */
    private void reloadTab(int index) {
        // Removing the fragment and clearing its slot makes showTab build a brand-new one, so the
        // tab's page loads again from scratch.
        if (fragments[index] != null) {
            getSupportFragmentManager().beginTransaction().remove(fragments[index]).commit();
            fragments[index] = null;
        }
        showTab(index);
    }

    @Override
    public void goRefurbishHome() {
        reloadTab(0);
    }

    @Override
    public void goRefurbishNotice() {
        reloadTab(1);
    }

    @Override
    public void goRefurbishContacts() {
        reloadTab(2);
    }

    @Override
    public void goRefurbishMy() {
        reloadTab(3);
    }

    /**
     * 开启定位，每次定位结果存到 BaseApplication 和 "dwString"
     */
    private void startLocation() {
        // A client left running in BaseApplication, such as one from an earlier home screen, is
        // stopped before it is replaced.
        if (BaseApplication.mlocationClient != null) {
            BaseApplication.mlocationClient.stopLocation();
        }
        locationClient = new AMapLocationClient(getApplicationContext());
        // The new client and a default option object are stored app-wide so other code can reach
        // them.
        BaseApplication.mlocationClient = locationClient;
        BaseApplication.mLocationOption = new AMapLocationClientOption();
        locationClient.setLocationOption(BaseApplication.mLocationOption);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // A null fix is ignored, so the last stored location stays in place.
                if (location == null) {
                    return;
                }
                BaseApplication.aMapLocation = location;
                BaseApplication.latitude = location.getLatitude();
                BaseApplication.longitude = location.getLongitude();
                // Each fix overwrites the same five keys as text; they are written whether or not
                // getErrorCode reports an error.
                SharedPreferences.Editor editor = getSharedPreferences("dwString", MODE_PRIVATE).edit();
                editor.putString("latitude", String.valueOf(location.getLatitude()));
                editor.putString("longitude", String.valueOf(location.getLongitude()));
                editor.putString("address", location.getAddress());
                editor.putString("code", String.valueOf(location.getErrorCode()));
                editor.putString("info", location.getErrorInfo());
                // apply writes in the background, which keeps the location callback short.
                editor.apply();
            }
        });
        locationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        locationClient.stopLocation();
        // The static reference is cleared only if a newer home screen has not already replaced it.
        if (instance == this) {
            instance = null;
        }
    }
}
