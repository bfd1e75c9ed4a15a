/*
 * Holds one quiz question with its correct answer and three wrong ones, built from a string array
 * whose slots are named by the Q_ constants. It also lays the answers out in random order for
 * display. Subject names are matched to the I_ indices without regard to case, and unknown names
 * fall back to general. shuffle records where the correct answer landed in mShuffledCorrect, so
 * that field only has meaning after a shuffle call. The class is Serializable, so its fields and
 * serialVersionUID decide whether stored instances still load.
 */
package com.zaltatia.chasefree;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;

public class Question implements Serializable {
    
	/**
	 * Changing this value makes objects serialized under the old value fail to load with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 2L;
	
	public static final int Q_COUNT = 7;
	public static final int Q_QUESTION = 0;
	public static final int Q_CORRECT = 1;
	public static final int Q_WRONG_1 = 2;
	public static final int Q_WRONG_2 = 3;
	public static final int Q_WRONG_3 = 4;
	public static final int Q_SUBJECT = 5;
	public static final int Q_DIFFICULTY = 6;
	
	public static final int NUM_WRONG = 3;
	
	// Subject names
	public static final String S_SCIENCE = "science";
	public static final String S_SPORT = "sport";
	public static final String S_PEOPLE_PLACES = "peopleandplaces";
	public static final String S_MUSIC = "music";
	public static final String S_GENERAL = "general";
	public static final String S_ENTERTAINMENT = "entertainment";
	public static final String S_MOVIE = "movies";
	public static final String S_TV = "tv";
	
	// Subject indices
	public static final int I_SCIENCE = 0;
	public static final int I_SPORT = 1;
	public static final int I_PEOPLE_PLACES = 2;
	public static final int I_MUSIC = 3;
	public static final int I_GENERAL = 4;
	public static final int I_ENTERTAINMENT = 5;
	public static final int I_MOVIE = 6;
	public static final int I_TV = 7;
	
	// Question Details
	public String mQuestion;
	public String mCorrect;
	public String [] mWrong;
	
	public int mSubject;
	
	public int mShuffledCorrect; // The position the correct answer is in a shuffled list
	
	public int mDifficulty;
	
	public int mPickedCount;
	
	public int mIndex;
	
	/**
	 * The array must have at least six entries, because indices up to Q_SUBJECT are read.
	 */
	public Question(String [] q){
		mQuestion = q[Q_QUESTION];
		// Only the question gets a '?' appended, and it is not trimmed first, so "Capital of
		// France" becomes "Capital of France?" but "X " becomes "X ?".
		if(!mQuestion.endsWith("?")){
			mQuestion += "?";
		}
		mCorrect = q[Q_CORRECT].trim();
		mWrong = new String[NUM_WRONG];
		mWrong[0] = q[Q_WRONG_1].trim(); //Always trim the string just in case
		mWrong[1] = q[Q_WRONG_2].trim();
		mWrong[2] = q[Q_WRONG_3].trim();
		
		// An unknown subject name raises a debug assert and then files the question under general.
		mSubject = getSubjectFromString(q[Q_SUBJECT]);
		mPickedCount = 0;
	}
	
	/**
	 * Leaves the question and answer strings null, so test and shuffle throw NullPointerException
	 * on an object built this way.
	 */
	public Question(int sub, int diff){
		mSubject = sub;
		mDifficulty = diff;
	}
	
	public void test(){
	    for(int i = 0; i < mQuestion.length(); i++){
	        testChar(mQuestion.charAt(i));
	    }
	    
	    for(int i = 0; i < mCorrect.length(); i++){
	        testChar(mCorrect.charAt(i));
        }
	    
	    for(int k = 0; k < NUM_WRONG; k++){
	        for(int i = 0; i < mWrong[k].length(); i++){
	            testChar(mWrong[k].charAt(i));
	        }
	    }
	    
	}
	
	public void testChar(char toTest){
	    // Logs any character whose code is above 'z' (122), such as '~' (126) or 'é' (233),
	    // together with its numeric code.
	    if(toTest > 'z'){
	        int breakint = (int)toTest;
	        Log.e("ExtraText", "int: " + breakint + " char: " + toTest);
	    }
	}
	
	public void setDifficulty(int diff){
		mDifficulty = diff;
	}
	
	public static int getSubjectFromString(String string){
		int subject = getExactSubjectFromString(string);
    	if(subject == -1){
	    	MainActivity.DEBUG_VARS.doAssert("Unknown subject " + string + " will use General");
	    	subject = I_GENERAL;
    	}
    	return subject;
	}
	
	/**
	 * Returns -1 for any name not listed; a null argument throws NullPointerException.
	 */
	public static int getExactSubjectFromString(String s){
		return  s.equalsIgnoreCase(S_ENTERTAINMENT) ? I_ENTERTAINMENT :
			s.equalsIgnoreCase(S_GENERAL) ? I_GENERAL :
			s.equalsIgnoreCase(S_MUSIC) ? I_MUSIC :
			s.equalsIgnoreCase(S_PEOPLE_PLACES) ? I_PEOPLE_PLACES :
			s.equalsIgnoreCase(S_SCIENCE) ? I_SCIENCE :
			s.equalsIgnoreCase(S_SPORT) ? I_SPORT :
			s.equalsIgnoreCase(S_MOVIE) ? I_MOVIE :
			s.equalsIgnoreCase(S_TV) ? I_TV : -1;
	}
	/**
	 * numAnswers must be 1 to 4; with more, the wrong list empties and the following remove(0) on
	 * an empty list throws IndexOutOfBoundsException.
	 */
	public String [] shuffle(int numAnswers){
	    String [] s = new String [numAnswers];
	    int answersLeft = numAnswers;
	    // Math.random() is below 1, so the index always falls in 0 to numAnswers - 1.
	    mShuffledCorrect = (int) (Math.random() * numAnswers);

	    if(MainActivity.DEBUG_VARS.FIRST_ANSWER_CORRECT){
    		mShuffledCorrect = 0;
    	}
	    
	    s[mShuffledCorrect] = mCorrect;
	    answersLeft--;
	    ArrayList<String> wrong = new ArrayList<String>();
	    wrong.add(mWrong[0]);
	    wrong.add(mWrong[1]);
	    wrong.add(mWrong[2]);
	    int nextShuffle, nextAnswer;
	    // Draws a random slot and a random remaining wrong answer, keeping the pair only if the
	    // slot is still empty. For example, with numAnswers 4 and the correct answer at 2, slots
	    // 0, 1 and 3 each end up with a distinct wrong answer.
	    while(answersLeft > 0){
	        nextShuffle = (int) (Math.random() * numAnswers);
	        nextAnswer = (int) (Math.random() * wrong.size());
	        if(nextShuffle != mShuffledCorrect && s[nextShuffle] == null){
	            s[nextShuffle] = wrong.remove(nextAnswer);
	            answersLeft--;
	        }
	    }
	    return s;
	}
}
