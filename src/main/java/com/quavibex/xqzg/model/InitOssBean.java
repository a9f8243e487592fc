/*
 * Carries a key id and key secret with read-only getters; the cdnImg field has no accessor.
 */
package com.quavibex.xqzg.model;

public class InitOssBean extends BaseBean {

    private String keyId;
    private String keySecret;
    private String cdnImg;

    public String getKeyId() {
        return keyId;
    }

    public String getKeySecret() {
        return keySecret;
    }

}
