/*
 * Runs a three-tab panel. Each button brings in one view (a scroll view, the chat history scroll
 * view or an emotion view) by asking the activity to switch from its active panel to that view.
 * After a switch exactly one button is marked selected. Tapping the tab that is already selected
 * does nothing, and clicks from any other view are ignored.
 */
package com.ixnevan.games;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import com.ixnevan.games.customviews.EmotionView;
import com.ixnevan.object.ChatMessage2;

import java.util.ArrayList;

final class TabClickListener implements View.OnClickListener {
    private final GameActivity activity;
    private final Button selectedButton, secondButton, thirdButton;
    private final EmotionView emotionView;
    private final ScrollView scrollView;

    TabClickListener(GameActivity activity, Button selectedButton, Button secondButton, Button thirdButton, ScrollView scrollView, EmotionView emotionView) {
        super();
        this.activity = activity;
        this.selectedButton = selectedButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.scrollView = scrollView;
        this.emotionView = emotionView;
    }

    @Override
    public final void onClick(View v) {
        if (v == selectedButton) {
            // The button's selected state serves as the current-tab flag, so a repeat tap skips
            // the switch.
            if(!selectedButton.isSelected()) {
                secondButton.setSelected(false);
                selectedButton.setSelected(true);
                thirdButton.setSelected(false);
                // The activity's active panel field is read at click time, not stored in this
                // listener.
                activity.switchPanel(((GameActivity) activity).activePanel, scrollView);
            }
        } else if (v == secondButton) {
            if(!secondButton.isSelected()) {
                // Before switching, the activity is given the chat controller's current message
                // list to show in the history scroll view.
                ArrayList<ChatMessage2> chatHistory = activity.chatController.getMessages();
                activity.showChatHistory(((GameActivity) activity).chatHistoryScroll, chatHistory);
                secondButton.setSelected(true);
                selectedButton.setSelected(false);
                thirdButton.setSelected(false);
                activity.switchPanel(((GameActivity) activity).activePanel, ((GameActivity) activity).chatHistoryScroll);
            }
        } else if (v == thirdButton) {
            if(!thirdButton.isSelected()) {
                selectedButton.setSelected(false);
                thirdButton.setSelected(true);
                secondButton.setSelected(false);
                activity.switchPanel(((GameActivity) activity).activePanel, emotionView);
            }
        }
    }
}
