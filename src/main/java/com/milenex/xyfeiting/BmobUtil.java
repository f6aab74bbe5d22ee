/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.milenex.xyfeiting;

public class BmobUtil {
}
