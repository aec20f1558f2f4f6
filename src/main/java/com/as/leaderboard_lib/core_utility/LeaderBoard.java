/*
 * Loads leaderboard settings, decides when a score is worth submitting, and turns server JSON into
 * Score lists. Init must run first: it stores the Context that SaveScore later uses for
 * preferences, takes the user ID from the device, clears the cached lists in Constants and copies
 * recognized configuration keys into Constants. SaveScore throttles submissions with values kept
 * in the "LB" shared preferences, and JsonParser records totals, rank and the caller's own entry
 * in Constants for the period its caller names.
 */
package com.as.leaderboard_lib.core_utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.as.leaderboard_lib.model.Score;
import com.as.leaderboard_lib.server.SaveScore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaderBoard {
	
	 /**
	  * Assigned only by Init; SaveScore dereferences it, so SaveScore called before Init fails
	  * with a NullPointerException.
	  */
	 static Context _context;
	 
	 public static void Init(Context context)
	 {
		 Constants.Value_UserId=Sm_utility.getDeviceID(context);
		 Constants.dataList_all.clear();
		 Constants.dataList_saven.clear();
		 Constants.dataList_today.clear();
		 _context=context;
			try {
	    		
	    		// read the comma-separated key=value pairs of the bundled configuration
	    		BufferedReader br = new BufferedReader(new InputStreamReader(context.getClass().getResourceAsStream("/res/raw/leaderboard_configuration.txt")));
	    		String jsonString = Sm_utility.ReadBigStringIn(br);
	    		// The text is split on commas and each piece on "=", so an entry such as
	    		// "Limit=10" sets Value_Limit to "10"; each piece must hold "=" and a value, keys
	    		// match ignoring case but are not trimmed, unknown keys are skipped, and a
	    		// repeated key keeps its last value.
	    		String []parser=jsonString.split(",");
	    		for(int i=0;i<parser.length;i++)
	    		{
	    			String []parameter=parser[i].split("=");
	    			
	    			if(parameter[0].equalsIgnoreCase(Constants.Tag_GameId))
	    			{
	    				Constants.Value_GameId=parameter[1];
	    			}
	    			else if(parameter[0].equalsIgnoreCase(Constants.Tag_Limit))
	    			{
	    				Constants.Value_Limit=parameter[1];
	    			}
	    			else if(parameter[0].equalsIgnoreCase(Constants.Tag_TimePeriod))
	    			{
	    				Constants.Value_TimePeriod=parameter[1];
	    			}
	    			else if(parameter[0].equalsIgnoreCase(Constants.Tag_LBType))
	    			{
	    				Constants.Value_LBType=parameter[1];
	    			}
	    			else if(parameter[0].equalsIgnoreCase(Constants.Tag_Order))
	    			{
	    				Constants.Value_Order=parameter[1];
	    			}
	    			else if(parameter[0].equalsIgnoreCase(Constants.Tag_PId))
	    			{
	    				Constants.Value_PId=parameter[1];
	    			}
	    			else if(parameter[0].equalsIgnoreCase(Constants.Tag_Comment))
	    			{
	    				Constants.Value_Comment=parameter[1];
	    			}
	    			else if(parameter[0].equalsIgnoreCase(Constants.Tag_LastId))
	    			{
	    				Constants.Value_LastId=parameter[1];
	    			}
	    			
	    		}
	    		
	    		
	    	
	    		
	    	
			} catch (IOException e) {
	    		// A read failure only prints the trace, so values copied before it stay and the
	    		// rest keep their previous contents.
	    		e.printStackTrace();
			} 
			
	 }
	 
	 public static void SaveScore(String Level, String score)
	 {
		 System.out.println("level save==1="+Level);
		  // One day: 24 * 60 * 60 * 1000 = 86,400,000 ms.
		  long dt = (long) 24*60*60*1000;// in miliseconds
		  long timeMillis = System.currentTimeMillis();	 
		  SharedPreferences prefs=_context.getSharedPreferences("LB", Context.MODE_PRIVATE);
		  // A missing name or "N/A" in any letter case is sent as the literal text "null".
		  String name=prefs.getString("name", null);
		  if(name==null)
			  name="null";
		  else if(name.equalsIgnoreCase("N/A"))
			  name="null";
		  
		  // The timestamp is stored once for all levels while the best score is stored per level,
		  // so a send on any level restarts the one-day wait for every level.
		  long time=prefs.getLong("oldTime", 0);
		  long oldScore=prefs.getLong("oldScore"+Level, 0);
		  // parseLong throws NumberFormatException on non-numeric text, and nothing here catches
		  // it.
		  long Score=Long.parseLong(score);
		  // send on first save, on a better score, or once a day has passed
		  if(time==0 || Score>oldScore || (timeMillis-time)>=dt)
		  {
			  
			  // Example: level 3 stored 500 and the last send was 23 hours ago; 400 is skipped,
			  // 600 is sent, and 400 is sent once 24 hours pass, after which 400 overwrites the
			  // stored 500.
			  new SaveScore().execute(name,score,Level);
			  prefs=_context.getSharedPreferences("LB", Context.MODE_PRIVATE);
			  SharedPreferences.Editor preEd=prefs.edit();
			  preEd.putLong("oldTime", timeMillis);
			  preEd.putLong("oldScore"+Level,Score);
			  preEd.commit(); 
			  System.out.println("i m here--valid request");

		  }
		  else
			  System.out.println("i m here--invalid request");
		 
	 }
	 
	 
	 /**
	  * Returns the entries in response order; null json gives an empty list, and a JSONException
	  * stops parsing and returns the entries built so far, possibly after the totals were already
	  * written.
	  */
	 public static List<Score> JsonParser(String json, String timePeriod) {

	  List<Score> scoreList = new ArrayList<Score>();

	  System.out.println("response" + json);

	  if (json != null) {
	   try {
	    JSONObject jsonRootObject = new JSONObject(json);

	    // "all" and "seven" select their own fields; any other period string, such as "today",
	    // updates the today fields.
	    if (timePeriod.equals("all")) {
	     Constants.totalUsers_all = jsonRootObject.getInt("totalUsers");
	     Constants.yourPosition_all = (jsonRootObject.has("userPosition")) ? jsonRootObject
       .getInt("userPosition") : 0;
	     

	    } else if (timePeriod.equals("seven")) {
	     Constants.totalUsers_saven = jsonRootObject
	       .getInt("totalUsers");
	     Constants.yourPosition_saven = (jsonRootObject.has("userPosition")) ? jsonRootObject
	       .getInt("userPosition") : 0;

	    } else {
	      Constants.totalUsers_today = jsonRootObject
	       .getInt("totalUsers");
	     Constants.yourPosition_today = (jsonRootObject.has("userPosition")) ? jsonRootObject
	       .getInt("userPosition") : 0;

	    }

	    // Get the JSON Array node
	    JSONArray jsonArray = jsonRootObject.getJSONArray("score");
	    Score score;
	    // Build a Score for each entry of the jsonArray
	    for (int i = 0; i < jsonArray.length(); i++) {
	     score = new Score();
	     JSONObject jsonObject = jsonArray.getJSONObject(i);

	     // The number is the entry's position in the array plus one, so the first entry gets "1"
	     // whatever rank the server holds.
	     score.setNo(String.valueOf(i + 1));
	     score.setName(jsonObject.getString("name"));
	     score.setLevel(jsonObject.getString("level"));
	     score.setScore(jsonObject.getString("score"));
	     score.setCountryFlag(jsonObject.getString("countryFlage"));
	     score.setCountryName(jsonObject.getString("countryName"));
	     score.setProfilePic(jsonObject.getString("profilePic"));

	     scoreList.add(score);
	    }

	    // The caller's own entry is optional; the keys read inside it, including "countryFlage",
	    // must all be present or the JSONException ends parsing.
	    if (jsonRootObject.has("userdata")) {
	     if (timePeriod.equals("all")) {
	      Constants.User_pic_all = jsonRootObject.getJSONObject(
	        "userdata").getString("profilePic");
	      Constants.User_score_all = jsonRootObject.getJSONObject(
	        "userdata").getString("score");
	      Constants.User_name_all = jsonRootObject.getJSONObject(
	        "userdata").getString("name");
	      Constants.User_flag_all = jsonRootObject.getJSONObject(
	        "userdata").getString("countryFlage");
	      Constants.User_level_all = jsonRootObject.getJSONObject("userdata").getString("level");

	     } else if (timePeriod.equals("seven")) {
	      Constants.User_pic_seven = jsonRootObject.getJSONObject(
	        "userdata").getString("profilePic");
	      Constants.User_score_seven = jsonRootObject.getJSONObject(
	        "userdata").getString("score");
	      Constants.User_name_seven = jsonRootObject.getJSONObject(
	        "userdata").getString("name");
	      Constants.User_flag_seven = jsonRootObject.getJSONObject(
	        "userdata").getString("countryFlage");
	      Constants.User_level_seven = jsonRootObject.getJSONObject("userdata").getString("level");

	     } else {
	      Constants.User_pic_today = jsonRootObject.getJSONObject(
	        "userdata").getString("profilePic");
	      Constants.User_score_today = jsonRootObject.getJSONObject(
	        "userdata").getString("score");
	      Constants.User_name_today = jsonRootObject.getJSONObject(
	        "userdata").getString("name");
	      Constants.User_flag_today = jsonRootObject.getJSONObject(
	        "userdata").getString("countryFlage");
	      Constants.User_level_today = jsonRootObject.getJSONObject("userdata").getString("level");

	     }
	    }

	   } catch (JSONException e) {
	    e.printStackTrace();
	   }
	  }
	  return scoreList;
	 } // End of Json Parser

	  
	 
}
