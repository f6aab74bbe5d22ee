/*
 * Holds one permission name string as a compile-time constant in a nested class.
 */
package com.milenex.xyfeiting;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.milenex.xyfeiting.permission.JPUSH_MESSAGE";
    }
}
