/*
 * Shows chat above a seat on the game table. showChatMessage turns a string into an emotion icon
 * if EmotionRepository recognizes it, or otherwise into a text bubble from the subclass's
 * createChatMessage. The result is added to the wrapper that was inflated at construction, then
 * faded out after a configured delay. Separately, addMessage appends sender and text to the
 * history list that getMessages returns. Showing a message does not add it to that list.
 */
package com.ixnevan.customviews.base;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.emotion.ChatEmotionView;
import com.ixnevan.games.customviews.expression.EmotionRepository;
import com.ixnevan.object.ChatMessage2;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

import java.util.ArrayList;

public abstract class GameChatController extends RelativeLayout
{
  protected RelativeLayout chatWrapper;
  protected ArrayList<ChatMessage2> messages = new ArrayList<ChatMessage2>();

  protected Handler handler = new Handler();

  protected abstract ChatMessage createChatMessage(SeatGeneral to);

  public final ArrayList<ChatMessage2> getMessages() {
    return this.messages;
  }

  public GameChatController(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    try {
      initView();
    } catch (GameException e) {
      Logger.logError(getClass().getName(), 
        "Error@GameChatController:" + e.getMessage(), 
        e);
    }
  }

  public GameChatController(Context context, AttributeSet attrs) {
    super(context, attrs);
    try {
      initView();
    } catch (GameException e) {
      Logger.logError(getClass().getName(), 
        "Error@GameChatController:" + e.getMessage(), 
        e);
    }
  }
  private void initView() throws GameException {
    LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(
      "layout_inflater");
    inflater.inflate(R.layout.game_chatcontroller, this);
    this.chatWrapper = ((RelativeLayout)findViewById(R.id.wrapper));
  }

  public final void showChatMessage(SeatGeneral seat, String strMessage)
  {
    if (seat == null) {
      Logger.logTagged(getClass().getName(), "Seat null @showChatMessage");
      return;
    }

    // Null or empty text is dropped silently, whereas a null seat is logged.
    if ((strMessage == null) || (strMessage.length() == 0)) {
      return;
    }

    Logger.logTagged("View", strMessage);

    // A non-null pair means the text matched a known expression. Its second element is the emotion
    // id passed to the icon view.
    Pair emotion = EmotionRepository.getInstance().getExpression(strMessage);

    View chat = null;

    if (emotion == null) {
      chat = createChatMessage(seat);

      ((ChatMessage)chat).setText(strMessage);
      Logger.logTagged("View", "MESSAGE");
      DimensUtils.scaleTextView((ChatMessage)chat);
    } else {
      chat = createEmotionView(seat);
      ((ChatEmotionView)chat).setEmotion((Integer)emotion.second);
      Logger.logTagged("View", "EMOTION");
    }

    // The view is added only when the wrapper is not already its parent, since adding a child that
    // already has a parent throws IllegalStateException.
    if (chat.getParent() != this.chatWrapper) {
      this.chatWrapper.addView(chat);
    }

    // The fade goes from opaque to transparent over 500 ms. It starts only after the
    // ChatMessageDuration offset, so the bubble stays fully visible until then. ChatFadeListener
    // receives the view so it can act on animation events.
    AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.0F);

    alpha.setDuration(500L);
    alpha.setStartOffset(getResources().getInteger(
      R.integer.ChatMessageDuration));
    alpha.setAnimationListener(new ChatFadeListener(this, chat));

    chat.startAnimation(alpha);
  }

  public final void addMessage(String user, String message) {
    ChatMessage2 entity = new ChatMessage2();
    entity.text = message;
    entity.sender = user;
    // Each new history entry starts with status 0.
    entity.status = 0;
    this.messages.add(entity);
  }

  protected ChatEmotionView createEmotionView(SeatGeneral seat) {
    int[] sCoor = seat.getCenterLocation();

    RelativeLayout.LayoutParams emotionParam = new RelativeLayout.LayoutParams(
      DimensUtils.getScaledDimen(getContext(), R.dimen.emotion_size), 
      DimensUtils.getScaledDimen(getContext(), R.dimen.emotion_size));
    // Moving the top-left margin back by half the icon size centers the icon on the seat. For
    // example, a center of (300, 200) with a 60 px icon gives margins (270, 170).
    sCoor[0] -= DimensUtils.getScaledDimen(getContext(), R.dimen.emotion_size) / 2;
    sCoor[1] -= DimensUtils.getScaledDimen(getContext(), R.dimen.emotion_size) / 2;

    ChatEmotionView emotionView = new ChatEmotionView(getContext());

    emotionParam.setMargins(sCoor[0], sCoor[1], 0, 0);

    emotionView.setLayoutParams(emotionParam);
    return emotionView;
  }
}
