/*
 * Wraps a raw response body with a kind code, a chat type and an error code. The first two
 * constructors read the integer "errorcode" field from the body as JSON. When parsing fails or the
 * field is missing, errorCode stays at 0. The third constructor takes the error code directly and
 * never parses.
 */
package com.hn.commons;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiResponse {
    public final String body;
    public final int type;
    public int errorCode = 0;
    public final ChatType chatType;
    public ApiResponse(String body) {
        this.type = 1;
        this.body = body;
        this.chatType = ChatType.CHAT3;
        try {
            final JSONObject object = new JSONObject(body);
            this.errorCode = object.getInt("errorcode");
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }

    public ApiResponse(final int type, final String body) {
        this.type = type;
        this.body = body;
        this.chatType = ChatType.CHAT;
        try {
            final JSONObject object = new JSONObject(body);
            this.errorCode = object.getInt("errorcode");
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }

    public ApiResponse(final String body, final int errorCode) {
        this.type = 2;
        this.body = body;
        this.chatType = ChatType.CHAT3;
        this.errorCode = errorCode;
    }
}
