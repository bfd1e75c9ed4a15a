package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the game services (achievements and leaderboards). It records unlocked
 * achievements, submitted scores and requests to show the overlays.
 */
public class GameServices {
	public static final String INDIVIDUAL_LEADERBOARD = "individual";
	public static final String TEAM_LEADERBOARD = "team";
	public static final String ACHIEVEMENTS_OVERLAY = "achievements";
	public static final String LEADERBOARDS_OVERLAY = "leaderboards";

	private static final List<String> sAchievements = Collections.synchronizedList(new ArrayList<String>());
	private static final List<String> sScores = Collections.synchronizedList(new ArrayList<String>());
	private static final List<String> sOverlays = Collections.synchronizedList(new ArrayList<String>());

	public void unlockAchievement(String label) {
		if (!sAchievements.contains(label)) {
			sAchievements.add(label);
		}
	}

	/** Recorded as "leaderboard:score". */
	public void submitScore(String leaderboard, int score) {
		sScores.add(leaderboard + ":" + score);
	}

	public void showAchievements() {
		sOverlays.add(ACHIEVEMENTS_OVERLAY);
	}

	public void showLeaderboards() {
		sOverlays.add(LEADERBOARDS_OVERLAY);
	}

	public static List<String> achievements() {
		return copy(sAchievements);
	}

	public static List<String> scores() {
		return copy(sScores);
	}

	public static List<String> overlays() {
		return copy(sOverlays);
	}

	public static void clear() {
		sAchievements.clear();
		sScores.clear();
		sOverlays.clear();
	}

	private static List<String> copy(List<String> list) {
		synchronized (list) {
			return new ArrayList<String>(list);
		}
	}
}
