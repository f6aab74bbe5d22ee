/*
 * View contract: receives loaded images, and shows or hides progress or a load-failure message.
 */
package com.milenex.xyfeiting.images.view;

import com.milenex.xyfeiting.beans.ImageBean;

import java.util.List;

public interface ImageView {

    void addImages(List<ImageBean> mImageList);

    void showProgress();

    void hideProgress();

    void showLoadFailMsg();
}
