/*
 * Keeps a list of team results, persisted as one serialized ArrayList in the app's private file.
 * The constructor loads the list, and saveResults rewrites the file. getTable returns the results
 * sorted by amount, highest first, and records in mLastAdded where the newest result landed.
 */
package com.zaltatia.chasefree;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;

public class TeamResults {
	public ArrayList<TeamResult> mResults;
	public Context mContext;
	private static final String TEAM = "team_results";
	public int mLastAdded = -1;
	
	public TeamResults(Context c) {
		mContext = c;
		loadResults();
	}
	
	@SuppressWarnings("unchecked")
	public void loadResults() {
		try (FileInputStream fis = mContext.openFileInput(TEAM);
				ObjectInputStream ois = new ObjectInputStream(fis)) {
			mResults = (ArrayList<TeamResult>) ois.readObject();
		} catch (Exception e) {
			// Any failure, whether or not the file is missing, falls through to setup, which
			// replaces the list with an empty one and overwrites the stored file.
			if (!(e instanceof FileNotFoundException))
				e.printStackTrace();
			else
				MainActivity.DEBUG_VARS.log("Initialising TeamResults");
			setup();
		}
		
		if (mResults == null) {
			setup();
		}
	}
	
	public void setup() {
		mResults = new ArrayList<TeamResult>();
		saveResults();
	}
	
	public void saveResults() {
		try (FileOutputStream fos = mContext.openFileOutput(TEAM,
					Context.MODE_PRIVATE);
				ObjectOutputStream oos = new ObjectOutputStream(fos)) {
			oos.writeObject(mResults);
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}
	
	/**
	 * Changes only the in-memory list; the file changes only when saveResults runs.
	 */
	public void addTeamResult(String name, Date date, int cash) {
		mResults.add(new TeamResult(name, date, cash));
	}
	
	/**
	 * Builds a new list by insertion in descending amount order, and the strict > keeps equal
	 * amounts in their original order. For amounts 5, 9, 5 the result is 9, 5, 5 and mLastAdded is
	 * 2.
	 */
	public ArrayList<TeamResult> getTable() {
		ArrayList<TeamResult> tReturn = new ArrayList<TeamResult>();
		for (int i = 0; i < mResults.size(); i++) {
			TeamResult t = mResults.get(i);
			boolean added = false;
			
			int size = tReturn.size();
			for (int j = 0; j < size; j++) {
				if (!added) {
					if (t.amount > tReturn.get(j).amount) {
						// Only the final element of mResults sets mLastAdded, to its position in
						// the returned list; with no results it stays -1.
						if (i == mResults.size() - 1) {
							mLastAdded = j;
						}
						
						tReturn.add(j, t);
						added = true;
					}
				}
			}
			if (!added) {
				tReturn.add(t);
				if (i == mResults.size() - 1) {
					mLastAdded = i;
				}
			}
		}
		
		return tReturn;
	}
}
