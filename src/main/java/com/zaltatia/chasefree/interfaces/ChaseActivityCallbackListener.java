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
	public void cbGameplayFinished(int chaserStepTotal, int currentPlayer, int finalCash);
	public void cbResultsFinished();
	public void cbMoneyPicked(int amount);
	/**
	 * Returns to an earlier screen in the cycle, chosen by activityId.
	 */
	public void backToActivity(int activityId);
	
	public void fcIntroFinished();
	public void fcGameplayPlayerLost();
	public void fcGameplayFinished(boolean won, int chaserSteps, int playerSteps, int prize, int correctAnswers, int wrongAnswers, int miniChallengeCash, int numPlayers, int questionPack, int totalCash);
	/**
	 * tcioButtonAvailable tells the next step whether the tcio screen may follow.
	 */
	public void fcResultsFinished(boolean tcioButtonAvailable);
	
	public void tcioIntroFinished(ChaseBoardActivity cba);
	public void tcioGameplayFinished( boolean won, String winner, int chaserSteps, int winnerSteps, int correctAnswers, int wrongAnswers );
	public void tcioResultsFinished(boolean tcioButtonAvailable);
		
	public void stateTCIOFinished(boolean correct, SharedPreferences prefs);
	
	public void packChosen(MainActivity.PACK_ID pack);
	
	public void numPlayersPicked(int numPlayers);
	
	public void pause();
	/**
	 * The boolean overload takes a mainMenu flag; the no-argument form gives no such choice.
	 */
	public void pause(boolean mainMenu);
	public void unPause();
	
	public void quit(boolean showMainMenu);
	
	public boolean isFirstPlayer();
	
	public void pauseEnabled(boolean enabled);
	
	public int getCurrentPlayer();
	
	public int getNumPlayers();
	
	public int getCurrentAmount();
	
	/**
	 * stateFC selects which set of player names is returned for the fc stage.
	 */
	public String[] getPlayerNamesFC(int stateFC);
	
	public void setChaserID(int id);
	public int getChaserID();
	public int[] getBoardAmounts();
	public Question getQuestion();
	
	public void setQuestionBank(QuestionHandler.QUESTION_MODE mode);
	
	public int getNumPlayersThroughToFinalChase();
	public int getCurrentFCTotal();
	
	public void shareGame();

}
