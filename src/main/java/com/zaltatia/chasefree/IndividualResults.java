/*
 * Keeps the list of individual results in the app-private file "ind_results" as one serialized
 * ArrayList. The constructor loads it, and a missing or unreadable file is replaced by an empty
 * list that is written at once. addIndividualResult changes only memory, so saveResults must be
 * called to persist. getTable returns a new list ordered by amount, highest first.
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

public class IndividualResults 
{																													
	public ArrayList<IndividualResult> mResults;
	public Context mContext;
    
    private static final String INDIVIDUAL = "ind_results";
                    
    public IndividualResults(Context c) 
    {
    	mContext = c;
        loadResults();    
    }
    
    public void loadResults()
    {

        try (FileInputStream fis = mContext.openFileInput(INDIVIDUAL); // Use openFileInput, this prepends local directory
			ObjectInputStream ois = new ObjectInputStream(fis))
        {
			
			// Unchecked cast; a stream holding another type ends in the catch below.
			mResults = (ArrayList<IndividualResult>) ois.readObject();
        }
        catch (Exception e) 
        {
            // Every failure falls through to setup(), which overwrites the file with an empty
            // list; only a missing file is logged rather than printed.
            if (! (e instanceof FileNotFoundException))
            {
                e.printStackTrace();
            }
            else
            {
            	MainActivity.DEBUG_VARS.log("Initialising Individual Results");
            }
            setup();
        }
                
        // Covers a file that held a serialized null.
        if (mResults == null)
        {
        	setup();
        }
    }    
    
    public void setup()
    {
    	mResults = new ArrayList<IndividualResult>();
    	saveResults();
    }
    
    public void saveResults()
    {
    	try (FileOutputStream fos = mContext.openFileOutput(INDIVIDUAL, Context.MODE_PRIVATE);
			ObjectOutputStream oos = new ObjectOutputStream(fos))
    	{
			oos.writeObject(mResults);
    		
    	}
    	catch (IOException ioe)
    	{
    		// On failure only the stack trace is printed; the in-memory list is kept.
    		ioe.printStackTrace();
    	}    	
    }

    public void addIndividualResult(String name, Date date,int amount)
    {
    	IndividualResult tResult = new IndividualResult(name, date, amount);
    	// Not written to disk until saveResults is called.
    	mResults.add(tResult);
    }    

    public ArrayList<IndividualResult> getTable()
    {
    	// Sorted by amount, highest first.
    	ArrayList<IndividualResult> tReturn = new ArrayList<IndividualResult>();
    	// Insertion sort into a new list: each result goes before the first one with a lower
    	// amount, so equal amounts keep their order, e.g. 5, 9, 5 gives 9, 5, 5.
    	for (int i = 0; i < mResults.size(); i++)
    	{    		
    		IndividualResult t = mResults.get(i);
    		boolean added = false;
    		int size = tReturn.size();
    		for (int j = 0; j < size; j++)
    		{
    			if (!added &&
    				t.amount > tReturn.get(j).amount)
    			{
    				tReturn.add(j, t);
    				added = true;
    			}
    		}
    		if (!added)
    		{
    			tReturn.add(t);
    		}
    	} 
    	
		return tReturn;    	
    }
}
