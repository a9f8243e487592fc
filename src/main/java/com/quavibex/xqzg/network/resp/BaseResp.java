package com.quavibex.xqzg.network.resp;

import java.io.Serializable;

/**
 * The envelope every shop API reply shares: code (0 is success) and message. Each subclass
 * declares its own data. The goods fields are transient: they are only set by screens that pass a
 * goods item to the detail screen, and BaseParse skips them, so they never clash with a
 * subclass field of the same name.
 */
public class BaseResp implements Serializable {
    /**
     * A fixed serialVersionUID lets an instance serialized earlier still deserialize after
     * compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    private int code;
    private String message;

    /**
     * transient also keeps these out of Java serialization. An instance rebuilt that way has them
     * at 0 or null.
     */
    private transient int goodsId;
    private transient double price;
    private transient String original;
    private transient String title;
    private transient int referId;

    public BaseResp() {
    }

    /**
     * If a reply omits code, the field keeps its default 0, which reads the same as success.
     */
    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setReferId(int referId) {
        this.referId = referId;
    }
}
