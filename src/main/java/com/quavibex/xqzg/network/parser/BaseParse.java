/*
 * Turns a JSON string into an instance of the class passed in, using Gson over a lenient
 * JsonReader; the field-exclusion setup depends on the device's Android version.
 */
package com.quavibex.xqzg.network.parser;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.quavibex.xqzg.network.resp.BaseResp;

import java.io.StringReader;
import java.lang.reflect.Modifier;

/**
 * 基本请求返回处理
 */
public class BaseParse<T extends BaseResp> {

    public BaseParse() {
    }

    public T parse(String data, Class<?> cls) throws JsonIOException, JsonSyntaxException {
        Gson gson;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above, fields marked final, transient or static are skipped. This set
            // replaces Gson's default exclusions, so final fields are also left unfilled.
            gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).create();
        } else {
            gson = new Gson();
        }
        JsonReader reader = new JsonReader(new StringReader(data));
        reader.setLenient(true);
        // The result is not checked against cls, so cls must be T or a subtype of it. A mismatch
        // fails later as a ClassCastException at the caller.
        return gson.fromJson(reader, cls);
    }
}
