package com.beldator.app.logic.utils;

/**
 * 地图定位
 * 
 *
 **/
public class MapUtils {
	/**
	 * 计算两个坐标点之间的距离
	 *
	 * @param lon1
	 *            第一个点的经度
	 * @param lat1
	 *            第一个点的纬度
	 * @param lon2
	 *            第二个点的经度
	 * @param lat2
	 *            第二个点的纬度
	 * @return 返回的距离
	 */
	public static int Distance(double lon1, double lat1, double lon2, double lat2) {
		// Haversine great-circle distance on a sphere with the WGS84 equatorial radius in metres;
		// arguments are degrees, longitude first.
		double EARTH_RADIUS = 6378137.0;

		double radLat1 = (lat1 * Math.PI / 180.0);
		double radLat2 = (lat2 * Math.PI / 180.0);
		double a = Math.sin((radLat1 - radLat2) / 2);
		double b = Math.sin((lon1 - lon2) * Math.PI / 180.0 / 2);
		double s = 2 * Math.asin(Math.sqrt(a * a + Math.cos(radLat1) * Math.cos(radLat2) * b * b));
		s = s * EARTH_RADIUS;
		// Truncated toward zero to whole metres, so 12.9 m returns 12.
		return (int) (s);
	}

}
