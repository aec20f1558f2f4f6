/*
 * Wraps DataBaseHandler and ServerController so activities can store and read downloaded tests,
 * their scores, word lists and favourites, and can start server downloads. The single-argument
 * constructor leaves serverController null, so getAllAntonyms and getTest need the constructor
 * that takes a ControllerInterface. That interface is handed to ServerController to receive
 * results. getTest opens a progress dialog that dismissDialog closes later, so dismissDialog needs
 * a prior getTest, since dialog is set only there.
 */
package com.dalsatia.utilities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.dalsatia.beans.SpeedTestBean;
import com.dalsatia.beans.WordOfTheDayBean;
import com.dalsatia.database.DataBaseHandler;
import com.dalsatia.server.ControllerInterface;
import com.dalsatia.server.ServerController;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataAPI {

	
	
	DataBaseHandler dataBaseHandler;
	ServerController serverController;
	ProgressDialog dialog;
	public DataAPI(AppCompatActivity mainActivity)
	{
		dataBaseHandler = new DataBaseHandler(mainActivity);
	}
	
	public DataAPI(Activity activity ,ControllerInterface controllerInterface)
	{
		dataBaseHandler = new DataBaseHandler(activity);
		serverController = new ServerController(controllerInterface, activity);
		
	}
	
	public void insertJson(String jsondata)
	{
		// A new test starts with all four score counters at "0"; updateRightAnswer later
		// overwrites them.
		SpeedTestBean bean = new SpeedTestBean();
		bean.setJSON_DATA(jsondata);
		bean.setATTEMPT_QUESTIONS("0");
		bean.setRIGHT_ANSWER("0");
		bean.setTOTAL_MARKS("0");
		bean.setTOTAL_QUESTION("0");
		
		dataBaseHandler.insertJson(bean);
	}
	
	public int getListCount()
	{
		return dataBaseHandler.getDownloaedTestListSize();
	}
	
	public String getJsonData(String testNo)
	{
		return dataBaseHandler.getJsonData(testNo);
	}
	
	public List<WordOfTheDayBean> getWordOfTheDayList(String tableName)
	{
		return dataBaseHandler.getAllWordOfTheDay_Antonyms_Favorites(tableName);
	}
	
	/**
	 * Expects a JSON array of objects with lowercase keys word, antonyms and hindi. Rows are
	 * inserted as they are read, so with three items where the second lacks hindi, the first is
	 * stored and the second and third are skipped by the catch.
	 */
	public void insertAntonyms(String antonymJson,String tableName)
	{
		String date = Utilities.getCurrentDate();
		JSONArray array;
		try {
			array = new JSONArray(antonymJson);
			
			for(int i=0;i<array.length();i++)
			{
				JSONObject obj = array.getJSONObject(i);
				String word= obj.getString("word");
				String antonyms = obj.getString("antonyms");
				String hindi = obj.getString("hindi");
				WordOfTheDayBean bean = new WordOfTheDayBean();
				bean.setWord(word);
				bean.setAntonyms(antonyms);
				bean.setHindi(hindi);
				bean.setDate(date);
				dataBaseHandler.insertWordOfTheDay_Antonyms_Favorites(bean, tableName);
			}
		
	
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Uses the same parsing as DailyNotification.insertWordOfTheDay, but only stores the bean and
	 * leaves Constants.listofBeans untouched. dailyWord is itself a JSON string, hence the second
	 * parse.
	 */
	public void insertWordOfTheDay(String response,
			String tableName) {
		String date = Utilities.getCurrentDate();
		try {
			JSONObject mainObj = new JSONObject(response);
			String dailyWord = mainObj.getString("dailyWord");
			String lastId = mainObj.getString("LastId");
			JSONObject jsonObj = new JSONObject(dailyWord);

			String word = jsonObj.getString("Word");
			String antonyms = jsonObj.getString("Antonyms");
			String synonyms = jsonObj.getString("Synonyms");
			String meaning = jsonObj.getString("Meaning");
			String hindi = jsonObj.getString("Hindi");
			String usage = jsonObj.getString("Usage");

			WordOfTheDayBean bean = new WordOfTheDayBean();
			bean.setWord(word);
			bean.setAntonyms(antonyms);
			bean.setSynonyms(synonyms);
			bean.setMeaning(meaning);
			bean.setHindi(hindi);

			bean.setUsage(usage);
			bean.setDate(date);
			bean.setLastwordId(lastId);
			
			dataBaseHandler.insertWordOfTheDay_Antonyms_Favorites(bean, tableName);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	 /**
	  * Inserts only when checkWordInFavorites reports the word absent, and returns true only then.
	  * A word already present shows a toast and returns false without writing.
	  */
	 public  boolean saveFavorites(WordOfTheDayBean bean, String tableName, Context c){
		boolean itemAdded = false;
		if(!dataBaseHandler.checkWordInFavorites(bean)){
			dataBaseHandler.insertWordOfTheDay_Antonyms_Favorites(bean,tableName);
			Toast.makeText(c, "Word is Inserted as a Favorites", Toast.LENGTH_SHORT).show();
			itemAdded=true;
		
		}else{
			Toast.makeText(c, "Something Wrong", Toast.LENGTH_SHORT).show();
		}
	 
		
		return itemAdded;
	 }
	 
	 /**
	  * Reports whether the bean is already a favourite, using the same check as saveFavorites.
	  */
	 public boolean getSavedFavorites(WordOfTheDayBean bean, String tableName,Context c){
		 return dataBaseHandler.checkWordInFavorites(bean);
	 }
	
	public String getLastWordId()
	{
		return dataBaseHandler.getLastWordId();
	}
	
	public void getAllAntonyms(String lastId)
	{
		serverController.getAllAntonyms(lastId);
	}
	
	public void getTest(int position,Context c){
		
		// Kept in a field so that dismissDialog can close it later.
		dialog = ProgressDialog.show(c, null, "Test is downloading ...");
		// The position is sent as its decimal string, for example 4 becomes "4".
		serverController.getTest(String.valueOf(position));
	}
	public String checkResult(int position){
		return dataBaseHandler.checkResult(position);
	}
	
	public void dismissDialog(){
		dialog.dismiss();
	}
	
	public String getRightAnswer(int testNo){
		return dataBaseHandler.getRightAnswer(testNo);
	}
	
	public String getAttemptQuestions(int testNo){
		return dataBaseHandler.getAttemptQuestions(testNo);
	}
	
	public String getTotalMarks(int testNo){
		return dataBaseHandler.getTotalMarks(testNo);
	}
	
	public String getTotalQuestion(int testNo){
		return dataBaseHandler.getTotalQuestion(testNo);
	}
	
	public void updateRightAnswer(String testno,String attemptquestion,String rightanswer,String marks,String totalquestions)
	{
		// testno must be numeric: "3" becomes 3, while a non-numeric value throws
		// NumberFormatException before the table is touched.
		dataBaseHandler.updateSpeedTestTable(Integer.valueOf(testno),attemptquestion, rightanswer, marks, totalquestions);
	}
}
