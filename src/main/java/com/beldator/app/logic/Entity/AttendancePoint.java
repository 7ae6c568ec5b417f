/*
 * Plain data holder for one attendance check-in point: a latitude/longitude pair and an on-duty
 * flag.
 */
package com.beldator.app.logic.Entity;

/**
 * 考勤打卡点坐标
 */
public class AttendancePoint {
    private double latitude;  // 纬度
    private double longitude; // 经度
    /**
     * Kept as text rather than a boolean, so no parsing happens here and any string or null is
     * passed through as given.
     */
    private String isOnJob;   // 是否在岗，"true"/"false"

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getIsOnJob() {
        return isOnJob;
    }

    public void setIsOnJob(String isOnJob) {
        this.isOnJob = isOnJob;
    }
}
