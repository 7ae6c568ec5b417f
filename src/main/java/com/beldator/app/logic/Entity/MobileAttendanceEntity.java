package com.beldator.app.logic.Entity;

import java.util.List;

/**
 * 地址坐标对象
 */
public class MobileAttendanceEntity {
    /**
     * Holds itude items; stays null unless it is set through the constructor or the setter.
     */
    private List<itude> itudeList;

    public MobileAttendanceEntity() {
    }

    public MobileAttendanceEntity(List<itude> itudeList) {
        this.itudeList = itudeList;
    }

    public List<itude> getItudeList() {
        return itudeList;
    }

    public void setItudeList(List<itude> itudeList) {
        this.itudeList = itudeList;
    }

    @Override
    public String toString() {
        // The getter and setter pass this list by reference without copying, so changes by a
        // caller show up here.
        return "MobileAttendanceEntity{" +
                "itudeList=" + itudeList +
                '}';
    }
}
