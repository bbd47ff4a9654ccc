package com.weltedor.videopokerdx;

public final class ResourceIds {

    public final static int
    	resourceId;

    static {
    	resourceId = 2131099649;
    }
}
