/*
 * Holds app-wide static values: server path fragments that are appended to mainURL, JSON and
 * SharedPreferences key names, and mutable state passed between screens and the daily notification
 * receiver. None of the fields is final, so any class can reassign them. For example, listofBeans
 * is swapped for a new list after each parsed word of the day.
 */
package com.dalsatia.utilities;

import com.dalsatia.beans.WordOfTheDayBean;

import java.util.List;

public class Constants {

	
	public static String mainURL = "http://app.example/SscMain"; // main domain url
	
	/**
	 * Each path ends with its query parameter name, so callers append the id, as in mainURL +
	 * wordOfTheDayUrl + lastId.
	 */
	public static String testListUrl = "/AntonymsTest?clientKey=YOUR_CLIENT_KEY&testId="; // for test
	
	public static String wordOfTheDayUrl = "/GetDailyWords?clientKey=YOUR_CLIENT_KEY&lastId="; //For Word of the day
	
	public static String allAntonymsUrl = "/GetAntonyms?clientKey=YOUR_CLIENT_KEY&lastId="; // for all antonyms
	
	public static String Email_Address = "/JobHunter";
	
	//For Antonyms
	public static String Antonym_Word = "antonym";
	public static String Synonym = "synonyms";
	public static String Meaning = "meaning";
	public static String Antonyms = "antonyms";
	public static String Word = "word"; 
	public static String Usage = "usage";
	public static String Hindi = "hindi";
	
	public static boolean comingfromFavorites = false;
	
	public static String SharedPreferences = "sharedpreferences";
	public static String isAppFirst = "isappfirst";
	public static String DownloadedTestSize = "counttestsize";
	public static String TestNo = "testno";
	
	public static List<WordOfTheDayBean> listofBeans;
	public static  WordOfTheDayBean theDayBean;
	
	public static int NotifID = 2;
	/**
	 * 24*60*60*1000 is 86,400,000 ms, which is one day.
	 */
	public static long notificationTime = 24*60*60*1000;
	public static String LastTime = "lasttime";
	public static String LastTimeforTestDownload = "lastTimeforTestDownload";
	public static boolean comefromNotification = false;
	
	public static String Position = "position";
	
	public static int adsCounter = 0;
	
	public static String fullAd_Id = "YOUR_FULL_AD_ID";// Id Of AdMob Full Page Ads
	public static String bannerAd_Id = "YOUR_BANNER_AD_ID"; // Id Of AdMob Banner Ads

	
}
