/*
 * Maps a game name string to an Intent that opens that game's Activity. Names are compared with
 * exact, case-sensitive equals, so "poker" matches nothing. Two pairs of names each share one
 * Activity. An unknown name yields null, and a null name throws NullPointerException at the first
 * comparison.
 */
package com.ixnevan.games.data;

import android.content.Context;
import android.content.Intent;

import com.ixnevan.games.songbac.BaccaratActivity;
import com.ixnevan.games.songbac.Poker3CardsActivity;
import com.ixnevan.games.songbac.SicboGameActivity;
import com.ixnevan.games.songbai.CangKuLanActivity;
import com.ixnevan.games.songbai.Domino99Activity;
import com.ixnevan.games.songbai.EmpatSatuActivity;
import com.ixnevan.games.songbai.LiengActivity;
import com.ixnevan.games.songbai.MauBinhActivity;
import com.ixnevan.games.songbai.PhomActivity;
import com.ixnevan.games.songbai.PokerActivity;
import com.ixnevan.games.songbai.RemiActivity;
import com.ixnevan.games.songbai.RemiStandardActivity;
import com.ixnevan.games.songbai.TienlenActivity;

public final class GameIntentFactory {

    /**
     * Returns null rather than throwing for an unmatched name, so callers must check the result
     * before using it. The context is only handed to the Intent constructor.
     */
    public static Intent createGameIntent(String gameName, Context context) {
        Intent intent = null;
        if (gameName.equals("LIENG")) {
            intent = new Intent(context, LiengActivity.class);
        } else if (gameName.equals("POKER")) {
            intent = new Intent(context, PokerActivity.class);
        } else if (gameName.equals("PHOM")) {
            intent = new Intent(context, PhomActivity.class);
        } else if (gameName.equals("MAUBINH")) {
            intent = new Intent(context, MauBinhActivity.class);
        } else if (gameName.equals("BIG2")) {
            intent = new Intent(context, TienlenActivity.class);
        } else if (gameName.equals("MAUBINH3")) {
            intent = new Intent(context, Poker3CardsActivity.class);
        } else if (gameName.equals("BACCARAT")) {
            intent = new Intent(context, BaccaratActivity.class);
        } else if (gameName.equals("SICBO")) {
            intent = new Intent(context, SicboGameActivity.class);
        } else if (gameName.equals("EMPATSATU") || gameName.equals("EMPATSATUOPEN")) {
            intent = new Intent(context, EmpatSatuActivity.class);
        } else if(gameName.equals("REMI")) {
        	intent = new Intent(context, RemiActivity.class);
        }else if(gameName.equals("REMI2")) {
        	intent = new Intent(context, RemiStandardActivity.class);
        }else if (gameName.equals("CANGKULAN") || gameName.equals("CANGKULAN_DL")) {
            intent = new Intent(context, CangKuLanActivity.class);
        } else if(gameName.equals("DOMINO99")) {
        	intent = new Intent(context, Domino99Activity.class);
        }
        if (intent == null) {
            return null;
        }
        // The two launch flags are added only after a match, and they apply to every game alike.
        intent.addFlags(536870912);
        intent.addFlags(4194304);
        return intent;
    }
}
