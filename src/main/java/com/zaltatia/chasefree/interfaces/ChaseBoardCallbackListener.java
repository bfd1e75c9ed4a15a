package com.zaltatia.chasefree.interfaces;

import com.zaltatia.chasefree.activities.ChaseBoardActivity;

/**
 * Listener for the callback interface from the chase board activity when either side has completed a move
 * or a win condition has been met
 *
 */
public interface ChaseBoardCallbackListener {
	
	public void finishIntro(ChaseBoardActivity cba);
	public void chaserMoveComplete();
	public void playerMoveComplete();
	/**
	 * playerCaught and playerWin are the two end conditions; playerWin also passes the cash won.
	 */
	public void playerCaught();
	public void playerWin(String cash);

}
