// Stands for android-async-http's AsyncHttpClient under the shortened name that the app calls;
// every call hands on to loopj 1.4.5.
package com.a.a.a;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

public class b_2 {
	private final AsyncHttpClient client = new AsyncHttpClient();

	/** removeHeader */
	public void b(String header) {
		client.removeHeader(header);
	}

	/** addHeader */
	public void a(String header, String value) {
		client.addHeader(header, value);
	}

	/** setEnableRedirects */
	public void a(boolean enableRedirects, boolean enableRelativeRedirects, boolean enableCircularRedirects) {
		client.setEnableRedirects(enableRedirects, enableRelativeRedirects, enableCircularRedirects);
	}

	/** get */
	public void b(String url, al params, h responseHandler) {
		client.get(url, params, responseHandler);
	}

	/** get */
	public void b(String url, h responseHandler) {
		client.get(url, responseHandler);
	}

	/** get */
	public void b(Context context, String url, Header[] headers, al params, h responseHandler) {
		client.get(context, url, headers, params, responseHandler);
	}

	/** post */
	public void c(String url, al params, h responseHandler) {
		client.post(url, params, responseHandler);
	}

	/** post */
	public void a(Context context, String url, HttpEntity entity, String contentType, h responseHandler) {
		client.post(context, url, entity, contentType, responseHandler);
	}

	/** post */
	public void a(Context context, String url, Header[] headers, HttpEntity entity, String contentType,
			h responseHandler) {
		client.post(context, url, headers, entity, contentType, responseHandler);
	}

	/** put */
	public void b(Context context, String url, HttpEntity entity, String contentType, h responseHandler) {
		client.put(context, url, entity, contentType, responseHandler);
	}
}
