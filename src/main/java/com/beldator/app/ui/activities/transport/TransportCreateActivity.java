/*
 * Hosts the transport-creation web page in a WebView above an AMap map, and gives that page a
 * JavaScript bridge named "transport". intitView reads a stored location result from the
 * "dwString" preferences, and sendAddress later returns that result to the page as JSON. takePhoto
 * starts the camera on a timestamped file kept in mPhotoPath. onActivityResult decodes that file
 * and passes it back into the page as a Base64 JPEG through getImg. Same-origin links stay in the
 * WebView and other links go to the system, and the map's lifecycle calls are forwarded from the
 * activity's own.
 */
package com.beldator.app.ui.activities.transport;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.MyLocationStyle;
import com.google.gson.Gson;
import com.beldator.app.R;
import com.beldator.app.logic.common.BaseApplication;
import com.beldator.app.logic.common.Constant;
import com.beldator.app.ui.activities.base.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TransportCreateActivity extends BaseActivity implements View.OnClickListener, LocationSource {
    private WebView wv_transport_create;
    private RelativeLayout errorView;
    private RelativeLayout rl_common_title;

    /**
     * Set by takePhoto and read by onActivityResult. A result can only be decoded if a capture was
     * started in this instance first.
     */
    File mPhotoFile;
    String mPhotoPath;
    private TextView tv_reload, tv_center;
    private ImageView iv_left;
    private MapView mapView;
    private AMap aMap;
    /**
     * These fields, with code and the coordinates below, are filled once from preferences in
     * intitView and are only read back by sendAddress.
     */
    private String address, info;
    private int code;
    private double longitude, latitude;
    private OnLocationChangedListener mListener;

    @Override
    protected void getData(int type, Object requestData) {

    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transport_create);
        mapView = (MapView) findViewById(R.id.map_transport_create);
        // The MapView must get onCreate with the saved state before intitView calls getMap on it.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        intitView();
        WebSettings webSettings = wv_transport_create.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv_transport_create.setWebViewClient(new WebViewClient() {
            //重写方法，使本站页面在webview中跳转，其他页面交给浏览器打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // A URL whose scheme, host or port differs from the base address goes to whatever
                // app handles ACTION_VIEW. If no app can handle it, the exception is printed and
                // the navigation is still consumed.
                if (!isWebUrl(url)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Same-origin pages load in this WebView, so the "transport" bridge stays
                // available to them.
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Any load error for any resource shows the error view over the page.
                errorView.setVisibility(View.VISIBLE);
            }
        });
        webSettings.setJavaScriptEnabled(true); //支持js
        // The bridge is registered before the first loadUrl, so the creation page can call
        // window.transport as soon as it runs.
        wv_transport_create.addJavascriptInterface(new InterFace(), "transport");
        wv_transport_create.loadUrl(Constant.WEB_URL + "Platform/Transport/Create");

    }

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
        wv_transport_create = (WebView) findViewById(R.id.wv_transport_create);
        rl_common_title = (RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_center = (TextView) findViewById(R.id.tv_center);
        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);
        tv_center.setText("运输创建");
        errorView = (RelativeLayout) findViewById(R.id.error_view);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        // Each value is stored as a string. A missing key gives the empty default, which
        // Double.parseDouble and Integer.parseInt reject with NumberFormatException. So latitude,
        // longitude and code must all be stored as numbers before this screen opens.
        SharedPreferences prefs = getSharedPreferences(
                "dwString", MODE_PRIVATE);
        latitude = Double.parseDouble(prefs.getString("latitude", ""));
        longitude = Double.parseDouble(prefs.getString("longitude", ""));
        address = prefs.getString("address", "");
        info = prefs.getString("info", "");
        code = Integer.parseInt(prefs.getString("code", ""));

        // The null check makes the map setup run once per instance.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
    }

    private void setUpMap() {
        // Starts at zoom level 14 and shows the map's own location layer in rotate mode. No
        // LocationSource is set on the map here.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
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
            // Starts a new copy of this screen and finishes this one, so only one copy stays on
            // the back stack.
            case R.id.tv_reload://重新加载
                Intent mintent = new Intent();
                mintent.setClass(this, TransportCreateActivity.class);
                this.startActivity(mintent);
                finish();
                break;
            case R.id.iv_left:
                toBack();
                break;
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
    }

    @Override
    public void deactivate() {
    }

    @SuppressLint("JavascriptInterface")
    public class InterFace {

        @android.webkit.JavascriptInterface
        public String sendAddress() {

            Map<String, Object> locationMap = new HashMap<String, Object>();
            if (code == 0) {
                locationMap.put("latitude", latitude);
                locationMap.put("longitude", longitude);
                locationMap.put("address", address);
                locationMap.put("errorCode", "0");
                locationMap.put("errorInfo", "");
            } else {
                locationMap.put("latitude", 0);
                locationMap.put("longitude", 0);
                locationMap.put("address", "0");
                locationMap.put("errorCode", code);
                locationMap.put("errorInfo", info);
            }

            Gson gson = new Gson();
            return gson.toJson(locationMap);
        }

        @android.webkit.JavascriptInterface
        public void takePhoto(String name) {

            // Only the name TRANSPORTPHOTO starts a capture; any other name does nothing.
            switch (name) {
                case "TRANSPORTPHOTO":

                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        Intent intent = new Intent();
                        try {
                            // The yyyyMMddHHmmss pattern gives a 14-digit name, so two captures in
                            // the same second share one path, and an existing file there is kept.
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                            Date date = new Date();
                            String filename = dateFormat.format(date);
                            String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                                    + "/DCIM/Camera/";
                            mPhotoPath = path + filename + ".jpg";
                            mPhotoFile = new File(mPhotoPath);
                            if (!mPhotoFile.exists()) {
                                mPhotoFile.createNewFile();
                            }
                        } catch (Exception e) {
                            // If the path or file cannot be created, the exception is printed and
                            // the camera is still started with whatever mPhotoFile holds.
                            e.printStackTrace();
                        }
                        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        // EXTRA_OUTPUT makes the camera write the full image to this file URI
                        // instead of returning a thumbnail in the result Intent.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(mPhotoFile));
                        // onActivityResult does not check the request code, so any result that
                        // reaches this activity goes through the photo handling.
                        startActivityForResult(intent, 1);
                    } else {
                        Toast.makeText(getApplicationContext(), "SD卡不能用", Toast.LENGTH_LONG).show();

                    }

                    break;

                default:
                    break;
            }

        }

        @android.webkit.JavascriptInterface
        public void startLocation(String name) {
            // Both startLocation and stopLocation only store the page's argument in the static
            // BaseApplication.isTranSportStartPost, where code outside this activity can read it.
            BaseApplication.isTranSportStartPost = name;

        }

        @android.webkit.JavascriptInterface
        public void stopLocation(String name) {

            BaseApplication.isTranSportStartPost = name;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that is not RESULT_OK is shown to the user as a failed photo, and that
        // includes cancelling the camera, as is a file that holds no image.
        if (resultCode == RESULT_OK) {
            // Decodes the file that takePhoto last chose. A null mPhotoPath or an empty file both
            // make decodeFile return null.
            Bitmap bitmap = BitmapFactory.decodeFile(mPhotoPath);
            if (bitmap == null) {
                Toast.makeText(getApplicationContext(), "拍照失败", Toast.LENGTH_LONG).show();
                return;
            }
            JSONObject jsonObjects = new JSONObject();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Compresses the photo as JPEG at quality 20 to keep the string small. NO_WRAP keeps
            // line breaks out, and the Base64 alphabet has no quote marks, so the string fits
            // whole inside the single-quoted JavaScript argument below.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 20, baos);
            byte[] bytes = baos.toByteArray();
            String picStr = Base64.encodeToString(bytes, Base64.NO_WRAP);
            try {
                jsonObjects.put("img", picStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Hands the image to the page's getImg function by running a javascript: URL in the
            // same WebView.
            wv_transport_create.loadUrl("javascript:getImg('"+picStr+"')");
        } else {
            Toast.makeText(getApplicationContext(), "拍照失败", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView needs onResume, onPause and onDestroy forwarded from the activity in step
        // with its lifecycle.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
