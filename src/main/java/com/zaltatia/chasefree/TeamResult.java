/*
 * Holds one team's name and cash amount, with the date stored as a dd/MM/yyyy string, and is
 * Serializable so lists of these can be written to a file.
 */
package com.zaltatia.chasefree;

import android.text.format.DateFormat;

import java.io.Serializable;
import java.util.Date;

public class TeamResult implements Serializable {
	private static final long serialVersionUID = 1L;
	public int amount;
	public String date;
	public String name;
	
	@SuppressWarnings("deprecation")
	public TeamResult(String n, Date d, int cash) {
		name = n;
		amount = cash;
		DateFormat format = new DateFormat();
		date = (String) format.format("dd/MM/yyyy", d);
	}
	
}
