/*
 * Shows one transport's detail page in a WebView next to an AMap map, and lets the page draw the
 * route through a JavaScript bridge named "transport". getLongLat parses a JSON point list, then
 * clears the map on the UI thread and draws start and end markers joined by red segments. The last
 * point's marker depends on the first point's finish flag. showMap and hideMap toggle the map's
 * visibility, and goActivity opens the attendance screen for a project id. setUpMap centers the
 * map on the stored application location and registers this activity as the map's location source.
 */
package com.beldator.app.ui.activities.transport;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.beldator.app.R;
import com.beldator.app.logic.Entity.BoatInfo;
import com.beldator.app.logic.common.BaseApplication;
import com.beldator.app.logic.common.Constant;
import com.beldator.app.ui.activities.base.BaseActivity;
import com.beldator.app.ui.activities.mobile.MobileAttendanceMy;

import java.util.ArrayList;
import java.util.List;

public class TransportDetailActivity extends BaseActivity implements View.OnClickListener, LocationSource {

    private RelativeLayout errorView, rl_common_title;
    private TextView tv_reload, tv_center;
    private ImageView iv_left;
    private WebView wv_transport_detail;
    private MapView mapView;
    private AMap aMap;
    /**
     * Holds the first point's finish flag from the latest getLongLat call. Only "True" and "False"
     * lead to drawing.
     */
    private String isOver;
    /**
     * Replaced by markIcon on every call, so it only ever holds the options of the last marker
     * added.
     */
    private MarkerOptions markerStart;

    private OnLocationChangedListener mListener;

