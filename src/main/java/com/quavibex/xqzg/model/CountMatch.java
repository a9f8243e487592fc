/*
 * A pair of int bounds, start and end, both settable; the class does not check that start is at
 * most end.
 */
package com.quavibex.xqzg.model;

public class CountMatch extends BaseBean {

    private int start;
    private int end;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}
