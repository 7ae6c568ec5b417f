package com.beldator.app.ui.service;

/**
 * ui回调接口
 */
public interface UiCallBack {
  /**
   * Called before an action runs, with the flag of the UI change (such as SHOWWAIT) and its progress.
   */
  public void  beforeHandle(String flag, int dataLength );

  public void pbLoad(int msg, int progress);

  /**
   * Receives the result of the numbered action.
   */
  public void handleData(int action, Object result);
}
