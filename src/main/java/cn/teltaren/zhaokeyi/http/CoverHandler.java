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
		callback.onSuccess(object);
	}

	public void handleFailure(int statusCode, Header[] headers,
			Throwable throwable, String rawJsonData, String errorResponse) {
		System.out.println(throwable.toString());
		callback.onError(throwable.toString());
	}

	protected String parseSource(final String jsonString,
			final boolean differentialUpdate) throws Throwable {
		String source = "";
		System.out.println(jsonString);
		JSONObject jsobject = new JSONArray(jsonString).getJSONObject(0);
		if (!jsobject.isNull("source")) {
			source = jsobject.getString("source");
		}
		return source;
	}

	@Override
	protected Object parseResponse(String arg0, boolean arg1) throws Throwable {
		return parseSource(arg0, arg1);
	}

	@Override
	public void onSuccess(int arg0, Header[] arg1, String arg2,
			Object arg3) {
		handleSuccess(arg0, arg1, arg2, (String) arg3);

	}

	@Override
	public void onFailure(int arg0, Header[] arg1, Throwable arg2,
			String arg3, Object arg4) {
		handleFailure(arg0, arg1, arg2, arg3, (String) arg4);
	}

}
