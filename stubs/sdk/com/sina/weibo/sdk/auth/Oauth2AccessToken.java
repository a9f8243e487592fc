/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk, with the short names the app calls), which can't
 * be had here. Weibo is not installed: sign-in and share answer the listener's onCancel() on the
 * main thread, never a valid token.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * A Weibo sign-in: user id, access token and the time (ms) it expires. Short names: a() valid,
 * b() uid, c() token, d() expiry; a(String) sets the uid, b(String) the token, a(long) the expiry.
 */
public class Oauth2AccessToken {

    private String uid = "";
    private String token = "";
    private long expiresAt;

    /** A token from a sign-in's answer ("uid", "access_token", "expires_in" seconds); null without one. */
    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        if (values == null || TextUtils.isEmpty(values.getString("access_token"))) {
            return null;
        }
        Oauth2AccessToken t = new Oauth2AccessToken();
        t.a(values.getString("uid", ""));
        t.b(values.getString("access_token"));
        try {
            t.a(System.currentTimeMillis() + Long.parseLong(values.getString("expires_in", "0")) * 1000L);
        } catch (NumberFormatException e) {
            t.a(0L);
        }
        return t;
    }

    /** Valid: it has a token that has not expired. */
    public boolean a() {
        return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresAt;
    }

    public String b() {
        return uid;
    }

    public String c() {
        return token;
    }

    public long d() {
        return expiresAt;
    }

    public void a(String uid) {
        this.uid = uid;
    }

    public void b(String token) {
        this.token = token;
    }

    public void a(long expiresAt) {
        this.expiresAt = expiresAt;
    }
}
