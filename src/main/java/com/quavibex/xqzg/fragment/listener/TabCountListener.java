package com.quavibex.xqzg.fragment.listener;

/**
 * A tab's page reports how many items it holds, so the host can show the count in the tab title.
 */
public interface TabCountListener<T> {
    /**
     * title is the tab's title; T lets each page report its count in its own type.
     */
    void onCountChanged(T count, String title);
}
