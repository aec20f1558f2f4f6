/*
 * Carries one speed-test row between DataBaseHandler and its callers. insertJson writes all five
 * fields, and updateSpeedTestTable changes the four result fields of an existing row.
 */
package com.dalsatia.beans;

/**
 * One row of the speed test table: the test's JSON and its stored result.
 */
public class SpeedTestBean {
	/**
	 * All values are strings to match the TEXT columns, so counts and marks are kept as text and
	 * parsed by whoever needs numbers.
	 */
	private String JSON_DATA, ATTEMPT_QUESTIONS, RIGHT_ANSWER, TOTAL_MARKS, TOTAL_QUESTION;

	public String getJSON_DATA() {
		return JSON_DATA;
	}

	public void setJSON_DATA(String JSON_DATA) {
		this.JSON_DATA = JSON_DATA;
	}

	public String getATTEMPT_QUESTIONS() {
		return ATTEMPT_QUESTIONS;
	}

	public void setATTEMPT_QUESTIONS(String ATTEMPT_QUESTIONS) {
		this.ATTEMPT_QUESTIONS = ATTEMPT_QUESTIONS;
	}

	public String getRIGHT_ANSWER() {
		return RIGHT_ANSWER;
	}

	public void setRIGHT_ANSWER(String RIGHT_ANSWER) {
		this.RIGHT_ANSWER = RIGHT_ANSWER;
	}

	public String getTOTAL_MARKS() {
		return TOTAL_MARKS;
	}

	public void setTOTAL_MARKS(String TOTAL_MARKS) {
		this.TOTAL_MARKS = TOTAL_MARKS;
	}

	public String getTOTAL_QUESTION() {
		return TOTAL_QUESTION;
	}

	public void setTOTAL_QUESTION(String TOTAL_QUESTION) {
		this.TOTAL_QUESTION = TOTAL_QUESTION;
	}
}
