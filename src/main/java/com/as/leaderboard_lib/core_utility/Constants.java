/*
 * Holds process-wide mutable state as plain static fields: request parameter names paired with
 * their current values, the server base address, and per-period leaderboard results.
 * LeaderBoard.Init fills most Value_ fields and clears the three score lists,
 * LeaderBoard.JsonParser writes the totals, positions and User_ fields for the period it parses,
 * and HandleRequestedUrls reads tags and values to build requests. Nothing synchronizes access, so
 * every reader sees whatever was last assigned.
 */
package com.as.leaderboard_lib.core_utility;

import com.as.leaderboard_lib.model.Score;

import java.util.ArrayList;
import java.util.List;

public class Constants {
	
	/**
	 * Totals and the caller's rank for each period, set by JsonParser from "totalUsers" and
	 * "userPosition"; a position of 0 means the response had no position.
	 */
	public static int totalUsers_all = 0;
	public static String main_level;
	public static int yourPosition_all = 0;
	public static int totalUsers_saven = 0;
	public static int yourPosition_saven = 0;
	public static int totalUsers_today = 0;
	public static int yourPosition_today = 0;
	
	
	/**
	 * The caller's own entry for each period, copied from the response's "userdata" object; a
	 * response without it leaves these unchanged, so they can still hold an earlier parse.
	 */
	public static String User_pic_all;
	public static String User_score_all;
	public static String User_name_all;
	public static String User_flag_all;
	public static String User_level_all;
	// for seven day time period
	public static String User_pic_seven;
	public static String User_score_seven;
	public static String User_name_seven;
	public static String User_flag_seven;
	public static String User_level_seven;
	
	//for today time period
	public static String User_pic_today;
	public static String User_score_today;
	public static String User_name_today;
	public static String User_flag_today;
	public static String User_level_today;
	
	// Flag images
	public static final String Image_flagList="flagList";
	
	// Flag Size
	public static final int flagSize_list=32;

	
	
	// Query parameters
	
	public static final String Tag_GameId="GameId";
	/**
	 * Each Tag_ string is the parameter name sent to the server, and the Value_ field beside it
	 * holds the value to send, empty until code assigns it.
	 */
	public static String Value_GameId="";
	
	public static final String Tag_UserId="UserId";
	public static String Value_UserId="";
	
	public static final String Tag_Level="Level";
	public static String Value_Level="";
	
	public static final String Tag_Score="Score";
	public static String Value_Score="";
	
	public static final String Tag_Name="Name";
	public static String Value_Name="";
	
	public static final String Tag_Limit="Limit";
	public static String Value_Limit="";
	
	public static final String Tag_TimePeriod="TimePeriod";
	public static String Value_TimePeriod="";
	
	public static final String Tag_LBType="LBType";
	public static String Value_LBType="";
	
	public static final String Tag_Order="Order";
	public static String Value_Order="";
	
	public static final String Tag_PId="PId";
	public static String Value_PId="";
	
	public static final String Tag_Comment="Comment";
	public static String Value_Comment="";
	
	public static final String Tag_LastId="LastId";
	public static String Value_LastId="";
	
	public static String baseUrl="http://www.scoreserver.example/AS-LeaderBoard/";
	public static int index = 1;
	public static List<Score> dataList_all = new ArrayList<Score>();
	public static List<Score> dataList_saven = new ArrayList<Score>();
	public static List<Score> dataList_today = new ArrayList<Score>();
	
	


}
