/*
 * Wraps one SQLite file through SQLiteOpenHelper, and each method opens the readable or writable
 * database on demand instead of keeping a handle. The word methods take the table name from the
 * caller, so one insert and one list routine serve all three word tables. Speed-test lookups match
 * the caller's test number against the autoincrement id, so test n is found only if it was the
 * n-th row inserted. Every single-value speed-test read goes through getSpeedTestValue.
 */
package com.dalsatia.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalsatia.beans.SpeedTestBean;
import com.dalsatia.beans.WordOfTheDayBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's database: the word tables antonyms, wordoftheday and favorites, which share one
 * shape, and the speed test table, whose row id is the test number.
 */
public class DataBaseHandler extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "sscantonyms.db";
	/**
	 * onCreate runs only when the database file does not exist yet and onUpgrade does nothing, so
	 * a change to the table definitions reaches only new installs.
	 */
	private static final int DATABASE_VERSION = 1;
	/**
	 * The word methods pass the caller's table name straight to insert and query, so it must be
	 * one of these three names.
	 */
	private static final String[] WORD_TABLES = { "antonyms", "wordoftheday", "favorites" };
	private static final String TABLE_SPEEDTEST = "speedtest";

	private static final String KEY_ID = "id";
	private static final String KEY_WORD = "word";
	private static final String KEY_ANTONYMS = "antonyms";
	private static final String KEY_SYNONYMS = "synonyms";
	private static final String KEY_MEANING = "meaning";
	private static final String KEY_HINDI = "hindi";
	private static final String KEY_USAGE = "usage";
	private static final String KEY_DATE = "date";
	private static final String KEY_LASTWORDID = "lastwordId";

	private static final String KEY_JSON_DATA = "json_data";
	private static final String KEY_ATTEMPT_QUESTIONS = "attempt_questions";
	private static final String KEY_RIGHT_ANSWER = "right_answer";
	private static final String KEY_TOTAL_MARKS = "total_marks";
	private static final String KEY_TOTAL_QUESTION = "total_question";

	public DataBaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Each table gets the same columns. The autoincrement id records insertion order, which
		// the list and last-word queries sort on.
		for (String table : WORD_TABLES) {
			db.execSQL("CREATE TABLE " + table + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ KEY_WORD + " TEXT, " + KEY_ANTONYMS + " TEXT, " + KEY_SYNONYMS + " TEXT, "
					+ KEY_MEANING + " TEXT, " + KEY_HINDI + " TEXT, " + KEY_USAGE + " TEXT, "
					+ KEY_DATE + " TEXT, " + KEY_LASTWORDID + " TEXT)");
		}
		// The first test inserted gets id 1, the second id 2, and so on; these ids are the test
		// numbers the lookups below take.
		db.execSQL("CREATE TABLE " + TABLE_SPEEDTEST + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ KEY_JSON_DATA + " TEXT, " + KEY_ATTEMPT_QUESTIONS + " TEXT, " + KEY_RIGHT_ANSWER + " TEXT, "
				+ KEY_TOTAL_MARKS + " TEXT, " + KEY_TOTAL_QUESTION + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Each call appends a new row and nothing checks for an existing word, so the same bean
	 * inserted twice gives two rows unless the caller checks first, for favorites with
	 * checkWordInFavorites.
	 */
	public void insertWordOfTheDay_Antonyms_Favorites(WordOfTheDayBean bean, String tableName) {
		ContentValues values = new ContentValues();
		values.put(KEY_WORD, bean.getWord());
		values.put(KEY_ANTONYMS, bean.getAntonyms());
		values.put(KEY_SYNONYMS, bean.getSynonyms());
		values.put(KEY_MEANING, bean.getMeaning());
		values.put(KEY_HINDI, bean.getHindi());
		values.put(KEY_USAGE, bean.getUsage());
		values.put(KEY_DATE, bean.getDate());
		values.put(KEY_LASTWORDID, bean.getLastwordId());
		getWritableDatabase().insert(tableName, null, values);
	}

	public List<WordOfTheDayBean> getAllWordOfTheDay_Antonyms_Favorites(String tableName) {
		List<WordOfTheDayBean> list = new ArrayList<WordOfTheDayBean>();
		// Ordering by id returns rows in insertion order; an empty table yields an empty list, not
		// null.
		Cursor cursor = getReadableDatabase().query(tableName, null, null, null, null, null, KEY_ID);
		while (cursor.moveToNext()) {
			WordOfTheDayBean bean = new WordOfTheDayBean();
			bean.setWord(cursor.getString(cursor.getColumnIndex(KEY_WORD)));
			bean.setAntonyms(cursor.getString(cursor.getColumnIndex(KEY_ANTONYMS)));
			bean.setSynonyms(cursor.getString(cursor.getColumnIndex(KEY_SYNONYMS)));
			bean.setMeaning(cursor.getString(cursor.getColumnIndex(KEY_MEANING)));
			bean.setHindi(cursor.getString(cursor.getColumnIndex(KEY_HINDI)));
			bean.setUsage(cursor.getString(cursor.getColumnIndex(KEY_USAGE)));
			bean.setDate(cursor.getString(cursor.getColumnIndex(KEY_DATE)));
			bean.setLastwordId(cursor.getString(cursor.getColumnIndex(KEY_LASTWORDID)));
			list.add(bean);
		}
		cursor.close();
		return list;
	}

	public boolean checkWordInFavorites(WordOfTheDayBean bean) {
		// The match is exact on the word text under SQLite's default binary comparison, so a
		// difference in case or spacing counts as another word. Only the id is fetched because
		// only the row count matters.
		Cursor cursor = getReadableDatabase().query("favorites", new String[] { KEY_ID },
				KEY_WORD + " = ?", new String[] { bean.getWord() }, null, null, null);
		boolean present = cursor.getCount() > 0;
		cursor.close();
		return present;
	}

	/**
	 * The server id of the newest stored daily word, or "0" when none is stored.
	 */
	public String getLastWordId() {
		// Descending id with a limit of 1 picks the most recently inserted daily word, so the
		// result depends on insertion order, not on the date column.
		Cursor cursor = getReadableDatabase().query("wordoftheday", new String[] { KEY_LASTWORDID },
				null, null, null, null, KEY_ID + " DESC", "1");
		// A stored row whose lastwordId is NULL gives null here rather than "0".
		String lastId = cursor.moveToFirst() ? cursor.getString(0) : "0";
		cursor.close();
		return lastId;
	}

	public void insertJson(SpeedTestBean bean) {
		ContentValues values = new ContentValues();
		values.put(KEY_JSON_DATA, bean.getJSON_DATA());
		values.put(KEY_ATTEMPT_QUESTIONS, bean.getATTEMPT_QUESTIONS());
		values.put(KEY_RIGHT_ANSWER, bean.getRIGHT_ANSWER());
		values.put(KEY_TOTAL_MARKS, bean.getTOTAL_MARKS());
		values.put(KEY_TOTAL_QUESTION, bean.getTOTAL_QUESTION());
		// The new row's id becomes the test number every lookup below uses.
		getWritableDatabase().insert(TABLE_SPEEDTEST, null, values);
	}

	/**
	 * With ids 1 to n this count is also the highest test number; only the id column is requested
	 * because only the row count is needed.
	 */
	public int getDownloaedTestListSize() {
		Cursor cursor = getReadableDatabase().query(TABLE_SPEEDTEST, new String[] { KEY_ID },
				null, null, null, null, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	/**
	 * Unlike the other lookups, this one takes the test number as a string and passes it as the id
	 * argument unchanged.
	 */
	public String getJsonData(String testNo) {
		return getSpeedTestValue(KEY_JSON_DATA, testNo);
	}

	/**
	 * "0" until a result is stored for the test: its total question count.
	 */
	public String checkResult(int testNo) {
		// Returns whatever insertJson or updateSpeedTestTable last put in the total_question
		// column, and "0" only when the test has no row.
		return getTotalQuestion(testNo);
	}

	public String getRightAnswer(int testNo) {
		return getSpeedTestValue(KEY_RIGHT_ANSWER, String.valueOf(testNo));
	}

	public String getAttemptQuestions(int testNo) {
		return getSpeedTestValue(KEY_ATTEMPT_QUESTIONS, String.valueOf(testNo));
	}

	public String getTotalMarks(int testNo) {
		return getSpeedTestValue(KEY_TOTAL_MARKS, String.valueOf(testNo));
	}

	public String getTotalQuestion(int testNo) {
		return getSpeedTestValue(KEY_TOTAL_QUESTION, String.valueOf(testNo));
	}

	public void updateSpeedTestTable(int testNo, String attemptQuestions, String rightAnswer,
			String totalMarks, String totalQuestion) {
		ContentValues values = new ContentValues();
		values.put(KEY_ATTEMPT_QUESTIONS, attemptQuestions);
		values.put(KEY_RIGHT_ANSWER, rightAnswer);
		values.put(KEY_TOTAL_MARKS, totalMarks);
		values.put(KEY_TOTAL_QUESTION, totalQuestion);
		// Overwrites the four result columns of one test and leaves its JSON untouched; a test
		// number with no row updates nothing and raises no error.
		getWritableDatabase().update(TABLE_SPEEDTEST, values, KEY_ID + " = ?",
				new String[] { String.valueOf(testNo) });
	}

	/**
	 * Selects one column of the row whose id equals testNo; a NULL cell comes back as null.
	 */
	private String getSpeedTestValue(String column, String testNo) {
		Cursor cursor = getReadableDatabase().query(TABLE_SPEEDTEST, new String[] { column },
				KEY_ID + " = ?", new String[] { testNo }, null, null, null);
		// A missing row gives "0", so a caller cannot tell an absent test from a stored "0".
		String value = cursor.moveToFirst() ? cursor.getString(0) : "0";
		cursor.close();
		return value;
	}
}
