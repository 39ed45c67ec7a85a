package com.cylevio.bean;

/**
 * Result of deleting or renaming a bookmark.
 */
public class DelAUp {

	private int status;

	public int getStatus() {
		return status;
	}
}
