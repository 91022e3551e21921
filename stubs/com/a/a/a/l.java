// Stands for android-async-http's BaseJsonHttpResponseHandler under the shortened names that the
// app calls: the body, decoded in the handler's charset, is parsed through b(String, isFailure),
// then handed to a(...) on success or failure.
package com.a.a.a;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

public abstract class l extends h {

	public l() {
	}

	public l(String encoding) {
		setCharset(encoding);
	}

	/** parseResponse */
	protected abstract Object b(String rawJsonData, boolean isFailure) throws Throwable;

	/** onSuccess */
	public abstract void a(int statusCode, Header[] headers, String rawJsonResponse, Object response);

	/** onFailure */
	public abstract void a(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
			Object errorResponse);

	@Override
	public final void a(int statusCode, Header[] headers, byte[] responseBody) {
		String raw = text(responseBody);
		Object parsed;
		try {
			parsed = b(raw, false);
		} catch (Throwable t) {
			a(statusCode, headers, t, raw, null);
			return;
		}
		a(statusCode, headers, raw, parsed);
	}

	@Override
	public final void a(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		String raw = text(responseBody);
		Object parsed = null;
		try {
			parsed = b(raw, true);
		} catch (Throwable t) {
			// the failure is reported below, with the body as it came
		}
		a(statusCode, headers, error, raw, parsed);
	}

	private String text(byte[] body) {
		try {
			return body == null ? null : new String(body, getCharset());
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}
}
