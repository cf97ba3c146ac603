// Stand-in for the Baidu location SDK's listener (com.baidu.location, shrunk name b;
// BDLocationListener), which no registry serves: a(fix) receives a location, b(fix) a POI result.
package com.baidu.location;

public interface b_2 {
	void a(a_2 location);

	void b(a_2 location);
}
