package com.milenex.xyfeiting.main.view;

/**
 * Each method shows the tab it names.
 */
public interface MainView {

    void switch2Home();

    void switch2KaiJiang();

    void switch2CaiPiaoZiXun();

    void switch2TiYuZiXun();

}
