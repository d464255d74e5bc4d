/*
 * Lays out four discard rows from game_cangkulan_discard, one for each seat index 0 to 3. It gives
 * index-checked access to them for adding, removing, clearing and locating cards. Most of its
 * methods ignore an index outside 0 to 3 or return null for it.
 */
package com.ixnevan.games.songbai.cangkulan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.game.ArrayCard;
import com.ixnevan.object.Card;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.GameException;

public class GameDiscardCangkulan extends RelativeLayout{
	ArrayCard[] discardRows = new ArrayCard[4];

	public static void placeholder() {
	}

    /**
     * Only the constructors that take attributes inflate the layout; through this one discardRows
     * keeps four null entries.
     */
    public GameDiscardCangkulan(Context context) {
        super(context);        
    }

    public GameDiscardCangkulan(Context context, AttributeSet attrs) {
        super(context, attrs);
		bindRows();
    }

    public GameDiscardCangkulan(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
		bindRows();
    }
    
    private void bindRows() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.game_cangkulan_discard, this);
        
        this.discardRows[0] = (ArrayCard)this.findViewById(R.id.row_discard_0);
        this.discardRows[1] = (ArrayCard)this.findViewById(R.id.row_discard_1);
        this.discardRows[2] = (ArrayCard)this.findViewById(R.id.row_discard_2);
        this.discardRows[3] = (ArrayCard)this.findViewById(R.id.row_discard_3);
    }
    
    /**
     * Does no range check, so an index outside 0 to 3 throws ArrayIndexOutOfBoundsException.
     */
    public final ArrayCard getRow(int index) {
    	return this.discardRows[index];
    }

    public final void resetRows() throws GameException {
    	this.discardRows[0].removeAllCards();
    	this.discardRows[1].removeAllCards();
    	this.discardRows[2].removeAllCards();
    	this.discardRows[3].removeAllCards();
    }
    
    public final void addCardToRow(Card card, int index) {
    	if (index < 0 || index > 3) {
    		return;
    	}
        
        this.discardRows[index].addCardAndLayout(card, 0);
    }

    /**
     * Removes the card from the indexed row; PlayerSeat.removeCard calls this for fromTarget 1.
     */
    public final void placeCardInRow(Card card, int index) throws GameException {
    	if (index < 0 || index > 3){
    		return;
    	}
        this.discardRows[index].removeCard(card);
    }
    
    /**
     * These are fixed starting points in dp, scaled for the device. Rows 0 and 3 sit at x 293 and
     * rows 1 and 2 at x 148; rows 0 and 1 sit at y 78 and rows 2 and 3 at y 146.
     * PlayerSeat.getLastLocation uses them as the destination of a card sent to a discard row.
     */
    public final int[] getRowOrigin(int index) {
    	if (index < 0 || index > 3) {
    		return null;
    	}        
    	
    	int[] position = new int[2];
    	switch (index) {
    	case 0:
    		position[0] = DimensUtils.scaleDp(getContext(), 293);
    		position[1] = DimensUtils.scaleDp(getContext(), 78);
    		break;
    	case 1:
    		position[0] = DimensUtils.scaleDp(getContext(), 148);
    		position[1] = DimensUtils.scaleDp(getContext(), 78);
    		break;    		
    	case 2:
    		position[0] = DimensUtils.scaleDp(getContext(), 148);
    		position[1] = DimensUtils.scaleDp(getContext(), 146);
    		break;    		
    	case 3:
    		position[0] = DimensUtils.scaleDp(getContext(), 293);
    		position[1] = DimensUtils.scaleDp(getContext(), 146);
    		break;    		    		    		
    	}   
    	return position;
    }
    
	public final int[] getCardPosition(Card card, int index) {
    	if (index < 0 || index > 3) {
    		return null;
    	}
    	return this.discardRows[index].getCardScreenPosition(card);
	}
    
}
