/*
 * One serializable result row with a name, an amount and the date formatted as dd/MM/yyyy text
 * when the row is created.
 */
package com.zaltatia.chasefree;

import android.text.format.DateFormat;

import java.io.Serializable;
import java.util.Date;

public class IndividualResult implements Serializable
{
	private static final long serialVersionUID = 1L;
    
	public String name;
	public String date;
	public int amount;
	
	public IndividualResult(String t, Date d, int a)
	{
		name = t;
	
		amount = a;
		DateFormat df = new DateFormat();
		date = (String)df.format("dd/MM/yyyy", d);
	}
}
