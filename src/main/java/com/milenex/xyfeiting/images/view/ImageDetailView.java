/*
 * Empty interface; it declares no methods for implementers.
 */
package com.milenex.xyfeiting.images.view;

public interface ImageDetailView {

}
