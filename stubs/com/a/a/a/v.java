// Stands for android-async-http's JsonHttpResponseHandler under the shortened names that the app
// calls: a JSON array body goes to a(int, Header[], JSONArray), a failure to
// a(int, Header[], Throwable, JSONObject) with the body when it is a JSON object. Other bodies
// reach no method of the app, as in loopj, where their defaults only log.
package com.a.a.a;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class v extends h {

	/** onSuccess with a JSON array */
	public void a(int statusCode, Header[] headers, JSONArray response) {
	}

	/** onFailure with a JSON object */
	public void a(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
	}

	@Override
	public final void a(int statusCode, Header[] headers, byte[] responseBody) {
		Object json = null;
		try {
			json = parse(responseBody);
		} catch (JSONException | UnsupportedEncodingException e) {
			// not JSON: nothing the app handles
		}
		if (json instanceof JSONArray) {
			a(statusCode, headers, (JSONArray) json);
		}
	}

	@Override
	public final void a(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		Object json = null;
		try {
			json = parse(responseBody);
		} catch (JSONException | UnsupportedEncodingException e) {
			// reported below without a body
		}
		a(statusCode, headers, error, json instanceof JSONObject ? (JSONObject) json : null);
	}

	private Object parse(byte[] body) throws JSONException, UnsupportedEncodingException {
		if (body == null) {
			return null;
		}
		String text = new String(body, getCharset()).trim();
		return text.isEmpty() ? null : new JSONTokener(text).nextValue();
	}
}
