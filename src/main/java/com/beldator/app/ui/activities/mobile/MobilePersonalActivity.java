/*
 * Shows the web attendance page in a WebView above an AMap map and links the page to native
 * location data and the camera. onCreate binds the map, then intitView reads the last saved
 * latitude, longitude, address, code and info from the "dwString" preferences and sets up the map,
 * then the page loads with a "Mobile" JavaScript object. The page calls sendAddress to get that
 * stored location as JSON, and takePhoto to open the camera. onActivityResult compresses the
 * photo, shrinks it and passes it back to the page as Base64 through getImg. The lifecycle
 * callbacks pass each state change on to the MapView.
 */
package com.beldator.app.ui.activities.mobile;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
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
import com.beldator.app.ui.activities.security.AddSecurityTaskActivity;
import com.beldator.app.ui.utils.AppManager;
import com.beldator.app.ui.utils.FileUtils;
import com.beldator.app.ui.utils.ImageFactory;
import com.beldator.app.ui.utils.PermissionUtils;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 个人考勤
 */
public class MobilePersonalActivity extends BaseActivity implements View.OnClickListener, LocationSource {
    /**
     * Set in onCreate, so it points at the most recently created instance.
     */
    public static MobilePersonalActivity instance = null;
    private String info;
    public static BaseApplication baseApplication;
    private WebView wv_mobile_personal;
    private RelativeLayout error_view;
    private TextView tv_reload;
    private RelativeLayout rl_common_title;
    private ImageView iv_left;
    private TextView tv_center;
    //地图
    private MapView mapView;
    private AMap aMap;
    private double latitude, longitude;
    private String address;
    private int code;
    /**
     * Stored by the map when it activates this location source.
     */
    private OnLocationChangedListener mListener;
    /**
     * The folder that holds camera output, created on demand by takePhoto.
     */
    private File photoFile;

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {

    }

    @Override
    protected void updataUi(String flag, int what) {

    }

