// Stands for android-async-http's AsyncHttpResponseHandler under the shortened name that the app
// calls: loopj 1.4.5's onSuccess / onFailure hand on to a(...).
package com.a.a.a;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public abstract class h extends AsyncHttpResponseHandler {

	/** onSuccess */
	public abstract void a(int statusCode, Header[] headers, byte[] responseBody);

	/** onFailure */
	public abstract void a(int statusCode, Header[] headers, byte[] responseBody, Throwable error);

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		a(statusCode, headers, responseBody);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		a(statusCode, headers, responseBody, error);
	}
}
