/*
 * Holds login identity data and converts it to and from JSON. toJsonObject writes Gson properties,
 * and fromJson reads a string with org.json using the same seven keys. Output of the first, once
 * turned into a string, can be fed to the second.
 */
package com.quavibex.xqzg.model;

import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo extends BaseBean {

    private String openid;
    private String login_type;
    private String loginWay;
    private String nickname;
    private String face;
    private String unionid;
    private String appid;

    public String getOpenid() {
        return openid;
    }

    public String getLoginType() {
        return login_type;
    }

    public String getLoginWay() {
        return loginWay;
    }

    public String getNickname() {
        return nickname;
    }

    public String getFace() {
        return face;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getAppid() {
        return appid;
    }


    public JsonObject toJsonObject() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("openid", getOpenid());
        jsonObject.addProperty("login_type", getLoginType());
        jsonObject.addProperty("loginWay", getLoginWay());
        jsonObject.addProperty("nickname", getNickname());
        // The face field is written under the key avatar, which matches what fromJson reads back
        // into face.
        jsonObject.addProperty("avatar", getFace());
        jsonObject.addProperty("unionid", getUnionid());
        jsonObject.addProperty("appid", getAppid());
        return jsonObject;

    }


    public void fromJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);

            // getString throws when a key is missing, so the fields are set in order up to the
            // first missing key. For example, if loginWay is absent, openid and login_type take
            // new values and the rest keep their old ones.
            openid = jsonObject.getString("openid");
            login_type = jsonObject.getString("login_type");
            loginWay = jsonObject.getString("loginWay");
            nickname = jsonObject.getString("nickname");
            face = jsonObject.getString("avatar");
            unionid = jsonObject.getString("unionid");
            appid = jsonObject.getString("appid");

        } catch (JSONException e) {
            // The exception is only printed, so the caller gets no signal of a partial or failed
            // read.
            e.printStackTrace();
        }


    }

}
