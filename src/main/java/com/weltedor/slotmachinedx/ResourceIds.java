/*
 * Exposes the app name string resource id from the casinogamepack R class as a constant.
 */
package com.weltedor.slotmachinedx;

import com.weltedor.casinogamepack.R;

public final class ResourceIds {
    public static final int appName = R.string.app_name;
}