    @Override
    protected void getData(int type, Object requestData) {

    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transport_detail);
        mapView = (MapView) findViewById(R.id.map_transport_detail);
        // The MapView must receive onCreate before intitView calls getMap.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        intitView();
        WebSettings webSettings = wv_transport_detail.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv_transport_detail.setWebChromeClient(new WebChromeClient());
        webSettings.setJavaScriptEnabled(true); //支持js
        // The bridge is registered before the detail page is loaded, so the page can call
        // getLongLat on its first run.
        wv_transport_detail.addJavascriptInterface(new InterFace(), "transport");
        wv_transport_detail.setWebViewClient(new WebViewClient() {
            //重写方法，使本站页面在webview中跳转，其他页面交给浏览器打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // A URL from another scheme, host or port is passed to the system through
                // ACTION_VIEW, and the WebView stays on the current page. Same-origin links load
                // in place.
                if (!isWebUrl(url)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                errorView.setVisibility(View.VISIBLE);
            }
        });
        // The id comes from static application state, so it must be set before this screen starts.
        wv_transport_detail.loadUrl(Constant.WEB_URL + "Platform/Transport/Detail?id=" + BaseApplication.tranSportDetailID);
    }

    /**
     * Same comparison as the creation screen: scheme and host match case-insensitively, and ports
     * must be equal, with -1 when none is written.
     */
    private boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(Constant.WEB_URL);
        return target.getScheme() != null && target.getScheme().equalsIgnoreCase(base.getScheme())
                && target.getHost() != null && target.getHost().equalsIgnoreCase(base.getHost())
                && target.getPort() == base.getPort();
    }

    private void intitView() {
        markerStart = new MarkerOptions();
        wv_transport_detail = (WebView) findViewById(R.id.wv_transport_detail);
        rl_common_title = (RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_center = (TextView) findViewById(R.id.tv_center);
        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);
        tv_center.setText("运输详情");
        errorView = (RelativeLayout) findViewById(R.id.error_view);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        // The null check keeps setUpMap to a single run per instance.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
    }

    private void setUpMap() {
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        // Centers the map only when the application already holds a location; otherwise the map
        // keeps its default center at zoom 14.
        if (BaseApplication.aMapLocation != null) {
            double lat = BaseApplication.aMapLocation.getLatitude();
            double lon = BaseApplication.aMapLocation.getLongitude();
            LatLng latlng = new LatLng(lat, lon);
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latlng));
        }
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // 设置定位的类型为定位模式 ，可以由定位、跟随或地图根据面向方向旋转几种
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        // 自定义定位蓝点图标
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_map_gps_locked));
        mListener.onLocationChanged(BaseApplication.aMapLocation);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    @Override
    protected void updataUi(String type, int state) {
        switch (type) {
            case "SHOWERRORPAGE":
                errorView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reload://重新加载
                // Starts a new copy of this screen and finishes the current one, so reloading does
                // not stack copies.
                Intent mintent = new Intent();
                mintent.setClass(this, TransportDetailActivity.class);
                this.startActivity(mintent);
                finish();
                break;
            case R.id.iv_left:
                toBack();
                break;
        }
    }

    @SuppressLint("JavascriptInterface")
    public class InterFace {

        @android.webkit.JavascriptInterface
        public void getLongLat(String json) {
            // The page sends a JSON array that fastjson maps to BoatInfo objects. points keeps the
            // same order, so index i in both lists refers to the same point.
            List<BoatInfo> boatInfos = JSON.parseArray(json, BoatInfo.class);
            List<LatLng> points = new ArrayList<>(); //保存坐标

            for (int i = 0; i < boatInfos.size(); i++) {
                BoatInfo boatInfo = boatInfos.get(i);
                points.add(new LatLng(boatInfo.getLatitude(), boatInfo.getLongitude()));
            }
            // The bridge calls in on a background thread; the map is drawn on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Two or more points draw a start marker, an end marker and the path. For a
                    // flag of "True" the end marker uses status 2 (end icon); for "False" it uses
                    // status 4 (boat icon). Any other flag leaves the map untouched. One point
                    // draws only a start marker, and an empty list changes nothing.
                    if (boatInfos.size() >= 2) {

                        isOver = boatInfos.get(0).getIsFinishTrack();
                        if (isOver.equals("True")) {


                            aMap.clear();

                            LatLng start = new LatLng(boatInfos.get(0).getLatitude(), boatInfos.get(0).getLongitude());
                            LatLng end = new LatLng(boatInfos.get(boatInfos.size() - 1).getLatitude(),
                                    boatInfos.get(boatInfos.size() - 1).getLongitude());

                            markIcon(aMap, 1, start);
                            markIcon(aMap, 2, end);

                            // The camera centers on the first point and then zooms to level 21, so
                            // only the area around the start is in view, not the whole route.
                            aMap.moveCamera(CameraUpdateFactory.changeLatLng(start));
                            aMap.moveCamera(CameraUpdateFactory.zoomTo(21));
                            crossed(boatInfos, points);
                        } else if (isOver.equals("False")) {
                            aMap.clear();
                            LatLng start = new LatLng(boatInfos.get(0).getLatitude(), boatInfos.get(0).getLongitude());
                            LatLng end = new LatLng(boatInfos.get(boatInfos.size() - 1).getLatitude(),
                                    boatInfos.get(boatInfos.size() - 1).getLongitude());
                            markIcon(aMap, 1, start);
                            markIcon(aMap, 4, end);
                            aMap.moveCamera(CameraUpdateFactory.changeLatLng(start));
                            aMap.moveCamera(CameraUpdateFactory.zoomTo(21));
                            crossed(boatInfos, points);
                        }
                    } else if (boatInfos.size() == 1) {
                        aMap.clear();
                        LatLng start = new LatLng(boatInfos.get(0).getLatitude(), boatInfos.get(0).getLongitude());
                        markIcon(aMap, 1, start);
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(start));
                        aMap.moveCamera(CameraUpdateFactory.zoomTo(21));
                    }
                }
            });

        }

        @android.webkit.JavascriptInterface
        public void goActivity(String name, String id) {
            // The project id goes to the static selectProjectId, not into the Intent, before
            // MobileAttendanceMy starts. The name argument does not affect the result.
            BaseApplication.selectProjectId = id;

            Intent intent = new Intent();
            intent.setClass(getApplicationContext(),
                    MobileAttendanceMy.class);
            startActivity(intent);
        }

        /**
         * 显示地图
         */
        @android.webkit.JavascriptInterface
        public void showMap() {
            // The map view can only be changed on the UI thread, so the bridge call posts its
            // visibility change there; hideMap does the same.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mapView.setVisibility(View.VISIBLE);
                }
            });
        }

        /**
         * 隐藏地图
         */
        @android.webkit.JavascriptInterface
        public void hideMap() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mapView.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
    }

    /**
     * Adds one red, 5-pixel, two-point polyline for each pair of consecutive points. With n points
     * that makes n - 1 segments; for example, 4 points give the segments 0–1, 1–2 and 2–3. points
     * must have at least as many entries as boatInfos, and an empty list clears the map.
     */
    private void crossed(List<BoatInfo> boatInfos, List<LatLng> points) {
        if (boatInfos.size() == 0) {
            aMap.clear();
        }
        for (int i = 0; i < boatInfos.size(); i++) {
            if (i != 0) {
                aMap.addPolyline((new PolylineOptions())
                        .add(points.get(i - 1))
                        .add(points.get(i)).width(5)
                        .color(Color.RED));
            }
        }
    }


    /**
     * The status picks the title and icon: 1 is the start, 2 the end, 3 the current position in
     * green, and 4 the end with a boat icon. Any other status adds an untitled marker with the
     * default icon. The snippet shows latitude and longitude, and a null map or position adds
     * nothing.
     */
    private void markIcon(final AMap aMap, int status, LatLng latLng) {
        if (aMap == null) {
            return;
        }
        if (latLng == null) {
            return;
        }
        // Fresh options are built each time, so markers already added keep their own title and
        // icon.
        markerStart = new MarkerOptions();
        markerStart.position(latLng);
        markerStart.draggable(true);
        if (status == 1) {
            markerStart.title("起点").snippet("经纬度：" + latLng.latitude + "," + latLng.longitude);
            markerStart.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.amap_start)));
        } else if (status == 2) {
            markerStart.title("终点").snippet("经纬度：" + latLng.latitude + "," + latLng.longitude);
            markerStart.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.amap_end)));
        } else if (status == 3) {
            markerStart.title("当前位置").snippet("经纬度：" + latLng.latitude + "," + latLng.longitude);
            markerStart.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.green)));
        } else if (status == 4) {
            markerStart.title("终点").snippet("经纬度：" + latLng.latitude + "," + latLng.longitude);
            markerStart.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.boat)));
        }
        markerStart.setFlat(true);
        aMap.addMarker(markerStart);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // deactivate is empty, so pausing only forwards onPause to the MapView.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView saves its own state into the same Bundle that onCreate later hands back to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