    @Override
    protected void getData(int flag, Object object) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private static String mSdRootPath = Environment.getExternalStorageDirectory().getPath();
    private static String mDataRootPath = null;

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_personal);

        // mapView.onCreate has to run before intitView, because intitView calls getMap on this
        // view.
        mapView = (MapView) findViewById(R.id.map_persional);
        mapView.onCreate(savedInstanceState);

        instance = this;

        intitView();


        wv_mobile_personal = (WebView) findViewById(R.id.wv_mobile_personal);

        WebSettings webSettings = wv_mobile_personal.getSettings();
        // Every load goes to the network rather than the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        wv_mobile_personal.setWebViewClient(new WebViewClient() {
            //页面跳转
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL outside the app's site opens in an external app. Returning true stops the
                // WebView from loading it too. If no app can handle it, the exception is swallowed
                // and nothing opens.
                if (!isWebUrl(url)) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    try {
                        startActivity(browserIntent);
                    } catch (ActivityNotFoundException e) {
                        e.getMessage();
                    }
                    return true;
                }
                // Same-site links stay in this WebView.
                view.loadUrl(url);
                return true;
            }

            //加载页面失败，显示错误页面
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Shows the error overlay, whose tv_reload button restarts the activity.
                error_view.setVisibility(View.VISIBLE);
            }
        });
        // 启用JavaScript
        webSettings.setJavaScriptEnabled(true);

        // The page sees this object as window.Mobile. It is added before loadUrl so that it exists
        // on the first page load.
        wv_mobile_personal.addJavascriptInterface(new InterFace(), "Mobile");

        wv_mobile_personal.loadUrl(Constant.WEB_URL + "Platform/MobileAtt/CreateAtt");
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(Constant.WEB_URL);
        String scheme = target.getScheme();
        boolean schemeMatches = scheme != null
                && (scheme.equalsIgnoreCase(base.getScheme()) || scheme.equalsIgnoreCase("https"));
        return schemeMatches && base.getHost() != null
                && base.getHost().equalsIgnoreCase(target.getHost())
                && (scheme.equalsIgnoreCase(base.getScheme()) ? base.getPort() == target.getPort() : true);
    }
    private void intitView() {
        rl_common_title = (RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_center = (TextView) findViewById(R.id.tv_center);
        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);
        tv_center.setText("个人考勤");

        baseApplication = BaseApplication.getInstance();
        error_view = (RelativeLayout) findViewById(R.id.error_view);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        iv_left.setOnClickListener(this);

        //获取经纬度和地址
        SharedPreferences shareDw = getSharedPreferences("dwString", MODE_PRIVATE);
        // Double.parseDouble and Integer.parseInt throw NumberFormatException on the empty
        // default, so these keys must already be saved before this activity opens.
        latitude = Double.parseDouble(shareDw.getString("latitude", ""));
        longitude = Double.parseDouble(shareDw.getString("longitude", ""));
        address = shareDw.getString("address", "");
        info = shareDw.getString("info", "");
        // A code of 0 makes sendAddress report the stored location; any other value makes it
        // report the error.
        code = Integer.parseInt(shareDw.getString("code", ""));
        //初始化地图
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
    }

    @SuppressLint("JavascriptInterface")
    public class InterFace {
        /**
         * 返回定位信息
         */
        @JavascriptInterface
        public String sendAddress() {

            Map<String, Object> locationMap = new HashMap<>();
            // On success errorCode is the string "0". Otherwise it is the numeric code, and the
            // coordinates are zeroed with info as the description.
            if (code == 0) {
                //纬度
                locationMap.put("latitude", latitude);
                //经度
                locationMap.put("longitude", longitude);
                //地址
                locationMap.put("address", address);
                //定位错误码
                locationMap.put("errorCode", "0");
                //错误描述,没错误则为空
                locationMap.put("errorInfo", "");
            } else {
                //纬度
                locationMap.put("latitude", 0);
                //经度
                locationMap.put("longitude", 0);
                //地址
                locationMap.put("address", "0");
                //定位错误码
                locationMap.put("errorCode", code);
                //错误描述
                locationMap.put("errorInfo", info);
            }
            Gson gson = new Gson();
            // Gson turns the map into a JSON object string such as
            // {"latitude":..,"longitude":..,"address":..,"errorCode":"0","errorInfo":""}. HashMap
            // does not fix the key order.
            return gson.toJson(locationMap);
        }

        @JavascriptInterface
        public void startLocation(String is) {
            // startLocation and stopLocation both just store the page's string in the static
            // BaseApplication.isStartPost. Code that reads that field decides what it means.
            BaseApplication.isStartPost = is;
        }

        @JavascriptInterface
        public void stopLocation(String is) {
            BaseApplication.isStartPost = is;
        }

        @JavascriptInterface
        public void takePhoto(String type) {
            // Types not listed do nothing.
            switch (type) {
                case "ADDSECURITYTASK":
                    //拍照功能
                    Intent getImageByLocalCmare = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Starts the camera from AddSecurityTaskActivity.instance, so the result goes
                    // to that activity, not here.
                    AddSecurityTaskActivity.instance.startActivityForResult(getImageByLocalCmare, 1);
                    break;
                case "MOBILEPERSONAL":
                    // Carries on straight after the permission check without waiting for the
                    // user's answer.
                    PermissionUtils.checkPermission(MobilePersonalActivity.this, 1, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    String sdcard = getExternalSdCardPath();
                    String path = sdcard + "/pgphoto";
                    photoFile = new File(path);
                    if (!photoFile.exists()) {//没有拍照暂存的文件夹（存放于sd卡根目录的pgphoto文件夹里）
                        photoFile.mkdirs();//创建文件夹
                    }
                    //再创建文件的路径
                    BaseApplication.MobilePhotoPath = path + "/kaoqin.jpg";
                    // Kept in a field so onActivityResult can find the photo.
                    uri = Uri.fromFile(new File(BaseApplication.MobilePhotoPath));

                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // With EXTRA_OUTPUT the camera writes the full image to this file, so the
                    // returned data Intent is not read.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent, 1);
                    break;
            }


        }

        @JavascriptInterface
        public void DeletePushInfo() {
            SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("projectId", MODE_PRIVATE).edit();
            editor.clear();
            editor.commit();
        }
    }

    /**
     * The photo file URI, set by takePhoto and read by onActivityResult.
     */
    Uri uri;
    // 拍照返回结果处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 1 is handled; a cancelled capture does nothing.
        if (resultCode == RESULT_OK && requestCode == 1) {
            String photoPath = ImageFactory.getPath(this, uri);
            // Shrinks the photo to JPEG quality 20, within 640x480, before it is read back.
            String compressedPath = imageCompression(this, photoPath, 20);
            if (compressedPath == null) {
                Toast.makeText(this, "拍照失败", Toast.LENGTH_LONG).show();
                return;
            }
            Bitmap thumbnail = ImageFactory.getSmallBitmap(compressedPath);
            String img = getImgBase64(thumbnail);
            // The bitmap is recycled once encoded, because only the Base64 string is passed on.
            thumbnail.recycle();
            // Calls the page's getImg function with the image as a string literal.
            wv_mobile_personal.loadUrl("javascript:getImg('" + img + "')");

        }
    }

    // 将图片转化base64
    public String getImgBase64(Bitmap bit) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //将图片对象编码成字节数组
        bit.compress(Bitmap.CompressFormat.PNG, 10, baos);
        byte[] bytes = baos.toByteArray();
        //然后将其转换成base64
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Splits vold.fstab on spaces and, for each token containing "dev_mount", takes the token two
     * places later as a mount point, keeping it if the path exists. For example, "dev_mount sdcard
     * /mnt/sdcard ..." yields /mnt/sdcard.
     */
    private static ArrayList<String> getDevMountList() {
        String[] toSearch = FileUtils.readFile("/system/etc/vold.fstab").split(" ");
        ArrayList<String> out = new ArrayList<String>();
        for (int i = 0; i < toSearch.length; i++) {
            if (toSearch[i].contains("dev_mount")) {
                if (new File(toSearch[i + 2]).exists()) {
                    out.add(toSearch[i + 2]);
                }
            }
        }
        return out;
    }

    /**
     * Returns primary external storage when it is mounted. Otherwise it scans the vold mount
     * points and returns null if none passes the write test.
     */
    public static String getExternalSdCardPath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File sdCardFile = Environment.getExternalStorageDirectory();
            return sdCardFile.getAbsolutePath();
        }

        Iterator<String> iterator = getDevMountList().iterator();
        String path = null;
        while (iterator.hasNext()) {
            String mountPath = iterator.next();
            File usbFile = new File(mountPath);
            if (usbFile.isDirectory() && usbFile.canWrite()) {
                // Checks that the directory is writable by creating a directory with a timestamped
                // name and removing it. The last candidate that passes wins; a failing one keeps
                // the path found before it.
                String testWritable = new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date());
                File testWritableFile = new File(usbFile.getAbsolutePath(), "test_" + testWritable);
                if (testWritableFile.mkdirs()) {
                    testWritableFile.delete();
                    path = usbFile.getAbsolutePath();
                }
            }
        }
        return path;
    }

    //图片压缩
    public String imageCompression(Context context, String imagePath, int quality) {
        File file = new File(imagePath);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        }
        File newFile = null;
        try {
            newFile = new Compressor(context)
                    .setMaxWidth(640)
                    .setMaxHeight(480)
                    .setQuality(quality)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES).getAbsolutePath()).compressToFile(file);
        } catch (IOException e) {
            // 照片读不出时压缩失败，返回 null
            return null;
        }
        return newFile.getPath();
    }

    /**
     * 地图生命周期同步
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The MapView needs each lifecycle call forwarded in order to start and stop its
        // rendering.
        mapView.onResume();
    }

    /**
     * 地图生命周期同步
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();

    }

    /**
     * 地图生命周期同步
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * 地图状态保存
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map restore its state through mapView.onCreate in the next onCreate.
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // Zoom level 14 is set before location display is turned on.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        // 自定义系统定位小蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The blue dot keeps updating and turns with the device heading.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE);
        aMap.setMyLocationStyle(myLocationStyle);

        aMap.getUiSettings().setMyLocationButtonEnabled(true); // 设置默认定位按钮是否显示

        aMap.setMyLocationEnabled(true);
        // 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reload starts a fresh copy of this activity, then finishes the current one through
            // AppManager, so the page loads from scratch.
            case R.id.tv_reload:
                Intent intent = new Intent();
                intent.setClass(this, MobilePersonalActivity.class);
                startActivity(intent);
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.iv_left:
                toBack();
                break;
        }
    }
}
