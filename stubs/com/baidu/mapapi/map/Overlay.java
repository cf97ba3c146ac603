// Stand-in for the Baidu map SDK's overlay base class (com.baidu.mapapi.map), which no registry
// serves: a layer drawn over the map (markers, the own-location dot). The map view keeps them in
// drawing order (MapView.v()).
package com.baidu.mapapi.map;

public abstract class Overlay {
}
