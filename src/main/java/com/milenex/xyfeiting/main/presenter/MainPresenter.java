/*
 * Contract for switching the main screen to a navigation item id.
 */
package com.milenex.xyfeiting.main.presenter;

public interface MainPresenter {

    void switchNavigation(int navigationItemId);

}
