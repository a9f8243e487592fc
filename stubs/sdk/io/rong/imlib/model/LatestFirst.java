/*
 * Stand-in for the RongCloud IM SDK (io.rong), which can't be had here. No server: connect succeeds
 * for any non-empty token; messages and conversations are kept in memory; a message that reaches
 * this user is delivered to the receive listener and counted unread until it is read.
 */
package io.rong.imlib.model;

import java.util.Comparator;

/** Orders conversations by their latest message, newest first (ids grow with time). */
class LatestFirst implements Comparator<Conversation> {

    @Override
    public int compare(Conversation a, Conversation b) {
        return latestId(b) - latestId(a);
    }

    private static int latestId(Conversation c) {
        return c.messages.isEmpty() ? 0 : c.messages.get(c.messages.size() - 1).getMessageId();
    }
}
