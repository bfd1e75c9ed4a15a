package com.zaltatia.chasefree.interfaces;

import android.content.SharedPreferences;

import com.zaltatia.chasefree.MainActivity;
import com.zaltatia.chasefree.Question;
import com.zaltatia.chasefree.QuestionHandler;
import com.zaltatia.chasefree.activities.ChaseBoardActivity;

/**
 * Interface for activities that are part of the stateful system
 * Basically these are activities that take you from a screen to the intro to the gameplay to the end of game results screen
 * used to call methods directly rather than starting new activities when we are cycling through a list of screens
 *
 */
public interface ChaseActivityCallbackListener {
	
	public void nameChangeFinished();
	
	/**
	 * Each stage (cb, fc, tcio) has intro, gameplay and results callbacks, called in that order to
	 * move between screens without starting a new activity.
	 */
	public void cbIntroFinished();
	/**
	 * Called with the stage's final totals so the implementer can hand them to the results screen.
	 */
	public void cbGameplayFinished(int cash, int totalQuestions, int correctQuestions);
	public void cbResultsFinished();
	public void cbMoneyPicked(int amount);
	/**
	 * Returns to an earlier screen in the cycle, chosen by activityId.
	 */
	public void backToActivity(int activityId);
	
	public void fcIntroFinished();
	public void fcGameplayPlayerLost();
	public void fcGameplayFinished(boolean won, int playerSteps, int chaserSteps, int playerCorrectAnswers, int playerTotalAnswers, int chaserCorrect, int chaserTotal, int numPushbacks, int timeLeft, int originalPlayerSteps);
	/**
	 * playerWon tells the next step whether the player won the stage.
	 */
	public void fcResultsFinished(boolean playerWon);
	
	public void tcioIntroFinished(ChaseBoardActivity cba);
	public void tcioGameplayFinished( boolean won, String cash, int playerTotal, int playerCorrect, int chaserTotal, int chaserCorrect );
	public void tcioResultsFinished(boolean playerWon);
		
	public void stateTCIOFinished(boolean playerWon, SharedPreferences prefs);
	
	public void packChosen(MainActivity.PACK_ID pack);
	
	public void numPlayersPicked(int numPlayers);
	
	public void pause();
	/**
	 * The boolean overload takes a playSFX flag for the back sound; the no-argument form gives no
	 * such choice.
	 */
	public void pause(boolean playSFX);
	public void unPause();
	
	public void quit(boolean playSFX);
	
	public boolean isFirstPlayer();
	
	public void pauseEnabled(boolean enabled);
	
	public int getCurrentPlayer();
	
	public int getNumPlayers();
	
	public int getCurrentAmount();
	
	/**
	 * numPlayers is the number of players still in for the fc stage; only their names are returned.
	 */
	public String[] getPlayerNamesFC(int numPlayers);
	
	public void setChaserID(int id);
	public int getChaserID();
	public int[] getBoardAmounts();
	public Question getQuestion();
	
	public void setQuestionBank(QuestionHandler.QUESTION_MODE mode);
	
	public int getNumPlayersThroughToFinalChase();
	public int getCurrentFCTotal();
	
	public void shareGame();

}
