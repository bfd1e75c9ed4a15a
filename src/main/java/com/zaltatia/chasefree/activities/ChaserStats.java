/*
 * Loads and saves statistics for four chasers as one serialized ChaserStatBlock array in a private
 * app file. The constructor loads at once, and any failure leaves a fresh array of four empty
 * blocks, so mChasers is set once construction returns. Changes reach storage only when saveData
 * is called.
 */
package com.zaltatia.chasefree.activities;

import android.content.Context;

import com.zaltatia.chasefree.MainActivity;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Class to represent data for the statistics screen
 *
 */
public class ChaserStats 
{
	private static final String CHASER_STATS = "chaser_stats";
	public ChaserStatBlock[] mChasers;
	public Context c;
	
	public ChaserStats(Context cIn)
	{
		c = cIn;
		loadData();
	}
	
	@SuppressWarnings("resource")
	public void loadData()
	{
		try (FileInputStream fis = 
				 c.openFileInput(CHASER_STATS);
			ObjectInputStream ois = new ObjectInputStream(fis))
		{
			mChasers = (ChaserStatBlock[]) ois.readObject();
		}
		catch (Exception e)
		{
			// A missing file is the expected first-run case and is only logged; any other failure,
			// including a class mismatch in older saved data, prints its trace and also falls back
			// to empty stats.
			if (!(e instanceof FileNotFoundException))
			{
				e.printStackTrace();
			}
			else // assume it doesn't exist yet
			{ 
				MainActivity.DEBUG_VARS.log("Initiliasing Data");
			}
			
			setup();
		}
	}
	
	public void setup()
	{
		mChasers = new ChaserStatBlock[4];
		mChasers[0] = new ChaserStatBlock();
		mChasers[1] = new ChaserStatBlock();
		mChasers[2] = new ChaserStatBlock();
		mChasers[3] = new ChaserStatBlock();
	}
	
	public void saveData()
	{
		// MODE_PRIVATE rewrites the whole file on each save; a write error is printed and the data
		// in memory stays as it was.
		try (FileOutputStream fos= 
				 c.openFileOutput(CHASER_STATS, 
				 Context.MODE_PRIVATE); 
			ObjectOutputStream os = new ObjectOutputStream(fos))
		{
			os.writeObject(mChasers); 
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
		}
	}
}
