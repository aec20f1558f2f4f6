/*
 * Plain holder the leaderboard code fills from a server reply. ListViewAdapter reads only place,
 * name and score, which are the three fields with getters here.
 */
package com.as.leaderboard_lib.model;

/**
 * One leaderboard row as the score server sends it, with its place in the list.
 */
public class Score {
	/**
	 * Every value, place and score included, is text, so it goes to setText unchanged with no
	 * number formatting.
	 */
	private String no, name, level, score, countryFlag, countryName, profilePic;

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setCountryFlag(String countryFlag) {
		this.countryFlag = countryFlag;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public void setProfilePic(String profilePic) {
		this.profilePic = profilePic;
	}
}
