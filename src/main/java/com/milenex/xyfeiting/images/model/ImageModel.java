/*
 * Starts an image-list load whose outcome goes to the given listener.
 */
package com.milenex.xyfeiting.images.model;

public interface ImageModel {
    void loadImageList(ImageModelImpl.OnLoadImageListListener onLoadImageListListener);
}
