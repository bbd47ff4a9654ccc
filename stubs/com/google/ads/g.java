// Stand-in for the ad SDK (not the real library): the ad view. It shows nothing and fetches
// nothing; a request tells the listener, posted on the main thread, that an ad has arrived.
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class g extends View {
	private b listener;

	public g(Activity activity, f size, String unitId) {
		super(activity);
	}

	public void a(b listener) {
		this.listener = listener;
	}

	public void a(c request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) listener.a();
			}
		});
	}

	public void destroy() {
		listener = null;
	}
}
