/*
 * Plain holder that DataBaseHandler maps field by field onto the word tables. It fills every field
 * when reading a table and writes every field when inserting a row.
 */
package com.dalsatia.beans;

/**
 * One word as stored in the antonyms, wordoftheday and favorites tables.
 */
public class WordOfTheDayBean {
	/**
	 * lastwordId is the value getLastWordId reads back from the newest wordoftheday row; a null
	 * field is stored as SQL NULL.
	 */
	private String word, antonyms, synonyms, meaning, hindi, usage, date, lastwordId;

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public String getAntonyms() {
		return antonyms;
	}

	public void setAntonyms(String antonyms) {
		this.antonyms = antonyms;
	}

	public String getSynonyms() {
		return synonyms;
	}

	public void setSynonyms(String synonyms) {
		this.synonyms = synonyms;
	}

	public String getMeaning() {
		return meaning;
	}

	public void setMeaning(String meaning) {
		this.meaning = meaning;
	}

	public String getHindi() {
		return hindi;
	}

	public void setHindi(String hindi) {
		this.hindi = hindi;
	}

	public String getUsage() {
		return usage;
	}

	public void setUsage(String usage) {
		this.usage = usage;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getLastwordId() {
		return lastwordId;
	}

	public void setLastwordId(String lastwordId) {
		this.lastwordId = lastwordId;
	}
}
