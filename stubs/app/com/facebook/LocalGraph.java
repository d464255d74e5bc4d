// Part of the Facebook Android SDK 3.x stand-in (no class of the real SDK): the local data that
// takes the place of the Graph API. It keeps the local test user, the user's friends that use the
// app ("friends") and those who can be invited ("invitable_friends") in the SharedPreferences file
// "com.facebook.LocalGraph" (keys "user": JSON object, "friends" / "invitable_friends": JSON
// arrays of user objects). On first use the test user is made with a locally generated id and the
// friend lists are empty; a test can write other data into that file. Requests are answered from
// here as the Graph would answer them: "me", "me/friends", "me/invitable_friends" and "<id>".
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Random;

final class LocalGraph {

    static final String PREFS = "com.facebook.LocalGraph";

    private LocalGraph() {
    }

    /** The local test user, made on first use. */
    static synchronized JSONObject getUser(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String saved = prefs.getString("user", null);
        if (saved != null) {
            try {
                return new JSONObject(saved);
            } catch (JSONException e) {
                // unreadable: made anew below
            }
        }
        JSONObject user = new JSONObject();
        try {
            Random random = new Random();
            StringBuilder id = new StringBuilder("1000");
            for (int i = 0; i < 11; i++) {
                id.append(random.nextInt(10));
            }
            user.put("id", id.toString());
            user.put("name", "Test User");
            user.put("first_name", "Test");
            user.put("last_name", "User");
            user.put("email", "test.user" + id + "@example.com");
            user.put("gender", "male");
            user.put("birthday", "01/01/1990");
            user.put("locale", "en_US");
            user.put("verified", true);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        prefs.edit().putString("user", user.toString()).commit();
        return user;
    }

    static synchronized JSONArray getList(Context context, String key) {
        String saved = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
        if (saved != null) {
            try {
                return new JSONArray(saved);
            } catch (JSONException e) {
                // unreadable: empty
            }
        }
        return new JSONArray();
    }

    /** Answers one Graph request of an open session from the local data. */
    static Response answer(Context context, Request request) {
        Session session = request.getSession();
        if (session == null || !session.isOpened()) {
            return new Response(request, null, new FacebookRequestError(104,
                    "An access token is required to request this resource."));
        }
        // Every method other than GET is refused here, whereas the Graph API accepts POST and
        // DELETE on paths such as publishing.
        if (request.getHttpMethod() != HttpMethod.GET) {
            return new Response(request, null, new FacebookRequestError(200,
                    "(#200) The user hasn't authorized the application to perform this action"));
        }
        String path = request.getGraphPath() == null ? "" : request.getGraphPath();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        Bundle params = request.getParameters();
        String fields = params == null ? null : params.getString("fields");
        try {
            JSONObject user = getUser(context);
            if (path.equals("me") || path.equals(user.optString("id"))) {
                return new Response(request, select(user, fields), null);
            }
            // A friend list comes back as a bare "data" array, without the "paging" object the
            // Graph API adds to such edges.
            if (path.equals("me/friends") || path.equals("me/invitable_friends")) {
                JSONArray list = getList(context, path.substring(3));
                JSONArray data = new JSONArray();
                for (int i = 0; i < list.length(); i++) {
                    data.put(select(list.getJSONObject(i), fields));
                }
                JSONObject result = new JSONObject();
                result.put("data", data);
                return new Response(request, result, null);
            }
            String[] lists = {"friends", "invitable_friends"};
            for (String key : lists) {
                JSONArray list = getList(context, key);
                for (int i = 0; i < list.length(); i++) {
                    if (path.equals(list.getJSONObject(i).optString("id"))) {
                        return new Response(request, select(list.getJSONObject(i), fields), null);
                    }
                }
            }
        } catch (JSONException e) {
            return new Response(request, null, new FacebookRequestError(-1, e.toString()));
        }
        return new Response(request, null, new FacebookRequestError(803,
                "(#803) Some of the aliases you requested do not exist: " + path));
    }

    /** The object with only the asked fields (all when none are asked); the id always. */
    private static JSONObject select(JSONObject object, String fields) throws JSONException {
        if (fields == null || fields.length() == 0) {
            return new JSONObject(object.toString());
        }
        JSONObject result = new JSONObject();
        if (object.has("id")) {
            result.put("id", object.get("id"));
        }
        for (String field : fields.split(",")) {
            field = field.trim();
            if (object.has(field)) {
                result.put(field, object.get(field));
            }
        }
        return result;
    }
}
