/*
 * Holds one chaser's counters, which callers write straight into the public fields, and works out
 * percentages and an average from them when asked. Each getter recomputes its value first, so the
 * private rate fields are current only after a getter or calculate call.
 */
package com.zaltatia.chasefree.activities;

import java.io.Serializable;

/**
 * Class to maintain statistics for singular Chasers
 *
 */
public class ChaserStatBlock implements Serializable
{
	/**
	 * Saved data deserializes only if it carries this same serialVersionUID; otherwise reading
	 * fails.
	 */
	private static final long serialVersionUID = 2L;
	
	public int gamesStarted = 0;
	public int overallWins = 0;
	public int overallLosses = 0;
	private float overallWinRate = 0.0f;
	
	public int TCIOWins = 0;
	public int TCIOLosses = 0;
	public int TCIOAppearances = 0;
	private float TCIOWinRate = 0.0f;
	
	public int FCWins = 0;
	public int FCLosses = 0;
	private float FCWinRate = 0.0f;
	
	public int FCNumberIndex = 0;
	public int highestFinalChaseSteps = 0;
	public int lowestFinalChaseSteps = 0;
	public int highestOffer = 0;
	public int biggestFCLoss = 0;
	
	public int totalLost = 0;
	private float averageLoss = 0.0f;
	
	public int totalCorrectAnswers = 0;
	private float correctPercentage = 0.0f;
	
	public int totalAnswers = 0;
	
	public ChaserStatBlock()
	{
		
	}
	
	public void calculateOverallWinRate()
	{
		// Games played counts only wins plus losses, not gamesStarted; 3 wins and 1 loss give
		// 75.0.
		int gamesPlayed = overallWins + overallLosses;
		
		// With no games the old rate, at first 0, is kept instead of dividing by zero; every
		// calculate method has the same guard on its own divisor.
		if (gamesPlayed > 0)
		{
			overallWinRate = ((float) overallWins / (float) gamesPlayed) * 100.0f;
		}
	}
	
	public float getOverallWinRate()
	{
		calculateOverallWinRate();
		return overallWinRate;
	}
	
	
	public void calculateTCIOWinRate()
	{
		if (TCIOAppearances > 0)
		{
			TCIOWinRate = ((float) TCIOWins / (float) TCIOAppearances) * 100.0f;
		}
	}
	
	public float getTCIOWinRate()
	{
		calculateTCIOWinRate();
		return TCIOWinRate;
	}
	
	
	public void calculateFCWinRate()
	{
		if (this.FCNumberIndex > 0)
		{
			// The final chase rate divides by FCNumberIndex, not by FCWins plus FCLosses; 2 wins
			// over an index of 8 give 25.0.
			FCWinRate = ((float) FCWins / (float) FCNumberIndex) * 100.0f;
		}
	}
	
	public float getFCWinRate()
	{
		calculateFCWinRate();
		return FCWinRate;
	}
	
	
	public void calculateAverageLoss()
	{
		if (overallLosses > 0)
		{
			// Mean amount lost per loss as a plain ratio, not a percentage: totalLost 5000 over 2
			// losses gives 2500.
			averageLoss = ((float) totalLost) / ((float) overallLosses);
		}
	}
	
	public float getAverageLoss()
	{
		calculateAverageLoss();
		return averageLoss;
	}
	
	
	public void calculateCorrectAnswerPercentage()
	{
		if (totalAnswers > 0)
		{
			correctPercentage = ((float) totalCorrectAnswers / (float) totalAnswers) * 100.0f;
		}
	}
	
	public float getCorrectAnswerPercentage()
	{
		calculateCorrectAnswerPercentage();
		return correctPercentage;
	}
	
	public int getAppearances()
	{
		return overallWins + overallLosses;
	}
}
