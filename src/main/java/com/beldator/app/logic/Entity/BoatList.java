package com.beldator.app.logic.Entity;

import java.util.List;

/**
 * 船舶信息列表
 */
public class BoatList {
    /**
     * May be null when the no-argument constructor is used; the getter hands out this same list
     * reference.
     */
    private List<BoatInfo> itudeList;

    public BoatList() {
    }

    public BoatList(List<BoatInfo> itudeList) {
        this.itudeList = itudeList;
    }

    public List<BoatInfo> getItudeList() {
        return itudeList;
    }

    public void setItudeList(List<BoatInfo> itudeList) {
        this.itudeList = itudeList;
    }

    @Override
    public String toString() {
        // The printed label reads MobileAttendanceEntity although this class is BoatList, so log
        // lines for the two types look alike.
        return "MobileAttendanceEntity{" +
                "itudeList=" + itudeList +
                '}';
    }
}
