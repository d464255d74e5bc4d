// Stand-in for the Facebook Android SDK 3.x class com.facebook.widget.WebDialog (with its
// FeedDialogBuilder, RequestsDialogBuilder and OnCompleteListener). The real dialog shows a
// Facebook web page; this one is a plain local dialog that lists the parameters of the feed post
// or app request and offers Send and Cancel. Send completes with a locally made id ("post_id" for
// a feed post; "request" and "to[i]" for an app request), Cancel or Back with a
// FacebookOperationCanceledException, as the SDK reports them.
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.Random;

public class WebDialog extends Dialog {

    private static final String FEED = "feed";
    private static final String APPREQUESTS = "apprequests";

    private final String action;
    private final Bundle parameters;
    private final Session session;
    private OnCompleteListener listener;
    private boolean completed;

    public interface OnCompleteListener {
        void onComplete(Bundle values, FacebookException error);
    }

    WebDialog(Context context, String action, Session session, Bundle parameters, OnCompleteListener listener) {
        super(context);
        this.action = action;
        this.session = session;
        this.parameters = parameters != null ? parameters : new Bundle();
        this.listener = listener;
        buildContent(context);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                complete(null, new FacebookOperationCanceledException());
            }
        });
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.listener = listener;
    }

    private void buildContent(Context context) {
        setTitle(FEED.equals(action) ? "Post to Facebook" : "Send request");
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        StringBuilder text = new StringBuilder();
        for (String key : parameters.keySet()) {
            text.append(key).append(": ").append(parameters.get(key)).append('\n');
        }
        TextView message = new TextView(context);
        message.setText(text.toString().trim());
        root.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button send = new Button(context);
        send.setText("Send");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complete(sentValues(), null);
            }
        });
        Button cancel = new Button(context);
        cancel.setText("Cancel");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complete(null, new FacebookOperationCanceledException());
            }
        });
        buttons.addView(send);
        buttons.addView(cancel);
        root.addView(buttons);
        setContentView(root);
    }

    /** The values the SDK returns for a sent dialog, with locally made ids. */
    private Bundle sentValues() {
        Bundle values = new Bundle();
        String id = newId();
        if (FEED.equals(action)) {
            values.putString("post_id", id);
        } else {
            values.putString("request", id);
            String to = parameters.getString("to");
            // The recipients returned are those in "to" as given, and none when "to" is missing,
            // where the SDK returns the friends the user picked.
            if (to != null && to.length() > 0) {
                String[] ids;
                try {
                    JSONArray array = new JSONArray(to);
                    ids = new String[array.length()];
                    for (int i = 0; i < array.length(); i++) {
                        ids[i] = array.getString(i);
                    }
                } catch (JSONException e) {
                    ids = to.split(",");
                }
                for (int i = 0; i < ids.length; i++) {
                    values.putString("to[" + i + "]", ids[i].trim());
                }
            }
        }
        return values;
    }

    private static String newId() {
        Random random = new Random();
        StringBuilder id = new StringBuilder();
        id.append(1 + random.nextInt(9));
        for (int i = 0; i < 14; i++) {
            id.append(random.nextInt(10));
        }
        return id.toString();
    }

    private void complete(Bundle values, FacebookException error) {
        if (completed) {
            return;
        }
        completed = true;
        if (isShowing()) {
            dismiss();
        }
        if (listener != null) {
            listener.onComplete(values, error);
        }
    }

    public static class BuilderBase<T extends BuilderBase<?>> {
        private final Context context;
        private final Session session;
        private final String action;
        private final Bundle parameters;
        private OnCompleteListener listener;

        /**
         * The session is not checked here, where the SDK's builder rejects a null or unopened
         * session with an exception.
         */
        BuilderBase(Context context, Session session, String action, Bundle parameters) {
            this.context = context;
            this.session = session;
            this.action = action;
            this.parameters = parameters;
        }

        @SuppressWarnings("unchecked")
        public T setOnCompleteListener(OnCompleteListener listener) {
            this.listener = listener;
            return (T) this;
        }

        /**
         * The parameters reach the dialog as given, where the SDK's build first adds the app_id
         * and access_token of the session.
         */
        public WebDialog build() {
            return new WebDialog(context, action, session, parameters, listener);
        }
    }

    public static class FeedDialogBuilder extends BuilderBase<FeedDialogBuilder> {
        public FeedDialogBuilder(Context context, Session session, Bundle parameters) {
            super(context, session, FEED, parameters);
        }
    }

    public static class RequestsDialogBuilder extends BuilderBase<RequestsDialogBuilder> {
        public RequestsDialogBuilder(Context context, Session session, Bundle parameters) {
            super(context, session, APPREQUESTS, parameters);
        }
    }
}
