/*
 * Issues asynchronous HTTP GETs built from Constants URL parts and forwards the outcome to the
 * delegate given at construction. Both request methods share one response handler. On success the
 * body is passed as a string to DataRecived; a failure, or an exception from DataRecived, becomes
 * DataError(-100).
 */
package com.dalsatia.server;

import android.app.Activity;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dalsatia.utilities.Constants;

import cz.msebera.android.httpclient.Header;

public class ServerController {
	ControllerInterface _delegate=null;

	public ServerController(ControllerInterface delegate,Activity context){
		_delegate = delegate;
	}
	AsyncHttpResponseHandler responseHandler =new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
			String response = new String(responseBody);
			// Exceptions thrown by the delegate are caught here, so they do not reach the HTTP
			// client's callback, and are reported to it as an error.
			try {
				_delegate.DataRecived(response);
			} catch (Exception e) {
				e.printStackTrace();
				_delegate.DataError(-100);
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
			// The HTTP status code is dropped, and every failure reports the same -100.
			_delegate.DataError(-100);
		}
	};

	public void getTest(String testnumber){
		AsyncHttpClient httpClient = new AsyncHttpClient();
		// The argument is appended straight to the path: testnumber "3" requests mainURL +
		// testListUrl + "3".
		httpClient.get(Constants.mainURL+Constants.testListUrl+testnumber, null,responseHandler);
	}

	public void getAllAntonyms(String lastid){
		AsyncHttpClient httpClient = new AsyncHttpClient();

		httpClient.get(Constants.mainURL+Constants.allAntonymsUrl+lastid, null,responseHandler);
	}
}
