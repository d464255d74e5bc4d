/*
 * Collects title, message, button labels, listeners and flags through chained setters, then turns
 * them into an AlertDialogWrapper with a close button at the top. createLinearDialog() puts the
 * content in a LinearLayout inside a full-screen translucent dialog. createRelativeDialog() puts
 * it in a RelativeLayout inside a KeyboardDismissDialog. Both methods either add the caller's
 * custom view or fill a default layout with title, message, up to three buttons and an optional
 * check box. Each optional control is shown only when its listener is set, and gets a listener
 * object that holds this builder and the dialog. Setters must be called before the create method,
 * which only reads the fields.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;

public final class CustomDialogBuilder {
    Context context;
    /**
     * Defaults to true. createLinearDialog applies it to both back-press and outside-touch
     * cancelling. createRelativeDialog applies it only to back-press cancelling.
     */
    boolean cancelable = true;
    
    /**
     * The click listeners are package-visible, within reach of the listener classes that receive
     * this builder.
     */
    DialogInterface.OnClickListener closeListener;
    private DialogInterface.OnCancelListener cancelListener;
    private DialogInterface.OnDismissListener dismissListener;
    
    private View customView;
    private String message;
    private String title;
    
    private String positiveText;
    private String negativeText;
    private String neutralText;
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;
    DialogInterface.OnClickListener neutralListener;
    DialogInterface.OnClickListener checkBoxListener;
    private Spanned spannedMessage;
    
    private boolean wrapContent = true;
    
    /**
     * -1 means no message resource id. Any other value overrides the message text set through
     * setMessage.
     */
    private int messageResId = -1;
    
    /**
     * The title starts as the general notice string, so the default layout shows a title unless
     * setTitle passes null or "".
     */
    public CustomDialogBuilder(Context context) {
        this.context = context;
        title = this.context.getString(R.string.general_notice);
    }
    
    // Shortcut for confirm start actions
    public CustomDialogBuilder setConfirmMessage() {
        // Resource ids are applied last in both create methods, so this message wins over any text
        // passed to setMessage.
        this.messageResId = R.string.gamebaiviet_confirmstart;
        return this;
    }
    
    public CustomDialogBuilder setCancelListener(
            DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
        return this;
    }
    
    public CustomDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }
    
    public CustomDialogBuilder setCloseListener(DialogInterface.OnClickListener closeListener) {
        this.closeListener = closeListener;
        return this;
    }
    
    public CustomDialogBuilder setCustomView(View customView) {
        this.customView = customView;
        return this;
    }
    
    public CustomDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public CustomDialogBuilder setPositiveButton(String title, DialogInterface.OnClickListener listener) {
        positiveListener = listener;
        positiveText = title;
        return this;
    }

    /**
     * This only matters for the default layout. false gives that layout explicit layout params in
     * the create methods, and true keeps the params from inflation.
     */
    public CustomDialogBuilder setWrapContent(boolean wrapContent) {
        this.wrapContent = wrapContent;
        return this;
    }
    
    public CustomDialogBuilder setNotCancelable() {
        this.cancelable = false;
        
        return this;
    }
    
    /**
     * The check box in the default layout stays hidden unless this listener is set. It has no
     * effect when a custom view is used.
     */
    public CustomDialogBuilder setCheckBoxListener(DialogInterface.OnClickListener listener) {
        checkBoxListener = listener;
        return this;
    }

    public CustomDialogBuilder setMessage(String message) {
        this.message = message;
        
        return this;
    }
    
    public CustomDialogBuilder setNeutralButton(String title, DialogInterface.OnClickListener listener) {
        neutralListener = listener;
        neutralText = title;
        return this;
    }

    /**
     * Builds the dialog with a LinearLayout content area. The close button and the three default
     * buttons are hidden when their listeners are null.
     */
    public AlertDialogWrapper createLinearDialog() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A translucent, full-screen theme without a title bar lets the semi-transparent
        // background below cover the whole screen.
        AlertDialogWrapper wrapper = new AlertDialogWrapper(context, 
                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen 
                );
        wrapper.requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        View layout = inflater.inflate(R.layout.dialog_linear_layout_closetop, null);
        
        wrapper.addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
                ));
        
        // Set background
        View background = layout.findViewById(R.id.layout_dialog_background);
        background.setBackgroundColor(0x88000000);
        // Taps on the dimmed background go to a listener object that holds this builder and the
        // dialog.
        background.setOnClickListener(new CloseTopBackgroundListener(this, wrapper));
        
        Window window = wrapper.getWindow();
        
        window.getAttributes().windowAnimations = R.style.Animations_SmileWindow;
        // The mask equals the value, so this turns that one window flag on and leaves the other
        // flags unchanged.
        window.setFlags(0x00040000, 0x00040000);
        
        wrapper.setCanceledOnTouchOutside(cancelable);
        wrapper.setCancelable(cancelable);
        
        Button closeBtn = (Button) layout.findViewById(R.id.dialogclosetop_close);
        // Without a close listener the close button is GONE, so it takes no space in the layout.
        if (closeListener != null) {
            closeBtn.setVisibility(Button.VISIBLE);
            closeBtn.setOnClickListener(new CloseButtonListener(this, wrapper));
        } else {
            closeBtn.setVisibility(Button.GONE);
        }
        
        // Set the cancel listener
        if (cancelListener != null) {
            wrapper.setOnCancelListener(cancelListener);
        }
        if (dismissListener != null) {
            wrapper.setOnDismissListener(dismissListener);
        }
        
        LinearLayout content = (LinearLayout) layout.findViewById(R.id.dialogclosetop_content);
        
        // A custom view replaces the whole default layout, so title, message, buttons and check
        // box settings are ignored in that case.
        if (customView != null) {
            content.addView(customView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                    ));
        } else {
            LayoutInflater inflater0 = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            
            View layout0 = inflater0.inflate(R.layout.dialog_default, null);
            if (!wrapContent) {
                // With wrapContent false, platform levels from ICE_CREAM_SANDWICH up get
                // wrap-content params. Older levels get a fixed width from dimen400 and
                // match-parent height.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    layout0.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                            ));
                    
                } else {
                    layout0.setLayoutParams(new LinearLayout.LayoutParams(
                            context.getResources().getDimensionPixelOffset(R.dimen.dimen400),
                            ViewGroup.LayoutParams.MATCH_PARENT
                            ));
                }
            }
            
            content.addView(layout0);
            
            TextView titleTxt = (TextView) layout0.findViewById(R.id.dialog_default_title);
            TextView messageTxt = (TextView) layout0.findViewById(R.id.dialog_default_message);
            // An empty or null title hides the title view rather than leaving a blank line.
            if (title != null && !title.equals("")) {
                titleTxt.setText(title);
            } else {
                titleTxt.setVisibility(TextView.GONE);
            }
            
            // The message text, the spanned message and the resource id are applied in that order,
            // so the last one set and non-empty is shown. The resource id wins over both others.
            if (message != null && !message.equals("")) {
                messageTxt.setText(message);
            }
            
            if (spannedMessage != null && !spannedMessage.toString().equals("")) {
                messageTxt.setText(spannedMessage);
            }
            
            if (messageResId != -1) {
                messageTxt.setText(messageResId);
            }
            
            Button button = (Button) layout0.findViewById(R.id.dialog_default_positivebutton);
            // A button appears only when its listener is set. Its label is whatever text was
            // passed with the listener, even null.
            if (positiveListener != null) {
                button.setText(positiveText);
                button.setOnClickListener(new DefaultPositiveListener(this, wrapper));
            } else {
                button.setVisibility(Button.GONE);
            }
            
            button = (Button) layout0.findViewById(R.id.dialog_default_negativebutton);
            if (negativeListener != null) {
                button.setText(negativeText);
                button.setOnClickListener(new DefaultNegativeListener(this, wrapper));
            } else {
                button.setVisibility(Button.GONE);
            }
            
            button = (Button) layout0.findViewById(R.id.dialog_default_neutralbutton);
            if (neutralListener != null) {
                button.setText(neutralText);
                button.setOnClickListener(new DefaultNeutralListener(this, wrapper));
            } else {
                button.setVisibility(Button.GONE);
            }
            
            // The check box is made visible only here. Otherwise it keeps whatever visibility the
            // layout declares.
            if (checkBoxListener != null) {
                CheckBox cb = (CheckBox) layout0.findViewById(R.id.dialog_checkbox);
                cb.setVisibility(View.VISIBLE);
                cb.setOnCheckedChangeListener(new DefaultCheckBoxListener(this, wrapper));
            }
        }
        
        wrapper.setContentView(layout);
        
        return wrapper;
    }

    public CustomDialogBuilder setNegativeButton(String title, DialogInterface.OnClickListener listener) {
        negativeListener = listener;
        negativeText = title;
        return this;
    }
    
    /**
     * Builds the dialog with a RelativeLayout content area inside a KeyboardDismissDialog that
     * also receives this builder.
     */
    public AlertDialogWrapper createRelativeDialog() {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        AlertDialogWrapper wrapper = new KeyboardDismissDialog(this, context);
        Window window = wrapper.getWindow();
        window.getAttributes().windowAnimations = R.style.Animations_SmileWindow;
        window.setFlags(0x00040000, 0x00040000);

        // Outside touches always cancel this dialog, whatever cancelable is set to. Only
        // back-press cancelling follows the flag on the next lines.
        wrapper.setCanceledOnTouchOutside(true);
        
        View layout = inflater.inflate(R.layout.dialog_closetop, null);
        wrapper.addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        wrapper.setCancelable(cancelable);
        
        Button closeBtn = (Button) layout.findViewById(R.id.dialogclosetop_close);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) closeBtn.getLayoutParams();
        // setMargins takes pixels, so the close button is pushed 15 px up and 15 px right, past
        // the top-right corner of its container. The left and bottom margins are kept.
        params.setMargins(params.leftMargin, -15, -15, params.bottomMargin);
        
        // Unlike the linear variant, a null close listener leaves the button's visibility as the
        // layout declares it, instead of setting it GONE.
        if (closeListener != null) {
            closeBtn.setVisibility(Button.VISIBLE);
            closeBtn.setOnClickListener(new CenteredCloseListener(this, wrapper));
        }

        if (cancelListener != null) {
            wrapper.setOnCancelListener(cancelListener);
        }
        if (dismissListener != null) {
            wrapper.setOnDismissListener(dismissListener);
        }
        
        RelativeLayout content = (RelativeLayout) layout.findViewById(R.id.dialogclosetop_content);
        // Clicks on the content container go to a listener object that holds only this builder.
        content.setOnClickListener(new CenteredBackgroundListener(this));
        
        if (customView != null) {
            content.addView(customView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            LayoutInflater inflater0 =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            
            View layout0 = inflater0.inflate(R.layout.dialog_default, null);
            // With wrapContent false, the default layout gets a fixed dimen400 width and
            // match-parent height, and is centered in the container.
            if (!wrapContent) {
                RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams(
                        context.getResources().getDimensionPixelOffset(R.dimen.dimen400),
                        ViewGroup.LayoutParams.MATCH_PARENT);
                params0.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
                layout0.setLayoutParams(params0);
            }
            
            content.addView(layout0);
            
            TextView titleTxt = (TextView) layout0.findViewById(R.id.dialog_default_title);
            TextView messageTxt = (TextView) layout0.findViewById(R.id.dialog_default_message);
            if (title != null && !title.equals("")) {
                titleTxt.setText(title);
            } else {
                titleTxt.setVisibility(TextView.GONE);
            }
            
            if (message != null && !message.equals("")) {
                messageTxt.setText(message);
            }
            
            if (spannedMessage != null && !spannedMessage.toString().equals("")) {
                messageTxt.setText(spannedMessage);
            }
            
            if (messageResId != -1) {
                messageTxt.setText(messageResId);
            }
            
            // The divider is hidden when either text view is GONE. In this method only the title
            // is ever set GONE.
            if (titleTxt.getVisibility() == TextView.GONE || messageTxt.getVisibility() == TextView.GONE) {
                layout0.findViewById(R.id.dialog_default_divider).setVisibility(View.GONE);
            }
            
            // These buttons use separate listener classes from the linear variant, but they follow
            // the same rule: shown only with a listener, and labelled with the text passed
            // alongside it.
            Button button = (Button) layout0.findViewById(R.id.dialog_default_positivebutton);
            if (positiveListener != null) {
                button.setText(positiveText);
                button.setOnClickListener(new PositiveClickListener(this, wrapper));
            } else {
                button.setVisibility(Button.GONE);
            }
            
            button = (Button) layout0.findViewById(R.id.dialog_default_negativebutton);
            if (negativeListener != null) {
                button.setText(negativeText);
                button.setOnClickListener(new NegativeClickListener(this, wrapper));
            } else {
                button.setVisibility(Button.GONE);
            }

            button = (Button) layout0.findViewById(R.id.dialog_default_neutralbutton);
            if (neutralListener != null) {
                button.setText(neutralText);
                button.setOnClickListener(new NeutralClickListener(this, wrapper));
            } else {
                button.setVisibility(Button.GONE);
            }

            if (checkBoxListener != null) {
                CheckBox cb = (CheckBox) layout0.findViewById(R.id.dialog_checkbox);
                cb.setVisibility(View.VISIBLE);
                cb.setOnCheckedChangeListener(new CheckBoxListener(this, wrapper));
            }
        }
        // The same inflated layout that was passed to addContentView earlier is set as the
        // content, and the method returns the configured wrapper without showing it.
        wrapper.setContentView(layout);

        return wrapper;
    }
}
