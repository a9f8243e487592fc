package com.quavibex.xqzg.activity.base;

/**
 * Takes over the toolbar buttons of a pull-to-refresh screen (see getToolbarHandler).
 */
public interface ToolbarHandler {
    /**
     * Each method runs in place of the screen's own button handling.
     */
    void handleBack();

    void handleClose();

    void handleFun1();

    void handleFun2();
}
