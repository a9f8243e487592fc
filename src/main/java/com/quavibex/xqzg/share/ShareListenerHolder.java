/*
 * One static listener slot for the whole process; assigning it replaces any earlier listener.
 */
package com.quavibex.xqzg.share;

/**
 * 分享结果回调类
 */
public class ShareListenerHolder {

    public static ShareListener listener;
}
