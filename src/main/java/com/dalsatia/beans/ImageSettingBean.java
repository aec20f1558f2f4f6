package com.dalsatia.beans;

/**
 * One row of the speed test list: its name and 1 when the test is downloaded, else 0.
 */
public class ImageSettingBean {
	private String item_name;
	private int downloaded_or_not;

	public String getItem_name() {
		return item_name;
	}

	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}

	public int getDownloaded_or_not() {
		return downloaded_or_not;
	}

	public void setDownloaded_or_not(int downloaded_or_not) {
		this.downloaded_or_not = downloaded_or_not;
	}
}
