package com.milenex.xyfeiting.main.view;

/**
 * In Main2Activity these map to tabs unlike their names, e.g. switch2Images opens the kaijiang
 * tab.
 */
public interface MainView {

    void switch2News();

    void switch2Images();

    void switch2Weather();

    void switch2About();

}
