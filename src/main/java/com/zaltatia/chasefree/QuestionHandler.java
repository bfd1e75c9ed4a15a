/*
 * Loads a pack's quiz questions into easy, medium and hard lists and deals them out in banks sized
 * by game mode, skipping questions that contain banned text. The lists come from serialized files
 * in private storage when the stored version matches, or else from comma-separated asset lines
 * that are parsed, graded and shuffled in, then saved on a background thread. newBank lays out a
 * shuffled run of difficulties, fillBank picks a question for each while avoiding recent subjects,
 * and getQuestion hands them out, refilling when empty. The banned list is static, shared by all
 * instances.
 */
package com.zaltatia.chasefree;

import android.content.Context;
import android.os.Bundle;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionHandler {
	/**********************CONSTANTS***************************/
	private static final int VERSION = 2;

	/**
	 * In every mode but TCIO, a question whose correct answer or any of its three wrong answers is
	 * longer than 16 characters is not selectable.
	 */
	public static final int MAX_SHORT_ANSWER_LENGTH = 16;
	
	/**
	 * Each file name gets mPackSuffix appended, so pack 0 uses "easy" and pack 3 uses "easy3".
	 */
	private static final String EASY_QUESTIONS = "easy";
	private static final String MEDIUM_QUESTIONS = "medium";
	private static final String HARD_QUESTIONS = "hard";
	/**
	 * Holds a one-element int array with VERSION; loadQuestions rebuilds from assets when the
	 * stored value differs.
	 */
	private static final String VERSION_FILE = "version";
	private static final String BANNED_TEXT_FILENAME = "banned_text";
	protected static final String BANNED_URL = "http://downloads.example/quiz/banned.php";
	
	// difficulty values, also used to index into per-difficulty arrays
	public static final int I_EASY = 0;
	public static final int I_MEDIUM = 1;
	public static final int I_HARD = 2;
	
	private static final int I_NUM_DIFF = 3;

	// questions containing these phrases are excluded in FCC mode
	private static final String[] CHASER_EXCLUDE_PHRASE = {"correct", "Which of", "Which is", "Which would", 
															"of these", "among"};
	// number of easy, medium and hard questions in a bank for each mode
	private static final int[] BANK_CB   = {4,4,0};
	/**
	 * Counts are indexed by I_EASY, I_MEDIUM, I_HARD; a TCIO bank holds 1 easy, 2 medium and 3
	 * hard questions, six in all.
	 */
	private static final int[] BANK_TCIO = {1,2,3};
	private static final int[] BANK_CASUAL_TCIO = {1,2,2};
	private static final int[] BANK_FCP  = {3,3,2};
	private static final int[] BANK_FCC  = {2,2,4};
	/**
	 * The casual arrays for FCP and FCC are the same arrays as the regular ones.
	 */
	private static final int[] BANK_CASUAL_FCP  = BANK_FCP;
	private static final int[] BANK_CASUAL_FCC  = BANK_FCC;

	
	/**
	 * Size of the window of recently banked subjects that getIdealQuestion tries to avoid.
	 */
	public static final int NUM_LAST_CATEGORIES = 2;
	/**********************CONSTANTS***************************/

	/**********************ENUMS***************************/
	public enum QUESTION_MODE {UNINITIALISED, CB, TCIO, FCP, FCC, TEST}
	/**********************ENUMS***************************/
	
	/**********************MEMBER VARS***************************/
	ArrayList<Integer> mDifficultyBank;
	/**
	 * Questions queued for getQuestion, taken from the front; filled by fillBank in the order of
	 * mDifficultyBank.
	 */
	ArrayList<Question> mQuestionBank;
	/**
	 * Starts UNINITIALISED; in TEST mode every question goes into mEasy in file order and nothing
	 * is saved.
	 */
	private QUESTION_MODE mMode;
	MainActivity mContext;
	/**
	 * Subject ids of the most recently banked questions, oldest first, at most NUM_LAST_CATEGORIES
	 * long.
	 */
	private ArrayList<Integer> mLastCategories;
	/**
	 * Order is meaningful: fillBank moves each picked question to the end, so scans from the front
	 * reach questions picked less recently first.
	 */
	ArrayList<Question> mEasy, mMedium, mHard;
	int mPackID;
	String mPackSuffix; // This is the suffix in saved files, not the name of the pack
	/**********************MEMBER VARS***************************/

	/**********************STATIC MEMBER VARS***************************/
	static volatile ArrayList<String> mBannedText=null;
	/**********************STATIC MEMBER VARS***************************/
	
	/**********************CLASSES***************************/
    public class SaveQuestionsThread extends Thread {
        Context context;
        ArrayList<Question> easy, medium, hard;
        public SaveQuestionsThread(Context c){
            context = c;
            // Copied on the caller's thread, which goes on changing the lists; the class lock
            // keeps two saves from writing the same files at once.
            easy = new ArrayList<Question>(mEasy);
            medium = new ArrayList<Question>(mMedium);
            hard = new ArrayList<Question>(mHard);
        }
        
        @Override
        public void run(){
            try {
                synchronized (SaveQuestionsThread.class) {
                    // MODE_PRIVATE replaces any earlier file of the same name.
                    FileOutputStream fos = context.openFileOutput(EASY_QUESTIONS + mPackSuffix, Context.MODE_PRIVATE);
                    ObjectOutputStream oos = new ObjectOutputStream(fos);
                    oos.writeObject(easy);
                    oos.close();

                    fos = context.openFileOutput(MEDIUM_QUESTIONS + mPackSuffix, Context.MODE_PRIVATE);
                    oos = new ObjectOutputStream(fos);
                    oos.writeObject(medium);
                    oos.close();

                    fos = context.openFileOutput(HARD_QUESTIONS + mPackSuffix, Context.MODE_PRIVATE);
                    oos = new ObjectOutputStream(fos);
                    oos.writeObject(hard);
                    oos.close();

                    // The version file is written after the three lists, so on a first save it
                    // exists only once the lists have been written.
                    fos = context.openFileOutput(VERSION_FILE + mPackSuffix, Context.MODE_PRIVATE);
                    oos = new ObjectOutputStream(fos);
                    int version[] = {VERSION};
                    oos.writeObject(version);
                    oos.close();
                }
            }catch(IOException ioe) {
                // An IOException stops the remaining writes; files not yet reached keep their
                // earlier contents.
                MainActivity.DEBUG_VARS.logWithTag("QuestionHandler", "Got Exception");
                ioe.printStackTrace();
            }
        }
    }
    /**********************CLASSES***************************/

	/**********************CONSTRUCTORS***************************/
	public QuestionHandler(MainActivity c, int packID) {
		mContext=c;
		mPackID = packID;
		// An ID of 0 or less leaves the suffix empty, so that pack uses the bare file names.
		mPackSuffix = "";
		if (mPackID > 0) {
			mPackSuffix += mPackID;
		}
		mMode = QUESTION_MODE.UNINITIALISED;

		mDifficultyBank = new ArrayList<Integer>();
		mQuestionBank = new ArrayList<Question>();
		
		mLastCategories = new ArrayList<Integer>();
		
		mEasy  = new ArrayList<Question>();
		mMedium = new ArrayList<Question>();
		mHard = new ArrayList<Question>();

		// The banned list is shared, so only an instance created while it is still null loads it
		// and starts the server check.
		if(mBannedText==null){
			getBanned();
		}
		// Either reads the saved lists or, failing that, rebuilds them from assets.
		loadQuestions();
	}
	/**********************CONSTRUCTORS***************************/

	/**********************FUNCTIONS***************************/
	
	private void getBanned(){
		try {
			// The debug flag sends control to the catch block, which resets the list to defaults
			// and overwrites the saved file.
			if(MainActivity.DEBUG_VARS.RESET_BANNED){
				throw new FileNotFoundException();
			}
			FileInputStream fis = mContext.openFileInput(BANNED_TEXT_FILENAME);
			ObjectInputStream ois = new ObjectInputStream(fis);
			// Any failure here, such as a missing or unreadable file, falls back to the default
			// list.
			ArrayList<String> banned = (ArrayList<String>) ois.readObject();
			mBannedText = banned;
			ois.close();

		} catch (Exception e1) {
			initBanned();
			saveBanned();
		}

		// periodically fetch the banned list from the server
		new Thread(){
			String text;
			@Override
			public void run(){
				// BAN_CHECK_INTERVAL is 1000*60*60*24*7 = 604,800,000 ms, seven days, which still
				// fits in an int before widening to long.
				if(System.currentTimeMillis() - mContext.mSaveData.lastBanCheck > BAN_CHECK_INTERVAL){
					// read the response in 2000-character chunks
					int BUFFER_SIZE = 2000;
					text = "";
					// When openHttpConnection returns null, text stays empty and nothing is
					// parsed.
					try (InputStream in = mContext.openHttpConnection(BANNED_URL)) {

						if(in != null){
							int charRead;

							InputStreamReader isr = new InputStreamReader(in);
							char[] inputBuffer = new char[BUFFER_SIZE];             

							// read returns -1 at end of stream, which ends the loop; each chunk is
							// appended to text.
							while ((charRead = isr.read(inputBuffer))>0)
							{                   
								String readString = String.copyValueOf(inputBuffer, 0, charRead);    
								text += readString;
								inputBuffer = new char[BUFFER_SIZE];
							}

							Bundle b = new Bundle();
							b.putString("text", text);
						}
					} catch (IOException e) {
						e.printStackTrace();
					}   

					// lastBanCheck is only updated after a non-empty body parses without error, so
					// a failed check is retried the next time getBanned runs.
					if(text.length()>0){                                                        
						try{
							parseJSON();
							mContext.mSaveData.lastBanCheck = System.currentTimeMillis();
							mContext.saveSettings();
						}catch (Exception e){
							e.printStackTrace();
						}
					}
				}
			}

			/**********************CONSTS FOR NETWORK BAN CHECK ******************/
			private final long BAN_CHECK_INTERVAL = 1000 * 60 * 60 * 24 * 7;
			/**********************CONSTS FOR NETWORK BAN CHECK ******************/
			
			private void parseJSON() throws JSONException {
				JSONArray banned;
				boolean updated = false;

				// Expects an object whose "banned" array holds entries with "text", "md5" and
				// "ban" fields; a missing field throws and abandons the whole update.
				banned = new JSONObject(text).getJSONArray("banned");
				// Changes go to a copy that replaces the list, so a question check that is reading
				// the old one is not disturbed.
				ArrayList<String> bannedText = new ArrayList<String>(mBannedText);
				for (int i = 0; i < banned.length(); i++) {
					JSONObject jsonObj = (JSONObject) banned.get(i);
					String text = jsonObj.getString("text");
					String md5 = jsonObj.getString("md5");

					// Entries whose md5 does not match the lower-case hex MD5 of their text are
					// ignored; the comparison is case-insensitive.
					if(md5.equalsIgnoreCase(getMD5(text))){ // are the md5's the same?
						if(shouldBan(jsonObj)){ // json file indicates ban ?
							if(!bannedText.contains(text)){ // banned text not already included ?
								bannedText.add(text);
								updated = true;
							}
						}else{
							// A false or missing "ban" removes the text; updated is set even when
							// the text was absent, which still triggers a save.
							bannedText.remove(text);
							updated = true;
						}
					}
				}

				if(updated){
					// Replacing the reference on the volatile field lets other threads see the
					// whole new list at once.
					mBannedText = bannedText;
					saveBanned();
				}
			}
			
			private String getMD5(String input){
				String result = "";
			    try {
			        MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
			        // getBytes uses the platform default charset, so non-ASCII text hashes
			        // according to that encoding.
			        digest.update(input.getBytes());
			        byte[] messageDigest = digest.digest();
			        // Create Hex String
			        StringBuffer MD5Hash = new StringBuffer();
			        for (int i = 0; i < messageDigest.length; i++) {
			            // Masking gives 0 to 255 and padding keeps two digits, so byte 0x0A
			            // becomes "0a" and 16 bytes become 32 hex characters.
			            String h = Integer.toHexString(0xFF & messageDigest[i]);
			            while (h.length() < 2)
			                h = "0" + h;
			            MD5Hash.append(h);
			        }
			        

			        result = MD5Hash.toString();

			    } catch (NoSuchAlgorithmException e) {
			        // The result then stays empty, which cannot equal a 32-character hash, so
			        // every entry is skipped.
			        e.printStackTrace();
			    }
			    return result;
			}
			
			private boolean shouldBan(JSONObject jsonObj){
				boolean ret = false;
				try {
					// A missing or non-boolean "ban" value yields false, so that entry's text is
					// removed from the list.
					ret = jsonObj.getBoolean("ban");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return ret;
			}
			
		}.start();
	}
	
	private void initBanned() {
		// Replaces the shared list rather than clearing it; the debug flag adds very common words
		// to exercise the ban check.
		mBannedText = new ArrayList<String>();

		if (MainActivity.DEBUG_VARS.TEST_BANNED_QUESTION) {
			mBannedText.add("the");
			mBannedText.add("and");
		}

		mBannedText.add("Lostprophets");
	}

	public void saveBanned() {
		try {
			// Writes whatever list is current; failures are only printed, leaving the earlier file
			// in place.
			FileOutputStream fos = mContext.openFileOutput(BANNED_TEXT_FILENAME, Context.MODE_PRIVATE);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(mBannedText);
			oos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void loadQuestions() {
		boolean reload = false;
		
		MainActivity.DEBUG_VARS.startProfile();
		
		try {
			FileInputStream fis;
			ObjectInputStream ois;

			// The version is checked first so stale list files are never deserialized.
			fis = mContext.openFileInput(VERSION_FILE + mPackSuffix);
			ois = new ObjectInputStream(fis);
			int version[] = (int[]) ois.readObject();
			ois.close();
			
			if(version[0]==VERSION&&!MainActivity.DEBUG_VARS.REBUILD_QUESTIONS){
				fis = mContext.openFileInput(EASY_QUESTIONS + mPackSuffix);
				ois = new ObjectInputStream(fis);
				// Each read replaces the list object, so the old lists are dropped rather than
				// cleared.
				mEasy = (ArrayList<Question>) ois.readObject();
				ois.close();

				fis = mContext.openFileInput(MEDIUM_QUESTIONS + mPackSuffix);
				ois = new ObjectInputStream(fis);
				mMedium = (ArrayList<Question>) ois.readObject();
				ois.close();

				fis = mContext.openFileInput(HARD_QUESTIONS + mPackSuffix);
				ois = new ObjectInputStream(fis);
				mHard = (ArrayList<Question>) ois.readObject();
				ois.close();
			}else{
				reload = true; 
			}
		}catch(FileNotFoundException fnfe){
			MainActivity.DEBUG_VARS.log("Question file(s) not found, so rebuilding");
			// Also reached when only a later file is missing; lists already read are cleared by
			// setup.
			reload = true;
		}catch (Exception ioe) {
			ioe.printStackTrace();
			// Any other failure, such as a class mismatch in the saved data, also forces a
			// rebuild.
			reload = true;
		}
		
		MainActivity.DEBUG_VARS.endProfile();
		
		if(reload){
			MainActivity.DEBUG_VARS.startProfile();
			setup();
			MainActivity.DEBUG_VARS.endProfile();
		}
	}

	public void setup() {
		// Clears every list before rebuilding, so nothing from an earlier load survives.
		mQuestionBank.clear();
		mEasy.clear();
		mMedium.clear();
		mHard.clear();

		ArrayList<String> allStrings;
		allStrings = readQuestions();
		
		// addQuestions also starts a save of the rebuilt lists, except in TEST mode.
		addQuestions(allStrings, ADD_QUESTION_FLAG.ADD_ANYWHERE);
	}
	
	/**
	 * Controls how addQuestions places each parsed question: shuffled among questions added in the
	 * same call, anywhere in the existing list, or removed.
	 */
	enum ADD_QUESTION_FLAG
	{
		ADD_ANYWHERE,
		ADD_TO_START,
		REMOVE
	}
	
	public void addQuestions(ArrayList<String> allStrings, ADD_QUESTION_FLAG addFlag){
		int index = 0;
		int i;
		// Per-difficulty count of questions inserted so far in this call, used as the shuffle
		// range for ADD_ANYWHERE.
		int numAddedQuestions[] = new int[3]; //0-easy, 1-med, 2-hard
		
		for(i = 0; i < 3; i++)
			numAddedQuestions[i] = 0;
		
		while (index < allStrings.size()) {
			String wholeQuestion = allStrings.get(index);
			// Question with difficulty
			String[] splitQuestion = splitQuestion(wholeQuestion);
			
			// A usable line has exactly seven fields, the seventh being the difficulty word.
			if (splitQuestion.length != 7) {
				MainActivity.DEBUG_VARS.log("Ignoring unparsable:" + wholeQuestion);
			} else {
				Question q = new Question(splitQuestion);
				String difficulty = splitQuestion[6];
				// An unrecognised difficulty gives -1, reaches the default branch and the question
				// is dropped.
				int diffInt = getDifficultyFromString(difficulty);
				q.setDifficulty(diffInt);
				if (mMode != QUESTION_MODE.TEST) {
					ArrayList<Question> bank = null;			
					switch (diffInt) {
					case I_EASY:
						bank = mEasy;
						break;
					case I_MEDIUM:
						bank = mMedium;
						break;
					case I_HARD:
						bank = mHard;
						break;
					default:
						MainActivity.DEBUG_VARS.log("Unhandled Difficulty");
						break;
					}
					if(bank != null){						
						if(addFlag == ADD_QUESTION_FLAG.REMOVE)
						{
							// Removal depends on how Question defines equality, since q is a
							// freshly built object.
							bank.remove(q);
						}
						else
						{
							// mIndex records the list size when added, not the final position
							// after the random insert.
							q.mIndex = bank.size();
							
							int rangeSize;
							if(addFlag == ADD_QUESTION_FLAG.ADD_ANYWHERE)
							{
								// The k-th question of a difficulty (counting from 0) is inserted
								// at a position from 0 to k, a running shuffle of this call's
								// questions.
								rangeSize = numAddedQuestions[diffInt]++;
							}
							else
							{
								// The range spans the whole existing list, so the new question can
								// land anywhere in it.
								rangeSize = bank.size();
							}
							
							// Math.random() is in [0,1), so newPos runs from 0 to rangeSize, valid
							// for add; with range 3 and 0.9, 0.5 + 2.7 truncates to 3, an append.
							int newPos = (int) (0.5 + ((Math.random()) * rangeSize)); 
							bank.add(newPos, q);						
						}
					}
				} else {
					// TEST mode keeps file order and puts every difficulty into mEasy.
					q.mIndex = mEasy.size();
					mEasy.add(q);
				}
			}
			index++;
		}

		if (mMode != QUESTION_MODE.TEST) {
				saveQuestions();
		}
	}

	public static String[] splitQuestion(String question) {
		
		ArrayList<String> words = new ArrayList<String>();
		// Toggled by each double quote, so commas inside quotes do not split fields.
		boolean notInsideComma = true;

		int start = 0;
		// The loop stops before the last character, which always ends up in the final field;
		// "\"Hi, there\",b" splits into "Hi, there" and "b".
		for (int i = 0; i < question.length()-1; i++) {
			if ((question.charAt(i) == ',') && notInsideComma) {
				words.add(question.substring(start, i));
				start = i + 1;
			} else if (question.charAt(i) == '"') {
				if (notInsideComma) {
					notInsideComma = false;
				} else {
					notInsideComma = true;
				}
			}
		}
		
			words.add(question.substring(start));
		
		for (int i = 0; i < words.size(); i++) {
			String subString = words.get(i) ;
			// Drops the first and last characters of a field that opens with a quote.
			if(subString.startsWith("\"")){
				subString = subString.substring(1,subString.length()-1);
			}
			// Doubled quotes collapse to one, curly quotes become straight ones, the ellipsis
			// character becomes three dots, then the field is trimmed.
			subString = subString.replace("\"\"", "\"" ).replace( '\u2018' , '\'');
			subString = subString.replace( '\u2019' , '\'');
			subString = subString.replace( '\u201c' , '"');
			subString = subString.replace( '\u201d' , '"');
			subString = subString.replace( "\u2026" , "...").trim();
			words.set(i, subString);
		}
		return words.toArray(new String[words.size()]);
	}

	private static int getDifficultyFromString(String stringDiff) {
		// Matching ignores case; anything else returns -1.
		int diffInt = -1;

		if (stringDiff.equalsIgnoreCase("easy")) {
			diffInt = I_EASY;
		} else if (stringDiff.equalsIgnoreCase("medium")) {
			diffInt = I_MEDIUM;
		} else if (stringDiff.equalsIgnoreCase("hard")) {
			diffInt = I_HARD;
		}
		return diffInt;
	}

	public ArrayList<String> readQuestions() {
		ArrayList<String> retStrings = new ArrayList<String>();
		// MainActivity supplies the asset files for this pack, and shouldSkipPack can exclude some
		// of them.
		String[] questionFiles = MainActivity.getQuestionFiles(mPackID);

		for (String questionFile : questionFiles) {
			if (!mContext.shouldSkipPack(questionFile)) {
				readQuestionFile(retStrings, questionFile);
			}
		}
		
		return retStrings;
	}

	private void readQuestionFile(ArrayList<String> retStrings, String questionFile) {

		try (BufferedReader buf = new BufferedReader( new InputStreamReader( mContext.getAssets().open(questionFile)) )) {
			String temp, first_part = null;
			while ((temp = buf.readLine()) != null) {
				// A line without '?' is held and joined with a space to the next, so "What is" and
				// "2+2?,..." become one question; a held line left at end of file is dropped.
				if (first_part != null) {
					temp = first_part + " " + temp;
					first_part = null;
				}

				if (!temp.contains("?")) {
					first_part = temp;
				} else {
					retStrings.add(temp);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Merges one asset file into the existing lists and saves them.
	 */
	public void addQuestions(String questionFile)
	{
		processQuestions(questionFile, ADD_QUESTION_FLAG.ADD_TO_START);
	}
	
	public void removeQuestions(String questionFile)
	{
		processQuestions(questionFile, ADD_QUESTION_FLAG.REMOVE);
	}	
		

	
	private void processQuestions(String questionFile, ADD_QUESTION_FLAG addFlag)
	{
		ArrayList<String> allStrings = new ArrayList<String>();		
		readQuestionFile(allStrings, questionFile);		
		addQuestions(allStrings, addFlag);
	}
	
	public void fillBank() {
		int index;
		
		if(mMode!=QUESTION_MODE.TEST){
			while (mDifficultyBank.size() > 0) {
				ArrayList<Question> toRemove = null;			
				// Difficulties are consumed from the front, emptying mDifficultyBank.
				int diff = mDifficultyBank.remove(0);
				switch (diff) {
				case I_EASY:
					toRemove = mEasy;
					break;
				case I_MEDIUM:
					toRemove = mMedium;
					break;
				case I_HARD:
					toRemove = mHard;
					break;
				default:
					toRemove = mEasy;
					break;
				}

				// A single-subject pack turns off the avoidance of recent subjects.
				Question retQ = getIdealQuestion(toRemove, mContext.isSingleSubject(mPackID));
				// A difficulty with no selectable question adds nothing to this bank.
				if (retQ == null)
					continue;

				// Moving the pick to the end rotates it away from the front: picking A from
				// [A,B,C] gives [B,C,A].
				toRemove.remove(retQ);
				toRemove.add(retQ);
				
				mLastCategories.add(retQ.mSubject);
				if(mLastCategories.size() > NUM_LAST_CATEGORIES )
					mLastCategories.remove(0);
				
                // The first time a question that was picked before is picked again, mRepeated is
                // set and saved and one event is sent, so this happens only once.
                if (!mContext.mSaveData.mRepeated && retQ.mPickedCount > 0) {
                    mContext.mSaveData.mRepeated = true;
                    mContext.saveSettings();

                    Map<String, String> params = new HashMap<String, String>();

                    params.put("total_games_started", "" + mContext.mSaveData.mTotalGames);
                    params.put("question_number", "" + retQ.mIndex);
                    params.put("question_category", "" + getSubjectString(retQ.mSubject));
                    params.put("question_difficulty", "" + getStringFromDifficulty(retQ.mDifficulty));
                    params.put("question_pack", "" + mPackID);

                    mContext.flurryEvent("play_first_repeated_question", params);

                }
				// The pick count is stored in the Question and persisted by the save below.
				retQ.mPickedCount++;
				mQuestionBank.add(retQ);
			}
			saveQuestions();
		}else{
			// TEST mode banks every question in mEasy in order.
			for (index = 0; index < mEasy.size(); index++) {
				mQuestionBank.add(mEasy.get(index));
			}
		}	
	}

	private String getStringFromDifficulty(int difficultyInt) {
		// Any value other than medium or hard, including -1, reports "Easy".
		String difficulty = "Easy";
		switch (difficultyInt) {
		case I_MEDIUM:
			difficulty = "Medium";
			break;
		case I_HARD:
			difficulty = "Hard";
			break;
		}
		return difficulty;
	}

	private String getSubjectString(int subject) {
		// Subject ids outside 0 to 7 give an empty string.
		String s = "";
		switch (subject) {

		case 0:
			s = "Sciencs";
			break;
		case 1:
			s = "Sport";
			break;
		case 2:
			s = "PeopleAndPlaces";
			break;
		case 3:
			s = "Music";
			break;
		case 4:
			s = "General";
			break;
		case 5:
			s = "Entertainment";
			break;
		case 6:
			s = "Movie";
			break;
		case 7:
			s = "TV";
			break;
		}
		return s;
	}

	public int getNumQuestions() {
		return (mEasy.size() + mMedium.size() + mHard.size());
	}

	public Question getQuestionTest(int index) {
		// Returns null for an index outside the bank instead of throwing.
		if (index >= 0 && index < mQuestionBank.size()) {
			return mQuestionBank.get(index);
		} else {
			return null;
		}
	}

	public Question getQuestion() {
		Question q;
		if (mQuestionBank.size() == 0) {
			// If newBank finds no selectable question the bank stays empty and remove(0) throws
			// IndexOutOfBoundsException.
			newBank();
		}
		q = mQuestionBank.remove(0);
	
		String question_category_repeated;
		
		int num_total_games = mContext.mSaveData.mTotalGames;
		// mLastCategories is updated when the bank is filled, so this compares against the
		// subjects of the latest banked picks, which can include this question.
		if(mLastCategories.contains(q.mSubject))
		{
			question_category_repeated = "yes";
		}			
		else
		{
			question_category_repeated = "no";
		}		

		Map<String, String> archiveParams = new HashMap<String, String>();
		
		archiveParams.put("total_games_started", "" + num_total_games);
		archiveParams.put("question_number", "" + q.mIndex);
		String difficulty = getStringFromDifficulty(q.mDifficulty);
		archiveParams.put("question_difficulty", difficulty);

		String category = getSubjectString(q.mSubject);
		archiveParams.put("question_pack", "" + mPackID);
		archiveParams.put("question_category", category);
		archiveParams.put("question_category_repeated", question_category_repeated);
		mContext.flurryEvent("play_question_asked_new_algorithm", archiveParams);
		// Changes the shared Question object, so the replaced text is kept in later saves of the
		// lists.
		q.mQuestion  =q.mQuestion.replace("\"","''");
		return q;
	}

	private Question getIdealQuestion(ArrayList<Question> toRemove,
			boolean isSingleSubject) {
		// Returns the first selectable question outside the recent subjects; failing that, the
		// last selectable one seen in the scan, or null.
		Question retQ = null;

		// prefer a selectable question whose subject wasn't asked recently
		for (int i = 0; i < toRemove.size(); i++) {
			Question candidateQ = toRemove.get(i);

			if (isQuestionSelectable(candidateQ)) {
				retQ = candidateQ;
				
				if(isSingleSubject || !mLastCategories.contains(retQ.mSubject))
				{
					return retQ; 								
				}
			}
				
		}
			
		// Null when no question of this difficulty is selectable at all.
		if (retQ != null)
			MainActivity.DEBUG_VARS.log("Couldn't find a suitable question for " + mMode.toString() + " so will use: " + retQ.mQuestion);
		return retQ;
	}

	public boolean isQuestionOKForMode(Question q, QUESTION_MODE mode){
		boolean ret = true;
		
		// TCIO accepts any question; all other modes, TEST included, apply the length limit.
		if (mode != QUESTION_MODE.TCIO){
			
			if (mode == QUESTION_MODE.FCC)
			{
				// Phrase matching is case-sensitive, so "which of" does not exclude a question.
				for (String word : CHASER_EXCLUDE_PHRASE) {
					if(q.mQuestion.contains(word))
						return false;
				}
			}
			if ((q.mCorrect.length() > MAX_SHORT_ANSWER_LENGTH) || (q.mWrong[0].length() > MAX_SHORT_ANSWER_LENGTH)
					|| (q.mWrong[1].length() > MAX_SHORT_ANSWER_LENGTH)
					|| (q.mWrong[2].length() > MAX_SHORT_ANSWER_LENGTH)) {
				ret = false;
			}
		}
		return ret;
	}
	
	private boolean isQuestionSelectable(Question q){
		boolean ret=false;
			ret=!(isQuestionBanned(q));
			
			if(ret)
			{
				ret = isQuestionOKForMode(q, mMode);
			}								
		
		return ret;
	}

	private boolean isQuestionBanned(Question q){
		boolean ret = false;
		// Matching is by case-sensitive substring in the question, the correct answer or any of
		// the three wrong answers.
		for (String banned : mBannedText) {
			if(q.mQuestion.contains(banned) || q.mCorrect.contains(banned)){
				ret = true;
				break;
			}else{
				for(int i=0; i<3; i++){
					if(q.mWrong[i].contains(banned)){
						ret=true;
						break;
					}
				}
			}
		}

		return ret;
	}

	public void setBank(QUESTION_MODE mode) {
		// Calling with the current mode does nothing, keeping the queued bank.
		if (mMode != mode) {
			QUESTION_MODE oldMode = mMode;
			mMode = mode;
			// TEST mode had put every question into mEasy, so leaving it reloads the graded lists.
			if (oldMode == QUESTION_MODE.TEST) {
				loadQuestions();
			}

			mQuestionBank.clear();
			newBank();
		}
	}

	public void newBank() {
		int[] bankInts;
		int i = 0,j;
		mDifficultyBank.clear();

		boolean isCasualPack = false;

		if (mMode != QUESTION_MODE.TEST) {
			switch (mMode) {
			case CB:
				bankInts = BANK_CB;
				break;
			case TCIO:
				if(isCasualPack)
					bankInts = BANK_CASUAL_TCIO;	
	
				else
					bankInts = BANK_TCIO;
				break;
			case FCP:
				if(isCasualPack)
					bankInts = BANK_CASUAL_FCP;
				else
					bankInts = BANK_FCP;
				break;
			case FCC:
				if(isCasualPack)
					bankInts = BANK_CASUAL_FCC;
				else
					bankInts = BANK_FCC;
				break;
			case TEST:
				bankInts = new int[3];
				bankInts[0] = mEasy.size();
				bankInts[1] = mMedium.size();
				bankInts[2] = mHard.size();								
				break;
			default:
				bankInts = new int[0];
				break;
			}
		
			for (i = 0; i < bankInts[0]; i++) {
				// Inserts at a random position from 0 to the current size, shuffling the
				// difficulties; FCP yields eight entries mixed across the three levels.
				j = (int) (mDifficultyBank.size() * Math.random() + 0.5);
				mDifficultyBank.add(j, I_EASY);
			}
			for (i = 0; i < bankInts[1]; i++) {
				j = (int) (mDifficultyBank.size() * Math.random() + 0.5);
				mDifficultyBank.add(j, I_MEDIUM);
			}
			for (i = 0; i < bankInts[2]; i++) {
				j = (int) (mDifficultyBank.size() * Math.random() + 0.5);
				mDifficultyBank.add(j, I_HARD);
			}
		}else{
			// TEST mode rebuilds from assets; with the mode set, setup puts every question into
			// mEasy unsaved.
			setup();
		}

		fillBank();
	}
	
	public void saveQuestions(){
		// Each call starts its own thread with copies of the lists taken now; the class lock
		// serialises the writes.
		SaveQuestionsThread sqt = new SaveQuestionsThread(mContext);
		sqt.start();
	}
}
