/*
 * Shows one player's 13 MauBinh cards as small views in three rows. A hidden set is revealed one
 * card at a time during dealing, and a shown set flips up to display faces, either row by row or
 * all at once. showRowAlert and showAllCards pair hiddenCards[i] with shownCards[i], and row
 * offsets 0, 3 and 8 split the slots 3-5-5. shownCount records how many hidden cards are visible
 * and drives getCardLocation. showRowAlert also pops a gradient label over a row, which a posted
 * task later fades out.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.object.Card;
import com.ixnevan.customviews.game.CardView;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;

import java.util.Random;

public class GameCardHideGroup extends RelativeLayout {
    /**
     * Every row reuses these five ids. Each lookup searches a single row, so the same id finds a
     * different view in each row.
     */
    private final int[] cardIds = {
        R.id.playingCard1, R.id.playingCard2, R.id.playingCard3, R.id.playingCard4, R.id.playingCard5
    };

    private LinearLayout[] hiddenRows = new LinearLayout[3];
    private LinearLayout[] shownRows = new LinearLayout[3];
    /**
     * Thirteen slots, filled row by row as 3 + 5 + 5.
     */
    CardView[] hiddenCards = new CardView[13];
    private CardView[] shownCards = new CardView[13];
    
    /**
     * shownCount is raised by showNextCard, set by showCards and zeroed by reset.
     */
    private int shownCount = 0;
    final Random random = new Random(System.currentTimeMillis());
    /**
     * The auto-flip delay is 2000 plus nextInt(5000), which gives 2000 to 6999 ms.
     */
    private final int minFlipDelay = 2000;
    private final int flipDelayRange = 5000;
    private final int dealDelay = 350;
    boolean autoFlipEnabled = true;
    
    
    public GameCardHideGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.game_card_small_hidden_group_maubinh, this);
        this.bindViews();
    }
    
    private void bindViews() {
    	hiddenRows[0] = (LinearLayout) findViewById(R.id.hidecard_row1);
    	hiddenRows[1] = (LinearLayout) findViewById(R.id.hidecard_row2);
    	hiddenRows[2] = (LinearLayout) findViewById(R.id.hidecard_row3);
    	
    	int hiddenIndex = 0;
    	for (int i=0; i<hiddenRows.length; i++) {
    		
    		// The first hidden row reads only three children whatever the layout holds. Later rows
    		// take all their children, up to the five ids available.
    		int length = (i==0 ? 3 : hiddenRows[i].getChildCount());
    		for (int j=0; j<length; j++) {
    			hiddenCards[hiddenIndex++] = (CardView) hiddenRows[i].findViewById(cardIds[j]);
    		}
    	}
    	
    	shownRows[0] = (LinearLayout) findViewById(R.id.showcard_row1);
    	shownRows[1] = (LinearLayout) findViewById(R.id.showcard_row2);
    	shownRows[2] = (LinearLayout) findViewById(R.id.showcard_row3);
    	
    	int shownIndex = 0;
    	for (int i=0; i<shownRows.length; i++) {
    		for (int j=0; j<shownRows[i].getChildCount(); j++) {
    			shownCards[shownIndex++] = (CardView) shownRows[i].findViewById(cardIds[j]);
    		}
    	}
    	
    	// reset runs last because it walks both rows and cards, and these must be bound first.
    	reset();
    }

    public final void showNextCard() {
        // Expects at most 13 calls between resets; a fourteenth would index past hiddenCards.
        this.shownCount ++;
        this.hiddenCards[this.shownCount - 1].setVisibility(View.VISIBLE);
    }

    public final void showCards(int count) {
    	// Example: showCards(5) shows slots 0 to 4 and hides 5 to 12. A count of 0 or below hides
    	// all slots, and 13 or above shows all.
    	shownCount = count;
    	for (int i=0; i<hiddenCards.length; i++) {
    		if (i < count) {
    			hiddenCards[i].setVisibility(View.VISIBLE);
    		}
    		else {
    			hiddenCards[i].setVisibility(View.INVISIBLE);
    		}
    	}
    }

    public final void showRowAlert(String message, Card[] cards, int row) {
    	// Moving to a later row hides the previous row's shown layout. Row 0 hides nothing.
    	if (row > 0) {
    		shownRows[row-1].setVisibility(View.INVISIBLE);
    	}
    	shownRows[row].setVisibility(View.VISIBLE);
    	// skip is the first slot of the row: row 0 gives max(0, 13-15) = 0, row 1 gives 13-10 = 3,
    	// and row 2 gives 13-5 = 8.
    	int skip = Math.max(0, 13 - (3-row)*5);

    	for (int i=0; i<cards.length; i++) {
	        CardView hiddenCard = this.hiddenCards[skip+i];
	        CardView shownCard = this.shownCards[skip+i];
	        // The callback links each shown card to the hidden card in the same slot and to its
	        // index in cards.
	        shownCard.setListener(new CardFaceUpCallback(this, hiddenCard, cards, i));
	        shownCard.setOnClickListener(new CardToggleClickListener(this, shownCard));
	        shownCard.setCardFace(cards[i], true);
		}
		  
	    Logger.logDebug("MauBinh.GameCardHideGroup", "check loc: " + skip);
		// p1 is the top-left corner of the row's first card. The right end always comes from
		// shownCards[7], the last card of the middle row, so even the three-card top row gets a
		// label centred over a five-card width.
		int x1 = shownRows[row].getLeft() + shownCards[skip].getLeft();
		int y1 = shownRows[row].getTop() + shownCards[skip].getTop();
		Point p1 = new Point(x1, y1);
		int x2 = shownRows[1].getLeft() + shownCards[7].getLeft();
		int y2 = shownRows[row].getTop() + shownCards[skip+cards.length-1].getTop();
		Point p2 = new Point(x2, y2);
		
		int w_m = DimensUtils.getScaledDimen(getContext(), R.dimen.cardlarge_width);
		int h_m = DimensUtils.getScaledDimen(getContext(), R.dimen.cardlarge_height);
		x1 = p1.x;
		y1 = p1.y;
		// This width spans from the left edge of the first card to the right edge of the last
		// card. For example, p1.x=10, p2.x=210 and w_m=40 give 240.
		int w = p2.x + w_m - p1.x;
		
		LinearLayout textPopup = new LinearLayout(getContext());
		textPopup.setBackgroundResource(R.drawable.maubinh_bg_tenchi_img);
		textPopup.setGravity(Gravity.CENTER_VERTICAL);
		TextView textview = new TextView(getContext());
		textview.setTypeface(MyApplication.boldFont);
		// The text size is 8dp converted to pixels for this display.
		textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
		
		// gradient text effect
		float textSize = textview.getTextSize();
		// The gradient runs vertically from white to yellow over one text height. CLAMP keeps the
		// yellow colour below that height.
		Shader textShader = new LinearGradient(0, 0, 0, textSize,
			    new int[]{Color.WHITE,Color.rgb(255, 211, 4)},
			    new float[]{0, 1}, Shader.TileMode.CLAMP);
		textview.getPaint().setShader(textShader);
		
		textview.setText(message);
		
		DimensUtils.scaleTextView(textview);
		textPopup.addView(textview);

		textPopup.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		int width = textPopup.getMeasuredWidth();
		int height = textPopup.getMeasuredHeight();
		Logger.logDebug("MauBinh.GameCardHideGroup", "measure alert size: " + width +", " + height);
		
		// The label is centred over w; for example, w=240 and width=100 shift it by 70. It may
		// start no further left than -dimen10. Its bottom sits dimen1 above the bottom of the
		// card.
		x1 = Math.max(-getResources().getDimensionPixelOffset(R.dimen.dimen10), x1 + ((w - width) >> 1));
		y1 = y1 + h_m - height - getResources().getDimensionPixelOffset(R.dimen.dimen1);
		
		LayoutParams lp = new LayoutParams(
				LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT);
		
		textPopup.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.setMargins(x1, y1, 0, 0);
		addView(textPopup, lp);
		
		// After the fade-in, CardHideGroupFadeOutTask is posted to run after
		// MaubinhShowChiDuration.
		AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1f);
        alphaAnimation.setDuration(getResources().getInteger(R.integer.MaubinhShowChiAnimDuration));
        textPopup.startAnimation(alphaAnimation);
        
        postDelayed(new CardHideGroupFadeOutTask(this,textPopup), 
        		getResources().getInteger(R.integer.MaubinhShowChiDuration));
    }
 
    /**
     * Each enabling call posts another AutoFlipTask. Disabling does not cancel tasks already
     * posted; it only stops the running animations on the hidden cards.
     */
    public final synchronized void setAutoFlip(boolean isAuto) {
    	this.autoFlipEnabled = isAuto;
    	if (isAuto) {
	        // schedule a task to flip the next card after a random delay.
	        int delay = this.minFlipDelay + this.random.nextInt(this.flipDelayRange);
	        postDelayed(new AutoFlipTask(this), delay);
    	} else {
    		for (int i=0; i<hiddenCards.length; i++) {
    			hiddenCards[i].clearAnimation();
    		}
    	}
    }

    /**
     * All three rows are shown at once. cards may hold at most 13 entries, one for each slot.
     */
    public final void showAllCards(Card[] cards) {
    	this.shownRows[0].setVisibility(View.VISIBLE);
    	this.shownRows[1].setVisibility(View.VISIBLE);
    	this.shownRows[2].setVisibility(View.VISIBLE);

    	for (int i=0; i<cards.length; i++) {
	        CardView hiddenCard = this.hiddenCards[i];
	        CardView shownCard = this.shownCards[i];
	        shownCard.setVisibility(VISIBLE);
	        shownCard.setListener(new CardFaceUpAction(this, hiddenCard, cards, i));
	        shownCard.setOnClickListener(new CardToggleTapListener(this, shownCard));
	        shownCard.setCardFace(cards[i], true);
		}
    }
    
    public final void clearShownCards() {
    	for (int i=0; i<this.shownRows.length; i++) {
    		this.shownRows[i].setVisibility(View.INVISIBLE);
    	}
    	for (int i=0; i<this.shownCards.length; i++) {
    		// Clearing the Card also affects the next call to showRowAlert or showAllCards, which
    		// must supply fresh cards.
    		this.shownCards[i].setCard((Card) null);
    	}
    }
    
    public final void reset() {
        // This returns the group to its pre-deal look: hidden rows are visible but every hidden
        // card is invisible and empty, and the shown rows are hidden.
        this.shownCount = 0;
        for (int i=0; i<hiddenRows.length; i++) {
        	hiddenRows[i].setVisibility(View.VISIBLE);
        }
        for (int i=0; i<hiddenCards.length; i++) {
        	hiddenCards[i].setVisibility(View.INVISIBLE);
        	hiddenCards[i].setCard((Card) null);
        }
        for (int i=0; i<shownRows.length; i++) {
        	shownRows[i].setVisibility(View.INVISIBLE);
        }
    }
    
    public final int[] getCardLocation() {
    	int plusH = getResources().getDimensionPixelOffset(R.dimen.dimen20);
    	int p[] = new int[2];
    	
    	// When 1 to 12 cards are visible, the location is that of the last visible hidden card;
    	// for example, shownCount 4 gives hiddenCards[3]. At 0 or 13 visible, it is the group's
    	// own screen position shifted right by dimen20.
    	if ((this.shownCount != 0) && (this.shownCount < hiddenCards.length)) {
    		hiddenCards[this.shownCount-1].getLocationOnScreen(p);
    	} else {
    		this.getLocationOnScreen(p);
    		p[0] += plusH;
    	}
    	
    	return p;
    }
}
