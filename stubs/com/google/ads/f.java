// Stand-in for the ad SDK (not the real library): the banner size; only the default is used.
package com.google.ads;

public class f {
	public static final f a = new f();
}
