// Stand-in for the Baidu map SDK's map view listener (com.baidu.mapapi.map, shrunk name g), which
// no registry serves: a() is called when the map has finished moving to a new centre.
package com.baidu.mapapi.map;

public interface g_2 {
	void a();
}
