/*
 * Maps a game key string to the GameRecord subclass that parses that game's table array, and uses
 * the summary flag to choose between that class's two constructors. An unknown key returns null,
 * and a null key throws because equals is called on it. Some keys share a parser: TIENLEN_NAM,
 * TLMN_DEMLA and BIG2 all use BigTwoTableData, and XOCDIA and SICBO both use SicBoTableData.
 */
package com.ixnevan.games.data;

import com.ixnevan.games.songbac.poker3cards.customviews.PlayerRoundData;
import com.ixnevan.utils.AppConfig;

import org.json.JSONArray;

public final class GameTableDataFactory {
	public static GameRecord createTableData(JSONArray data,
			boolean summary, String tableKey) {
		GameRecord t = null;
		// The constructor that summary selects differs by key. For this key, true picks the byte
		// form; for PHOM, the Big Two keys, REMI and CANGKULAN, true picks the one-argument form.
		if (tableKey.equals("LIENG")) {
			t = summary ? new GameRecord(data, (byte) 0) : new GameRecord(data);
		} else if (tableKey.equals("POKER")) {
			t = summary ? new TournamentRound(data,
					(byte) 0) : new TournamentRound(data);
		} else if (tableKey.equals("PHOM") || tableKey.equals("EMPATSATU")
				|| tableKey.equals("EMPATSATUOPEN")) {
			t = summary ? new RoundSummary(data)
					: new RoundSummary(data, (byte) 0);
		} else if (tableKey.equals("TIENLEN_NAM")
				|| tableKey.equals("TLMN_DEMLA")) {
			t = summary ? new BigTwoTableData(data)
					: new BigTwoTableData(data, (byte) 0);
		} else if(tableKey.equals("MAUBINH")) {
			t = summary ? new TableSummary(data, (byte)0) : new TableSummary(data); 
		} else if (tableKey.equals("BIG2")) {
			t =  summary ? new BigTwoTableData(data) : new BigTwoTableData(data, (byte)0);
		} else if (tableKey.equals("LONGHO")) {
			t =  summary ? new LonghoTableData(data, (byte)0) : new LonghoTableData(data);
		} else if (tableKey.equals("XOCDIA")) {
			t =  summary ? new SicBoTableData(data, (byte)0) : new SicBoTableData(data);
		} else if (tableKey.equals("MAUBINH3")) {
			t =  summary ? new PlayerRoundData(data, (byte)0) : new PlayerRoundData(data);
		} else if (tableKey.equals("BACCARAT")) {
			// For BACCARAT, SICBO, XOCDIA and BAUCUA, both branches end in the same parse, because
			// those classes' one-argument constructors delegate to the byte form.
			t =  summary ? new BaccaratTableData(data, (byte)0) : new BaccaratTableData(data);
		} else if (tableKey.equals("SICBO")) {
			t =  summary ? new SicBoTableData(data, (byte)0) : new SicBoTableData(data);
		} else if (tableKey.equals("BAUCUA")) {
			t =  summary ? new BauCuaTableData(data, (byte)0) : new BauCuaTableData(data);
        } else if (tableKey.equals("REMI") || tableKey.equals("REMI2")) {
            t = summary ? new ExtendedRoom(data) : new ExtendedRoom(data, (byte) 0);
        } else if (tableKey.equals("CANGKULAN") || tableKey.equals("CANGKULAN_DL")) {
            t = summary ? new CangkulanTableData(data) : new CangkulanTableData(data, (byte) 0);
        } else if (tableKey.equals("DOMINO99")) {
            boolean configEnabled = AppConfig.enabled;
            t = summary ? new TableSeat(data, (byte) 0) : new TableSeat(data);
		}
		return t;
	}
}
