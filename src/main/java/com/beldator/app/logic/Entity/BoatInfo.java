/*
 * Plain data holder for one ship track point: a latitude/longitude pair and a flag that marks
 * whether the track has ended.
 */
package com.beldator.app.logic.Entity;

/**
 * 船舶轨迹点
 */
public class BoatInfo {
    private double latitude;      // 纬度
    private double longitude;     // 经度
    /**
     * Text flag that uses capitalised "True"/"False", unlike the lower-case flag in
     * AttendancePoint; nothing here parses it.
     */
    private String IsFinishTrack; // 轨迹是否结束，"True"/"False"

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

    public String getIsFinishTrack() {
        return IsFinishTrack;
    }

    public void setIsFinishTrack(String isFinishTrack) {
        IsFinishTrack = isFinishTrack;
    }
}
