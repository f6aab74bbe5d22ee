/*
 * An empty type with no fields; it is the element type of ImageModelImpl's image-list callback.
 */
package com.milenex.xyfeiting.beans;

public class ImageBean {
}
