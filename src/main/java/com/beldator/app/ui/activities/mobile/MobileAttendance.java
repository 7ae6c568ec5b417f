/*
 * Mobile attendance screen: a WebView loads the attendance page from Constant.WEB_URL, and an AMap
 * map sits above it. Through a JavaScript bridge named Mobile, the page can send a list of
 * check-in points, show or hide the map, or open one user's own records. Points from the bridge
 * are parsed on the bridge's thread and then drawn on the UI thread as start and end markers
 * joined by green or red segments. The activity is also the map's LocationSource and feeds it the
 * location stored in BaseApplication.aMapLocation. The isGreen and isRed fields carry state from
 * one drawing pass to the next.
 */
package com.beldator.app.ui.activities.mobile;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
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
import com.beldator.app.logic.Entity.AttendancePoint;
import com.beldator.app.logic.common.BaseApplication;
import com.beldator.app.logic.common.Constant;
import com.beldator.app.logic.utils.MapUtils;
import com.beldator.app.ui.activities.base.BaseActivity;
import com.beldator.app.ui.utils.AppManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 移动考勤
 *
 */
public class MobileAttendance extends BaseActivity implements LocationSource, AMapLocationListener, View.OnClickListener {
    private RelativeLayout rl_common_title;
    private ImageView iv_left;
    private Button btn_right;
    private TextView tv_center;
    private MapView mapView;
    private RelativeLayout errorView;
    private TextView tv_reload;
    private AMap aMap;//地图控制器对象
    private WebView wv;
    /**
     * Location taken from BaseApplication.aMapLocation in setUpMap; activate centres the camera on
     * it again.
     */
    private LatLng latLng1;
    /**
     * Listener the map hands over in activate; both setUpMap and onLocationChanged push locations
     * through it.
     */
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * Rebuilt on every markIcon call, so it only ever holds the options of the most recent marker.
     */
    private MarkerOptions markerStart;
    /**
     * Together with isRed, remembers the colour of the first point of a pass so the first segment
     * can use it; these are fields, so their values persist between calls.
     */
    private boolean isGreen = false;
    private boolean isRed = false;

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_attendance);
        mapView = (MapView) findViewById(R.id.map);
        //显示地图
        if (BaseApplication.mapIsGone.equals("false")) {
            // The mapping is as the code has it: the string "false" hides the map and "true" shows
            // it, and any other value leaves the layout's own size and visibility.
            mapView.setVisibility(View.GONE);
        } else if (BaseApplication.mapIsGone.equals("true")) {
            mapView.setVisibility(View.VISIBLE);
            //设置地图高度
            LinearLayout.LayoutParams Params = (LinearLayout.LayoutParams) mapView.getLayoutParams();
            // The map takes a third of the display height, e.g. 1920 px tall gives 640 px.
            Params.height = this.getWindowManager().getDefaultDisplay().getHeight() / 3;
            mapView.setLayoutParams(Params);
        }
        // Forwarded before init so the MapView is created before init asks it for its AMap.
        mapView.onCreate(savedInstanceState);
        init();
    }

    /**
     * Draws one segment from each point i-1 to point i, coloured green if point i is on duty and
     * red if not. There is one exception: the flag set at index 0 overrides the first segment's
     * colour and is then cleared. For example, [true,false,false] sets isGreen at 0, draws 0→1
     * green and clears the flag, then draws 1→2 red.
     */
    private void crossed(List<AttendancePoint> list, List<LatLng> latLngs) {
        // An empty list only clears the map; the bridge calls this only with at least two points.
        if (list.size() == 0) {
            aMap.clear();
        }
        for (int i = 0; i < list.size(); i++) {
            // Compared as the string "true"; any other value counts as off duty.
            if (list.get(i).getIsOnJob().equals("true")) {
                if (i == 0) {
                    isGreen = true;
                } else if (i != 0 && isGreen) {
                    aMap.addPolyline(new PolylineOptions().add(latLngs.get(i - 1)).add(latLngs.get(i))
                            .width(5).color(Color.GREEN));
                    isGreen = false;
                } else if (i != 0 && isRed) {
                    aMap.addPolyline(new PolylineOptions().add(latLngs.get(i - 1)).add(latLngs.get(i))
                            .width(5).color(Color.RED));
                    isRed = false;
                } else {
                    aMap.addPolyline(new PolylineOptions().add(latLngs.get(i - 1)).add(latLngs.get(i))
                            .width(5).color(Color.GREEN));
                }
            } else {
                if (i == 0) {
                    isRed = true;
                } else if (i != 0 && isRed) {
                    aMap.addPolyline(new PolylineOptions().add(latLngs.get(i - 1)).add(latLngs.get(i))
                            .width(5).color(Color.RED));
                    isRed = false;
                } else if (i != 0 && isGreen) {
                    aMap.addPolyline(new PolylineOptions().add(latLngs.get(i - 1)).add(latLngs.get(i))
                            .width(5).color(Color.GREEN));
                    isGreen = false;
                } else {
                    aMap.addPolyline(new PolylineOptions().add(latLngs.get(i - 1)).add(latLngs.get(i))
                            .width(5).color(Color.RED));
                }
            }
        }
    }

    /**
     * Gets the map once, sets up the title bar, configures the WebView, starts loading the page,
     * and wires the click listeners.
     */
    private void init() {
        markerStart = new MarkerOptions();
        // Only the first call fetches the map and runs setUpMap.
        if (null == aMap) {
            aMap = mapView.getMap();
            setUpMap();
        }

        rl_common_title = (RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        btn_right = (Button) findViewById(R.id.btn_right);
        tv_center = (TextView) findViewById(R.id.tv_center);
        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);
        tv_center.setText("移动考勤");

        // Caching is off, so each open fetches the page again; page scripts reach the InterFace
        // methods under the name Mobile.
        wv = (WebView) findViewById(R.id.wv_mobile_attendance);
        WebSettings ws = wv.getSettings();
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置浏览器的文件选择相应chrome事件，与Html5的文件选择交互
        wv.setWebChromeClient(new WebChromeClient());
        //设置WebView可以执行JavaScript脚本
        ws.setJavaScriptEnabled(true);
        //添加JavaScript回发接口
        wv.addJavascriptInterface(new InterFace(), "Mobile");

        //处理本站超链接显示在app内部，其他链接交由系统打开
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links on the app's own site stay in this WebView; any other URL is handed to the
                // system with ACTION_VIEW.
                if (url != null && url.startsWith(Constant.WEB_URL)) {
                    view.loadUrl(url);
                    return true;
                }
                // If no app can open the link, the error is only printed; true is returned in both
                // paths, so the WebView itself never loads an outside link.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Shows the error view over the page; its reload text restarts the screen in
                // onClick.
                errorView.setVisibility(View.VISIBLE);
            }
        });

        // Entry page of the attendance site under the configured base URL.
        String url = Constant.WEB_URL + "Platform/MobileAtt/Index";
        wv.loadUrl(url);

        errorView = (RelativeLayout) findViewById(R.id.error_view);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        btn_right.setOnClickListener(this);
    }


    @SuppressWarnings("deprecation")
    private void setUpMap() {
        if (BaseApplication.aMapLocation != null) {
            // Runs only when an app-wide location exists; it zooms to level 21 and centres there
            // before enabling the location layer.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(21));//设置尺寸
            latLng1 = new LatLng(BaseApplication.aMapLocation.getLatitude(), BaseApplication.aMapLocation.getLongitude());

            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng1));//设置中心位置

            aMap.setLocationSource(this);// 设置定位监听
            aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
            aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
            // 设置定位的类型为定位模式，可以由定位、跟随或地图根据面向方向旋转几种
            aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
            MyLocationStyle style = new MyLocationStyle();
            style.myLocationIcon(BitmapDescriptorFactory
                    .fromResource(R.drawable.location_map_gps_locked));
            // Pushes the stored location through the listener received in activate, so the
            // location layer has a position without waiting for a fresh fix.
            mListener.onLocationChanged(BaseApplication.aMapLocation);// 显示系统小蓝点
            aMap.setMyLocationStyle(style);
        }
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // Keeps the map's listener for later location pushes and recentres on latLng1.
        mListener = listener;
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng1));//设置中心位置
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // deactivate has no body, so the stored listener stays in place while paused.
        deactivate();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void deactivate() {
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Forwards each fix straight to the map's location layer.
        mListener.onLocationChanged(location);
    }

    /**
     * 判断点是否在经纬度集合的2公里以内并画直线
     *
     * @param list
     */
    public void Crossed(List<LatLng> list, double longitude, double latitude) {
        // Uses the same colour scheme as crossed, but a point counts as green when
        // MapUtils.Distance from it to the given position is below 2000. Longitude is passed
        // before latitude. It shares isGreen and isRed with crossed.
        for (int i = 0; i < list.size(); i++) {
            double distance = MapUtils.Distance(list.get(i).longitude, list.get(i).latitude, longitude, latitude);
            if (distance < 2000) {
                if (i == 0) {
                    isGreen = true;
                } else if (i != 0 && isGreen) {
                    aMap.addPolyline(new PolylineOptions().add(list.get(i - 1)).add(list.get(i))
                            .width(5).color(Color.GREEN));
                    isGreen = false;
                } else if (i != 0 && isRed) {
                    aMap.addPolyline(new PolylineOptions().add(list.get(i - 1)).add(list.get(i))
                            .width(5).color(Color.RED));
                    isRed = false;
                } else {
                    aMap.addPolyline(new PolylineOptions().add(list.get(i - 1)).add(list.get(i))
                            .width(5).color(Color.GREEN));
                }
            } else {
                if (i == 0) {
                    isRed = true;
                } else if (i != 0 && isRed) {
                    aMap.addPolyline(new PolylineOptions().add(list.get(i - 1)).add(list.get(i))
                            .width(5).color(Color.RED));
                    isRed = false;
                } else if (i != 0 && isGreen) {
                    aMap.addPolyline(new PolylineOptions().add(list.get(i - 1)).add(list.get(i))
                            .width(5).color(Color.GREEN));
                    isGreen = false;
                } else {
                    aMap.addPolyline(new PolylineOptions().add(list.get(i - 1)).add(list.get(i))
                            .width(5).color(Color.RED));
                }
            }
        }
    }

    /**
     * 标记地图
     *
     * @param aMap 地图控制
     * @param type    1 起点 2 终点 3 当前位置
     * @param latLng  标记的经纬度
     */
    private void markIcon(AMap aMap, int type, LatLng latLng) {
        // Without a map or a position there is nothing to draw, so the call is dropped.
        if (aMap == null) {
            return;
        }
        if (latLng == null) {
            return;
        }
        // A new MarkerOptions each time keeps markers from sharing title or icon.
        markerStart = new MarkerOptions();
        markerStart.position(latLng);
        markerStart.draggable(true);//设置Marker可拖动
        // Types 1, 2 and 3 pick the start, end or current-position title and icon. Any other type
        // adds a marker with only a position and the flat and draggable settings.
        if (type == 1) {
            markerStart.title("起点").snippet("经纬度：" + latLng.latitude + "," + latLng.longitude);
            markerStart.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.amap_start)));
        } else if (type == 2) {
            markerStart.title("终点").snippet("经纬度：" + latLng.latitude + "," + latLng.longitude);
            markerStart.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.amap_end)));
        } else if (type == 3) {
            markerStart.title("当前位置").snippet("经纬度：" + latLng.latitude + "," + latLng.longitude);
            markerStart.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.green)));
        }
        markerStart.setFlat(true);//设置marker平贴地图效果
        aMap.addMarker(markerStart);
    }

    @Override
    protected void getData(int i, Object o) {
    }

    @Override
    protected void updataUi(String action, int resultCode) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reload starts a fresh instance of this screen, so init and the page load run again
            // from the start.
            case R.id.tv_reload:
                Intent intent = new Intent();
                intent.setClass(MobileAttendance.this, MobileAttendance.class);
                startActivity(intent);
                AppManager.getAppManager().finishActivity();
                break;

            case R.id.iv_left:
                toBack();
                break;

            // The right title button opens MobilePersonalActivity.
            case R.id.btn_right:
                Intent intents = new Intent();
                intents.setClass(MobileAttendance.this, MobilePersonalActivity.class);
                startActivity(intents);
                break;
            default:
                break;
        }
    }

    /**
     * Methods here are called by the page's JavaScript, not on the UI thread, so each view change
     * is posted with runOnUiThread.
     */
    @SuppressLint("JavascriptInterface")
    public class InterFace {
        @JavascriptInterface
        public void getLongLat(String json) {
            // Filled in the same order as jsonList, so index i in both lists is the same point;
            // crossed relies on this.
            List<LatLng> latLngs = new ArrayList<>();

            // Input is a JSON array of AttendancePoint objects; invalid JSON makes parseArray throw, and a
            // null result fails at size.
            List<AttendancePoint> jsonList = JSON.parseArray(json, AttendancePoint.class);
            for (int i = 0; i < jsonList.size(); i++) {
                AttendancePoint point = jsonList.get(i);
                LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
                latLngs.add(latLng);
            }


            // The bridge calls in on a background thread; the map is drawn on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // At least two points are needed for a start, an end and one segment; with
                    // fewer, the map is left as it is and a toast says the user has not clocked
                    // in.
                    if (jsonList.size() >= 2) {
                        aMap.clear();
                        //起点
                        LatLng startPoint = new LatLng(jsonList.get(0).getLatitude(), jsonList.get(0).getLongitude());
                        //终点
                        LatLng endPoint = new LatLng(jsonList.get(jsonList.size() - 1).getLatitude(), jsonList.get(jsonList.size() - 1).getLongitude());

                        // Old drawings are cleared first; then the markers are placed, the camera
                        // centres on the start at zoom 21, and the segments are drawn.
                        markIcon(aMap, 1, startPoint);
                        markIcon(aMap, 2, endPoint);

                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(startPoint));//设置中心位置
                        aMap.moveCamera(CameraUpdateFactory.zoomTo(21));//设置尺寸


                        crossed(jsonList, latLngs);
                    } else {
                        Toast.makeText(getApplicationContext(), "该用户未打卡。", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }

        @JavascriptInterface
        public void goActivity(String str, String userId) {
            // The id is stored globally because MobileAttendanceMy reads
            // BaseApplication.selectProjectId to build its page URL.
            BaseApplication.selectProjectId = userId;
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), MobileAttendanceMy.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void showMap() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only changes visibility; the map's contents and height stay as they were.
                    mapView.setVisibility(View.VISIBLE);
                }
            });
        }

        @JavascriptInterface
        public void hideMap() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // GONE frees the map's space for the WebView.
                    mapView.setVisibility(View.GONE);
                }
            });
        }
    }
}
