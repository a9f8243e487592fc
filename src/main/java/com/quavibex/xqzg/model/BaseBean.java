/*
 * Serializable root shared by the model beans; it fixes serialVersionUID at a constant so the
 * stream version of this class does not change when the class is recompiled.
 */
package com.quavibex.xqzg.model;

import java.io.Serializable;

public class BaseBean implements Serializable {
    private static final long serialVersionUID = -7545767405113447930L;
}
