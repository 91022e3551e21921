/*
 * Reads one image source string out of a media search response and passes it to a ResultCallback.
 * parseResponse calls parseSource on the body. onSuccess or onFailure then casts the result to
 * String and forwards it to handleSuccess or handleFailure.
 */
package cn.teltaren.zhaokeyi.http;

import com.loopj.android.http.BaseJsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class CoverHandler extends BaseJsonHttpResponseHandler<Object> {

	private final ResultCallback callback;

	CoverHandler(ResultCallback callback) {
		this.callback = callback;
	}

	public void handleSuccess(int statusCode, Header[] headers,
			String rawJsonResponse, String object) {
		// The last parameter is the parsed source, not the raw JSON.
		callback.onSuccess(object);
	}

	public void handleFailure(int statusCode, Header[] headers,
			Throwable throwable, String rawJsonData, String errorResponse) {
		System.out.println(throwable.toString());
		callback.onError(throwable.toString());
	}

	protected String parseSource(final String jsonString,
			final boolean isFailure) throws Throwable {
		String source = "";
		System.out.println(jsonString);
		// Only the first array element is read. An empty array makes getJSONObject(0) throw, which
		// ends in onFailure.
		JSONObject jsobject = new JSONArray(jsonString).getJSONObject(0);
		// A first item whose source is missing or null yields the empty string on the success
		// path.
		if (!jsobject.isNull("source")) {
			source = jsobject.getString("source");
		}
		return source;
	}

	@Override
	protected Object parseResponse(String rawJson, boolean isFailure) throws Throwable {
		return parseSource(rawJson, isFailure);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String response,
			Object result) {
		handleSuccess(statusCode, headers, response, (String) result);

	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			String response, Object result) {
		handleFailure(statusCode, headers, throwable, response, (String) result);
	}

}
