package com.beldator.app.logic.Entity;

import java.util.List;

/**
 * 地址坐标对象
 */
public class MobileAttendanceEntity {
    /**
     * Holds AttendancePoint items; stays null unless it is set through the constructor or the setter.
     */
    private List<AttendancePoint> pointList;

    public MobileAttendanceEntity() {
    }

    public MobileAttendanceEntity(List<AttendancePoint> pointList) {
        this.pointList = pointList;
    }

    public List<AttendancePoint> getPointList() {
        return pointList;
    }

    public void setPointList(List<AttendancePoint> pointList) {
        this.pointList = pointList;
    }

    @Override
    public String toString() {
        // The getter and setter pass this list by reference without copying, so changes by a
        // caller show up here.
        return "MobileAttendanceEntity{" +
                "pointList=" + pointList +
                '}';
    }
}
