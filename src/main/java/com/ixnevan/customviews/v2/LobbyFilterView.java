/*
 * On/off filter row with a name label and a flag icon. Taps go to FilterToggleListener, and
 * updateFlag keeps the on field and the icon in step. The row starts on.
 */
package com.ixnevan.customviews.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;

public class LobbyFilterView extends RelativeLayout {
    TextView nameView;
    ImageView flagView;
    boolean on = true;
    /**
     * Created before the constructor body, so initViews can attach it as the click listener for
     * the whole row.
     */
    View.OnClickListener clickListener = new FilterToggleListener(this);

    public LobbyFilterView(Context context) {
        super(context);
        initViews(context);
    }

    public LobbyFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LobbyFilterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.view_lobby_filter_item, this);
        nameView = (TextView) findViewById(R.id.lobby_filter_name);
        flagView = (ImageView) findViewById(R.id.lobby_filter_flag);

        setOnClickListener(clickListener);
        updateFlag(on);
    }

    final void updateFlag(boolean on) {
        this.on = on;
        flagView.setImageResource(on ?
                R.drawable.src_lobby_filter_on_img : R.drawable.src_lobby_filter_off_img);
    }

    public final void setName(String name) {
        nameView.setText(name);
    }

    /**
     * Has the same effect as updateFlag(value), which repeats the assignment itself.
     */
    public final void setOn(boolean value) {
        on = value;
        updateFlag(on);
    }

    public final boolean isOn() {
        return on;
    }
}
