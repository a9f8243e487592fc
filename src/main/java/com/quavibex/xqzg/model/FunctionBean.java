/*
 * Holds an image id and two strings, set once in the constructor and read through getters.
 */
package com.quavibex.xqzg.model;

public class FunctionBean extends BaseBean {

    private int Imageid;
    private String ButtonStr;
    private String RightStr;

    public FunctionBean(int imageId, String buttonStr, String rightStr) {
        // Assigns without "this." because the parameter imageId differs in case from the field
        // Imageid.
        Imageid = imageId;
        this.ButtonStr = buttonStr;
        this.RightStr = rightStr;
    }


    public String getButtonStr() {
        return ButtonStr;
    }

    public int getImageid() {
        return Imageid;
    }

    public String getRightStr() {
        return RightStr;
    }
}
