/*
 * Holds app-wide keys and values: fixed key names for the server address, request codes for camera
 * permission and QR scanning, and non-final static strings that any code can reassign at runtime.
 */
package com.beldator.app.logic.common;

public class Constant {
    //公用#地址
    public  static final String COMMON_IP="ip";
    //公用#端口
    public  static final String COMMON_PORT="port";
    //图片的路径
    public static  String IMAGE_URL="IMAGE_URL";
    // webView的路由链接
    public static String WEB_URL = "";

    public static final String INTENT_EXTRA_KEY_QR_SCAN = "qr_scan_result";
    /**
     * The two request codes differ, so the handlers for permission results and activity results
     * can tell the requests apart.
     */
    public static final int REQ_PERM_CAMERA = 11003;
    public static final int REQ_QR_CODE = 11002;
    public static String url="";
    public static String title="";
}
