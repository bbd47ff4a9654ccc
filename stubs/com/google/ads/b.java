// Stand-in for the ad SDK (not the real library): the listener told when an ad has arrived.
package com.google.ads;

public interface b {
	void a();
}
