/*
 * Exposes the app-name string resource id through one static constant.
 */
package com.weltedor.videopokerdx;

import com.weltedor.casinogamepack.R;

public final class ResourceIds {

    public final static int
    	appName;

    static {
    	appName = R.string.app_name;
    }
}
