/*
 * Abstract Serializable parent of the request classes; the fixed serialVersionUID keeps stored
 * forms readable across builds.
 */
package com.quavibex.xqzg.network.req;

import java.io.Serializable;

/**
 * 请求参数基类
 */
public abstract class BaseReq implements Serializable {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -8012158873199101322L;

    public BaseReq() {
    }


}
