/*
 * Contract for a presenter that starts loading the image list.
 */
package com.milenex.xyfeiting.images.presenter;

public interface ImagePresenter {

    void loadImageList();

}
