/*
 * Serializable record of player settings, lifetime statistics and the state of a game in progress,
 * stored as plain public fields.
 */
package com.zaltatia.chasefree;

import java.io.Serializable;

public class SaveData implements Serializable {

	/**
	 * Fields are given their values from the stream when an object is deserialized; any field
	 * missing from the stream gets the Java default (0 or false), not the initializer written
	 * here.
	 */
	private static final long serialVersionUID = 3L;

	public int mTotalGames = 0;
	public boolean mMusicOn = true;
	public boolean mSFXOn = true;
	public boolean mRepeated = false;
	public int mRepeatedInt = 0;
	public int activeCash = 0;
	public int previousHighOffer = 0;
	public boolean previousHighOfferWon = false;
	public int lastChaser = -1;
	public int current_player = 0;
	public int num_players = 0;
	public int num_players_through_to_final_chase = 0;
	public boolean player1Through = true;
	public boolean player2Through = true;
	public boolean player3Through = true;
	public boolean player4Through = true;
	public int mTotalCashWon = 0;
	public boolean mBeastBeat = false;
	public boolean mGovernessBeat = false;
	public boolean mSinnerBeat = false;
	public boolean mDestroyerBeat = false;
	public int mWinsInARow = 0;
	public int mWins = 0;
	public int mCorrectAnswers = 0;
	public long lastBanCheck = -1;
	public boolean ownedTheChase = false;
	public boolean offeredOneTime = false;

}
