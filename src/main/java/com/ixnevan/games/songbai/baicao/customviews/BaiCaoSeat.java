/*
 * Bai Cao seat built on the Lieng seat view. It swaps the dealer marker image for a star and turns
 * reset into a no-op. When the seat becomes dealer it rewrites the name in white, and it places
 * chips at the seat's bet offset.
 */
package com.ixnevan.games.songbai.baicao.customviews;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.games.songbai.lieng.customviews.LiengSeat;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.utils.AppConfig;

public class BaiCaoSeat extends LiengSeat {
   /**
    * Set to 0 in the constructor and not changed anywhere in this class.
    */
   protected int cardsHidden;
   public boolean showingCards;

   public BaiCaoSeat(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.cardsHidden = 0;
      this.showingCards = false;
   }

   @Override
   protected final void findViews() {
      super.findViews();
      // Runs after super.findViews, so dealerView is already bound when the star image is set.
      this.dealerView.setImageResource(R.drawable.star);
   }

   /**
    * Left empty, so nothing in this class reacts to a reset.
    */
   @Override
   public final void onReset() {
   }

   @Override
   public final void setDealer(boolean dealer) {
      super.setDealer(dealer);
      // Only becoming dealer rewrites the name. Passing false leaves the current text as it is.
      if(dealer) {
         // names are masked: show a placeholder instead of the player's name
         if(AppConfig.maskNames) {
            TextView nameView = this.nameView;
            StringBuilder builder = new StringBuilder();
            TimedMessage playerInfo = this.playerInfo;
            nameView.setText(Html.fromHtml(builder.append("<font color=\"#ffffff\">").append("*****").append("</font>").toString()));
         } else {
            TextView nameView = this.nameView;
            // playerInfo is read without a null check, so it must be set before this seat is made
            // dealer.
            nameView.setText(Html.fromHtml("<font color=\"#ffffff\">" + this.playerInfo.message + "</font>"));
         }
      }

   }

   /**
    * The offset is the seat's bet position (getSeatOffset) instead of the inherited default.
    */
   @Override
   public final int[] getDefaultOffset() {
      return this.getSeatOffset();
   }
}
