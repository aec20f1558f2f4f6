/*
 * Callback pair receiving either a response body string or an error status.
 */
package com.dalsatia.server;

public interface ControllerInterface {
	public void DataRecived(String json);
	public void DataError(int status);
}
