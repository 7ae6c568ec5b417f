/*
 * Wraps a list of BoatInfo items in one object, built empty or with the list passed in.
 */
package com.beldator.app.logic.Entity;

import java.util.List;

/**
 * 船舶信息列表
 */
public class BoatList {
    /**
     * Null until set; the constructor and setter keep the caller's list reference itself rather
     * than a copy.
     */
    private List<BoatInfo> boatInfoList;

    public BoatList() {
    }

    public BoatList(List<BoatInfo> boatInfoList) {
        this.boatInfoList = boatInfoList;
    }

    public List<BoatInfo> getBoatInfoList() {
        return boatInfoList;
    }

    public void setBoatInfoList(List<BoatInfo> boatInfoList) {
        this.boatInfoList = boatInfoList;
    }

    @Override
    public String toString() {
        return "MobileAttendanceEntity{" +
                "boatInfoList=" + boatInfoList +
                '}';
    }
}
