/*
 * Holds one game entry read from a JSON object: getString throws JSONException when a key is
 * missing, and the link is read from the key named by MainActivity.lowerStoreName.
 */
package com.zaltatia.chasefree;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreGame implements Serializable 
{  
    private static final long serialVersionUID = 1L;
	public String name,version,imageURL,imageLoURL,link;
    public boolean isNew = true;
   
    MoreGame(JSONObject game) throws JSONException
    {
        this.name =  game.getString("name");
        this.version = game.getString("version");
        this.imageURL = game.getString("image");
        this.imageLoURL = game.getString("image-lo");
        this.link = game.getString(MainActivity.lowerStoreName);
    }
 
    //Compares this object with other, if different version number returns true (newer)
    public boolean isNewVersion(MoreGame other)
    {
        // A plain string comparison, so any difference, even an older version string, counts as
        // new.
        return !(this.version.equals(other.version));
    }
    
    @Override
    public String toString() {
    	return "name:" + name + " version:" + version + " imageURL:" + imageURL + " imageLoURL:" + imageLoURL + " link:" + link;
    }
}
