/*
 * Callback through which a fragment is asked to refresh, given a message.
 */
package com.beldator.app.ui.service;

//刷新当前fragment的回调
public interface RefurbishFragments {
       public void goRefurbish(String msg);
}
