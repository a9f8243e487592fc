/*
 * Stand-in for the RongCloud IM SDK (io.rong), which can't be had here. No server: connect succeeds
 * for any non-empty token; messages and conversations are kept in memory; a message that reaches
 * this user is delivered to the receive listener and counted unread until it is read.
 */
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Names a message content type, e.g. "RC:TxtMsg"; read at run time by Message.getObjectName(). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {

    /**
     * Only value here; the RongCloud tag also has flag.
     */
    String value();
}
