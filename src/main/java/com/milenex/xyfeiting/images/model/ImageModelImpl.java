/*
 * Holds only a callback type for loading an image list: onSuccess with the list, or onFailure with
 * a message and its cause.
 */
package com.milenex.xyfeiting.images.model;

import com.milenex.xyfeiting.beans.ImageBean;

import java.util.List;

public class ImageModelImpl {

    public interface OnLoadImageListListener {
        void onSuccess(List<ImageBean> list);

        void onFailure(String msg, Exception e);
    }
}
