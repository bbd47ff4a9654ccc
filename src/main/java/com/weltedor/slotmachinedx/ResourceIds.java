package com.weltedor.slotmachinedx;

public final class ResourceIds {
    public static final int resourceId = 2131099649;
}
