// Stand-in for Play services (com.google.android.gms.common), which is not served here as a
// class-path jar: the result codes the app compares.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}
