/*
 * Pairs a URL with a text value for one step's details; both Strings start null and are set
 * through setUrl and setCentent.
 */
package com.beldator.app.logic.Entity;

/**
 * 步骤详情类
 */

public class StepDetailsBean {
    private String Url;
    private String centent;

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getCentent() {
        return centent;
    }

    public void setCentent(String centent) {
        this.centent = centent;
    }
}
