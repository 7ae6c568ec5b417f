/*
 * Carries the fields of a push message: a URL, a FunctionId naming the app module to open, a
 * project code and a title. The fields are public, so they can be read directly or through the
 * getters.
 */
package com.beldator.app.logic.Entity;

public class JPushInfo {
    /**
     * 携带信息
     */
    public String URL;

    /**
     * 跳转到app那个模块的标记
     */
    public String FunctionId;

    /**
     * projectCode
     */
    public String ProjectCode;

    public String Title;

    public JPushInfo() {
    }

    /**
     * Sets three of the four fields; Title stays null until setTitle is called or the public field
     * is assigned.
     */
    public JPushInfo(String url, String functionId, String projectCode) {
        URL = url;
        FunctionId = functionId;
        ProjectCode = projectCode;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getProjectCode() {
        return ProjectCode;
    }

    public void setProjectCode(String projectCode) {
        ProjectCode = projectCode;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getFunctionId() {
        return FunctionId;
    }

    public void setFunctionId(String functionId) {
        FunctionId = functionId;
    }

    @Override
    public String toString() {
        return "JPushInfo{" +
                "URL='" + URL + '\'' +
                ", FunctionId='" + FunctionId + '\'' +
                ", ProjectCode='" + ProjectCode + '\'' +
                '}';
    }
}
