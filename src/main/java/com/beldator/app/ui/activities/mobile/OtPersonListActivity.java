/*
 * Shows a project's overtime staff in a WebView, with an optional AMap map above it that draws the
 * route for one selected person. onCreate sizes or hides the map, sets up the map and views, then
 * loads the list page with the selected project id. The page calls back through the "Mobile"
 * bridge with a JSON point list. The activity parses it and draws start and end markers and
 * coloured segments on the UI thread. The map follows the activity lifecycle through the onResume,
 * onPause, onSaveInstanceState and onDestroy forwards.
 */
package com.beldator.app.ui.activities.mobile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.beldator.app.ui.activities.base.BaseActivity;
import com.beldator.app.ui.utils.AppManager;

import java.util.ArrayList;
import java.util.List;

/*
 * 加班人员的位置
 */
public class OtPersonListActivity extends BaseActivity implements
		View.OnClickListener, LocationSource, AMapLocationListener {

	private WebView wv_ot_person_list;// 加班人员列表wevView
	private MapView mapView;// 地图控件
	private RelativeLayout rl_common_title;// 通用标题布局
	private ImageView iv_left;// 左上按钮
	private TextView tv_center;// 通用标题的标题
	private RelativeLayout errorView;// 错误布局
	private TextView tv_reload;// 重新加载的TextView
	private AMap aMap;
	/**
	 * Set by activate; both setUpMap and onLocationChanged push locations into it.
	 */
	private LocationSource.OnLocationChangedListener mListener;
	/**
	 * Colour flags read by crossed; only index 0 sets one, and index 1 clears it again.
	 */
	private boolean isGreen = false;
	private boolean isRed = false;
	/**
	 * Saved app location; set in setUpMap before setLocationSource so that activate can recentre
	 * on it.
	 */
	private LatLng latLng1;
	/**
	 * Reassigned with fresh options on every markIcon call; the field only keeps the last marker's
	 * options.
	 */
	private MarkerOptions markerStart;

	@SuppressLint("JavascriptInterface")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// With a display height of 1920 px the map gets 640 px; any mapIsGone value other than
		// "true" or "false" keeps the layout's own visibility.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ot_person_list);
		mapView = (MapView) findViewById(R.id.map_person_list);
		// 设置地图的高度/隐藏地图

		if (BaseApplication.mapIsGone.equals("false")) {
			mapView.setVisibility(View.GONE);
		} else if (BaseApplication.mapIsGone.equals("true")) {
			mapView.setVisibility(View.VISIBLE);
			// The cast requires the MapView's parent in the layout to be a LinearLayout.
			LinearLayout.LayoutParams mapHeight = (LinearLayout.LayoutParams) mapView
					.getLayoutParams();
			Display display = getWindowManager().getDefaultDisplay();
			mapHeight.height = display.getHeight() / 3;
			mapView.setLayoutParams(mapHeight);
		}
		// Must run before intitView, because intitView calls mapView.getMap() and setUpMap.
		mapView.onCreate(savedInstanceState);
		// 初始化控件
		intitView();
		WebSettings wv_set = wv_ot_person_list.getSettings();
		// Turns off caching so every load fetches the current list from the server.
		wv_set.setCacheMode(WebSettings.LOAD_NO_CACHE);
		wv_set.setJavaScriptEnabled(true);
		// Page script reaches InterFace as window.Mobile, for example Mobile.getLongLatq(json);
		// only methods marked @JavascriptInterface are callable.
		wv_ot_person_list.addJavascriptInterface(new InterFace(), "Mobile");
		wv_ot_person_list.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 只加载平台的页面（桥接口只交给它们），且只加载一次
				if (isAppUrl(url)) {
					view.loadUrl(url);
				}
				// Returning true means the WebView never navigates by itself; only URLs passed to
				// the explicit loadUrl above are opened.
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// The WebView stays in place; the error layout is shown and its reload text
				// restarts the screen.
				errorView.setVisibility(View.VISIBLE);
			}
		});
		// The project id comes from application-wide state, so it must be chosen before this
		// screen opens.
		wv_ot_person_list.loadUrl(Constant.WEB_URL
				+ "Platform/MobileAtt/OtPersonList?id="
				+ BaseApplication.selectProjectId);
	}

	/**
	 * 初始化控件
	 */
	private void intitView() {
		wv_ot_person_list = (WebView) findViewById(R.id.wv_ot_person_list);
		rl_common_title = (RelativeLayout) findViewById(R.id.rl_common_title);
		iv_left = (ImageView) findViewById(R.id.iv_left);
		tv_center = (TextView) findViewById(R.id.tv_center);
		rl_common_title.setVisibility(View.VISIBLE);
		iv_left.setVisibility(View.VISIBLE);
		tv_center.setVisibility(View.VISIBLE);
		tv_center.setText("加班人员");
		errorView = (RelativeLayout) findViewById(R.id.error_view);
		tv_reload = (TextView) findViewById(R.id.tv_reload);
		tv_reload.setOnClickListener(this);
		iv_left.setOnClickListener(this);
		// Placeholder options; markIcon builds new ones for each marker.
		markerStart = new MarkerOptions();
		if (aMap == null) {
			aMap = mapView.getMap();
			setUpMap();
		}
	}

	@SuppressLint("JavascriptInterface")
	public class InterFace {

		@SuppressLint("JavascriptInterface")
		@JavascriptInterface
		public void getLongLatq(String val) {
			// latLngs.get(i) always matches points.get(i), which crossed relies on when it pairs
			// segment ends with status flags.
			List<LatLng> latLngs = new ArrayList<LatLng>();
			// The page passes a JSON array whose elements map onto AttendancePoint; coordinates keep their
			// array order, and that order defines the start, the end and every line segment.
			List<AttendancePoint> points = JSON.parseArray(val, AttendancePoint.class);
			for (int i = 0; i < points.size(); i++) {
				AttendancePoint point = points.get(i);
				latLngs.add(new LatLng(point.getLatitude(),
						point.getLongitude()));
			}
			// The bridge calls in on a background thread; the map is drawn on the UI thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// A single point or an empty array shows the toast and leaves the current map
					// drawing untouched.
					if (points.size() >= 2) {
						// Clears the previous person's markers and lines before the new route is
						// drawn.
						aMap.clear();
						LatLng startlatLng = new LatLng(points.get(0).getLatitude(),
								points.get(0).getLongitude());
						LatLng endlatLng = new LatLng(points.get(points.size() - 1)
								.getLatitude(), points.get(points.size() - 1)
								.getLongitude());
						markIcon(aMap, 1, startlatLng);// 画起点标记
						markIcon(aMap, 2, endlatLng);
						aMap.moveCamera(CameraUpdateFactory.changeLatLng(startlatLng));
						// Zoom is applied after centring, so the view settles at level 21 around
						// the start point.
						aMap.moveCamera(CameraUpdateFactory.zoomTo(21));
						crossed(points, latLngs);
					} else {
						Toast.makeText(getApplicationContext(), "该用户未打卡。", Toast.LENGTH_LONG)
								.show();
					}
				}
			});
		}
	}

	/**
	 * Empty: the content of this screen comes from the WebView page and the bridge.
	 */
	@Override
	protected void getData(int method_id, Object result) {

	}

	@Override
	protected void updataUi(String content, int code) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_reload:
			// ==================重新加载界面====================
			Intent intent = new Intent();
			// Starting a new instance runs onCreate again, which reloads the page and rebuilds the
			// map.
			intent.setClass(OtPersonListActivity.this,
					OtPersonListActivity.class);
			OtPersonListActivity.this.startActivity(intent);
			AppManager.getAppManager().finishActivity();
			break;
		case R.id.iv_left:
			toBack();
			break;
		default:
			break;
		}

	}

	private void setUpMap() {
		// Centres on BaseApplication.aMapLocation, which must already hold a fix or the
		// getLatitude call fails.
		aMap.moveCamera(CameraUpdateFactory.zoomTo(21));
		latLng1 = new LatLng(BaseApplication.aMapLocation.getLatitude(),
				BaseApplication.aMapLocation.getLongitude());
		aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng1));
		// Registering this class as the location source lets the map call activate and hand over
		// mListener.
		aMap.setLocationSource(this);
		aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认的定位按扭是否显示
		aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层，并可以触发定位，false表示隐藏定位
		aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);// 设置系统的定位的位置
		MyLocationStyle mystyle = new MyLocationStyle();// 自定义定位图标
		mystyle.myLocationIcon(BitmapDescriptorFactory
				.fromResource(R.drawable.location_map_gps_locked));
		// Relies on activate having stored mListener during the calls above, and pushes the saved
		// fix as the first location dot.
		mListener.onLocationChanged(BaseApplication.aMapLocation);
		aMap.setMyLocationStyle(mystyle);
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		mListener.onLocationChanged(location);// 显示系统图标
	}

	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		// Recentres on latLng1, so setUpMap must have assigned it first.
		mListener = listener;
		aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng1));
	}

	@Override
	public void deactivate() {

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
		// deactivate has an empty body, so pausing only pauses the map view.
		deactivate();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	/**
	 * Segment i joins points i-1 and i. The first segment takes point 0's colour through the
	 * flags, and each later one takes point i's colour: green when getIsOnJob() equals "true", red
	 * for any other value. Statuses true, false, false give a green segment 0–1, then a red
	 * segment 1–2.
	 */
	private void crossed(List<AttendancePoint> points, List<LatLng> latLngs) // 画线
	{
		for (int i = 0; i < points.size(); i++) {
			if (points.get(i).getIsOnJob().equals("true"))// 在岗人员
			{
				if (i == 0) {
					isGreen = true;// 在岗
				} else if (i != 0 && isGreen) {
					// Reached only at i == 1 after point 0 was on the job; clearing the flag makes
					// later indexes fall through to their own colour.
					aMap.addPolyline((new PolylineOptions())
							.add(latLngs.get(i - 1)).add(latLngs.get(i))
							.width(5).color(Color.GREEN));
					isGreen = false;
				} else if (i != 0 && isRed) {
					aMap.addPolyline((new PolylineOptions())
							.add(latLngs.get(i - 1)).add(latLngs.get(i))
							.width(5).color(Color.RED));
					isRed = false;
				} else {
					aMap.addPolyline((new PolylineOptions())
							.add(latLngs.get(i - 1)).add(latLngs.get(i))
							.width(5).color(Color.GREEN));
				}
			} else {
				if (i == 0) {
					isRed = true;// 不在岗
				} else if (i != 0 && isRed) {
					aMap.addPolyline((new PolylineOptions())
							.add(latLngs.get(i - 1)).add(latLngs.get(i))
							.width(5).color(Color.RED));
					isRed = false;
				} else if (i != 0 && isGreen) {
					aMap.addPolyline((new PolylineOptions())
							.add(latLngs.get(i - 1)).add(latLngs.get(i))
							.width(5).color(Color.GREEN));
					isGreen = false;
				} else {
					aMap.addPolyline((new PolylineOptions())
							.add(latLngs.get(i - 1)).add(latLngs.get(i))
							.width(5).color(Color.RED));
				}
			}
		}
	}

	/**
	 * Type 1 draws the start, type 2 the end and type 3 the current position. Any other type adds
	 * a marker with the default icon and no title. A null map or null position adds nothing.
	 */
	private void markIcon(AMap aMap, int type, LatLng latLng) {
		if (aMap != null) {
			if (latLng == null) {
				return;
			}
			markerStart = new MarkerOptions();
			markerStart.position(latLng);
			markerStart.draggable(true);
			if (type == 1) {
				markerStart.title("起点").snippet("经纬度：" + latLng.latitude + ","
						+ latLng.longitude);
				markerStart.icon(BitmapDescriptorFactory
						.fromBitmap(BitmapFactory.decodeResource(
								this.getResources(),
								R.drawable.amap_start)));
			} else if (type == 2) {
				markerStart.title("终点").snippet("经纬度：" + latLng.latitude + ","
						+ latLng.longitude);
				markerStart.icon(BitmapDescriptorFactory
						.fromBitmap(BitmapFactory.decodeResource(
								this.getResources(),
								R.drawable.amap_end)));
			} else if (type == 3) {
				markerStart.title("当前位置").snippet("经纬度：" + latLng.latitude + ","
						+ latLng.longitude);
				markerStart.icon(BitmapDescriptorFactory
						.fromBitmap(BitmapFactory.decodeResource(
								this.getResources(),
								R.drawable.green)));
			}

			// A flat marker lies on the map surface and turns with it instead of facing the
			// screen.
			markerStart.setFlat(true);
			aMap.addMarker(markerStart);
		}
	}
}
