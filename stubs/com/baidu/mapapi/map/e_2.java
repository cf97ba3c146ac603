// Stand-in for the Baidu map SDK's own-location data (com.baidu.mapapi.map, shrunk name e;
// LocationData), which no registry serves: a latitude, b longitude (degrees), e accuracy (m).
package com.baidu.mapapi.map;

public class e_2 {
	public double a;
	public double b;
	public float e;
}
