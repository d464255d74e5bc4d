// Stand-in for the Facebook Android SDK 3.x class com.facebook.Request (with its nested Callback
// and GraphUserCallback). The Graph API is not called: executeAsync / executeBatchAsync answer each
// request from the local data of com.facebook.LocalGraph, and the callbacks run later on the main
// looper, as the SDK runs them after its background task.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

public class Request {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Session session;
    private final String graphPath;
    private final Bundle parameters;
    private final HttpMethod httpMethod;
    private Callback callback;

    public interface Callback {
        void onCompleted(Response response);
    }

    public interface GraphUserCallback {
        void onCompleted(GraphUser user, Response response);
    }

    public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod) {
        this(session, graphPath, parameters, httpMethod, null);
    }

    public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.session = session;
        this.graphPath = graphPath;
        this.parameters = parameters != null ? new Bundle(parameters) : new Bundle();
        this.httpMethod = httpMethod != null ? httpMethod : HttpMethod.GET;
        this.callback = callback;
    }

    public static Request newMeRequest(Session session, final GraphUserCallback callback) {
        Callback wrapper = new Callback() {
            @Override
            public void onCompleted(Response response) {
                if (callback != null) {
                    callback.onCompleted(response.getError() == null ? (GraphUser) response.getGraphObject() : null, response);
                }
            }
        };
        return new Request(session, "me", null, HttpMethod.GET, wrapper);
    }

    public final Session getSession() {
        return session;
    }

    public final String getGraphPath() {
        return graphPath;
    }

    public final Bundle getParameters() {
        return parameters;
    }

    public final HttpMethod getHttpMethod() {
        return httpMethod;
    }

    public final Callback getCallback() {
        return callback;
    }

    public final void setCallback(Callback callback) {
        this.callback = callback;
    }

    public final void executeAsync() {
        executeBatchAsync(this);
    }

    /**
     * Returns nothing here, where the SDK's executeAsync and executeBatchAsync return the
     * RequestAsyncTask they start.
     */
    public static void executeBatchAsync(final Request... requests) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (Request request : requests) {
                    Session s = request.session != null ? request.session : Session.getActiveSession();
                    Response response;
                    if (s == null) {
                        response = new Response(request, null, new FacebookRequestError(104,
                                "An access token is required to request this resource."));
                    } else {
                        response = LocalGraph.answer(s.getContext(), request.session != null ? request : request.withSession(s));
                    }
                    if (request.callback != null) {
                        request.callback.onCompleted(response);
                    }
                }
            }
        });
    }

    private Request withSession(Session s) {
        return new Request(s, graphPath, parameters, httpMethod, callback);
    }

    @Override
    public String toString() {
        return "{Request:  session: " + session + ", graphPath: " + graphPath + ", httpMethod: " + httpMethod
                + ", parameters: " + parameters + "}";
    }
}
