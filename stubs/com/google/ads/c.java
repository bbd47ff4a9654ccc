// Stand-in for the ad SDK (not the real library): an ad request; it carries nothing.
package com.google.ads;

public class c {
	public c() {
	}
}
