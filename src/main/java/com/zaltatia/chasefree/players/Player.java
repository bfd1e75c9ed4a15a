package com.zaltatia.chasefree.players;

import java.io.Serializable;

/**
 * Player
 * Holds persistent player attributes
 *
 */
public class Player implements Serializable {
    /**
     * serial version uid because this gets serialised
     */
    private static final long serialVersionUID = 1L;

    /**
     * name of the player
     */
    private String mName;

    /**
     index to increment at the end of final chase
     */
    public int FCNumberIndex;


    /**
     * when they last used this player
     */
    private long mLastLogin;

    /**
     * These public counters and mName are written with the object, so renaming or retyping fields
     * changes what saved files can be read back.
     */
    public int numGames = 0;

    public int totalCashWon = 0;

    public int highestTCIOCashWon = 0;

    public int overallWins = 0;
    public int overallLosses = 0;
    private float overallWinRate = 0.0f;

    public int TCIOWon = 0;
    public int TCIOLost = 0;
    private float TCIOWinRate = 0.0f;

    public int FCWon = 0;
    public int FCLost = 0;
    private float FCWinRate = 0.0f;

    /**
     * highest cash bank total achieved by a player
     */
    public int bestCBTotal = 0;

    /**
     * best win in tcio
     */
    public int bestTCIOWin = 0;

    /**
     * highest number of steps that the players achieved in final chase
     */
    public int bestFCSteps = 0;

    private float averageFCSteps = 0.0f;

    /**
     * total steps achieved by players in final chase
     */
    public int totalFCSteps = 0;

    public int highestWinnings = 0;

    private int averageWinnings = 0;

    /**
     * total number of questions answered correctly
     */
    public int totalCorrectAnswers = 0;

    private float correctAnswerPercentage = 0.0f;

    /**
     * Total questions answered by the player
     * Used to calculate total percentage
     */
    public int totalAnswers = 0;


    /**
     * The name becomes the map key in Players, and creation counts as a use.
     */
    public Player(String n) {
        mName = n;
        mLastLogin = System.currentTimeMillis();

    }

    public long lastUse() {
        return mLastLogin;
    }

    public void refreshLastUse() {
        mLastLogin = System.currentTimeMillis();
    }


    public String name() {
        return mName;
    }

    /**
     * Rates are percentages from 0 to 100, for example 3 wins in 12 games gives 25.0. With a zero
     * count the previous value is kept.
     */
    public void calculateOverallWinRate(){
        if ( numGames > 0 ){
            overallWinRate = ( ((float)overallWins) / ((float)numGames) ) * 100;
        }
    }

    public float getOverallWinRate(){
        calculateOverallWinRate();
        return overallWinRate;
    }

    public void calculateTCIOWinRate(){
        if ( numGames > 0 ){
            // The TCIO rate divides by numGames, not by TCIOWon plus TCIOLost.
            TCIOWinRate = ( ((float)TCIOWon) / ((float)numGames) ) * 100;
        }
    }

    public float getTCIOWinRate(){
        calculateTCIOWinRate();
        return TCIOWinRate;
    }

    public void calculateFCWinRate(){
        // FCNumberIndex serves as the count of final chases here and in the average below.
        if ( FCNumberIndex > 0 ){
            FCWinRate = ( ((float)FCWon) / ((float)FCNumberIndex) ) * 100;
        }
    }

    public float getFCWinRate(){
        calculateFCWinRate();
        return FCWinRate;
    }

    public void calculateAverageFCSteps(){
        if ( FCNumberIndex > 0 ){
            averageFCSteps = ((float)totalFCSteps) / FCNumberIndex;
        }
    }

    public float getAverageFCSteps(){
        calculateAverageFCSteps();
        return averageFCSteps;
    }

    public void calculateAverageWinnings(){
        if ( overallWins > 0 ){
            // Integer division truncates and divides by wins, not games: 1000 cash over 3 wins
            // gives 333.
            averageWinnings = totalCashWon / overallWins;
        }
    }

    public int getAverageWinnings(){
        calculateAverageWinnings();
        return averageWinnings;
    }

    public void calculateCorrectAnswerPercentage(){
        if ( totalAnswers > 0 ){
            correctAnswerPercentage = ((float)totalCorrectAnswers / totalAnswers) * 100;
        }
    }

    public float getCorrectAnswerPercentage(){
        calculateCorrectAnswerPercentage();
        return correctAnswerPercentage;
    }

}
