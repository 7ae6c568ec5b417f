package com.beldator.app.ui.service;

/**
 * ui回调接口
 */
public interface UiCallBack {
  /**
   * Called before an action runs, with a title and the action code.
   */
  public void  beforeHandle(String title, int action );

  public void pbLoad(int msg, int progress);

  /**
   * Receives the result of the numbered action.
   */
  public void handleData(int action, Object result);
}
