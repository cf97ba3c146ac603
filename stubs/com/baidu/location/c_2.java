// Stand-in for the Baidu location SDK's notify listener (com.baidu.location, shrunk name c;
// BDNotifyListener), which no registry serves: a(fix, distance) is called near a set point.
package com.baidu.location;

public abstract class c_2 {
	public abstract void a(a_2 location, float distance);
}
