/*
 * Bet area button built on the same bet holder layout, plus a border view. setTheme chooses one of
 * three backgrounds and records a tint color, and setBetNameText then paints the name text with a
 * vertical gradient from that tint to white, so setTheme has to come first for the tint to show.
 */
package com.ixnevan.games.songbac.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.utils.DimensUtils;

public class ButtonBetLongHo extends RelativeLayout {
    /*
     * Layout Widget
     * */
    private TextView userBetView, totalBetView;
    TextView betRateView, betNameView;
    View borderView;
    CountDownTimer countdownTimer;
    private Handler handler = new Handler();
    /**
     * Starts as opaque white, so a name set before setTheme gets a white-to-white gradient; a
     * level that matches no case in setTheme leaves the previous value.
     */
    public String colorHex = "#FFFFFF";

    /**
     * This constructor skips inflation, leaving every child view and the timer null; setTheme and
     * setBetNameText need the two-argument constructor.
     */
    public ButtonBetLongHo(Context context) {
        super(context);
    }

    public ButtonBetLongHo(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.bet_holder, this);
        userBetView = (TextView) findViewById(R.id.user_bet);
        totalBetView = (TextView) findViewById(R.id.total_bet);
        betRateView = (TextView) findViewById(R.id.bet_rate);
        betNameView = (TextView) findViewById(R.id.bet_name);
        borderView = findViewById(R.id.border);
        countdownTimer = new BetCountdown(this);
    }

    public final void setTheme(int level) {
        switch (level) {
            case GameActionControlsSongBac.LEVEL_TYPE_1001:
                ((RelativeLayout) findViewById(R.id.root_bet_holder))
                        .setBackgroundResource(R.drawable.bg_bet_holder_long);
                colorHex = "#dd65b1f9";
                break;
            case GameActionControlsSongBac.LEVEL_TYPE_1002:
                ((RelativeLayout) findViewById(R.id.root_bet_holder))
                        .setBackgroundResource(R.drawable.bg_bet_holder_hoa);
                colorHex = "#ddfffafa";
                break;
            case GameActionControlsSongBac.LEVEL_TYPE_1003:
                ((RelativeLayout) findViewById(R.id.root_bet_holder))
                        .setBackgroundResource(R.drawable.bg_bet_holder_ho);
                colorHex = "#dde7ac2d";
                break;
        }
    }

    public final void setBetNameText(String text) {
        betNameView.setText(text);

        // The gradient runs from y 0 to ratio times the text size, and CLAMP keeps white below
        // that; the shader stays on the view's paint until replaced.
        Shader textShader=new LinearGradient(0, 0, 0, DimensUtils.ratio * betNameView.getTextSize(),
                new int[]{Color.parseColor(colorHex), Color.WHITE},
                new float[]{0, 1f}, Shader.TileMode.CLAMP);
        betNameView.getPaint().setShader(textShader);
    }
}
