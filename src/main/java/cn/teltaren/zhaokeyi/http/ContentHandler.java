/*
 * Extracts the "content" string from the first object of a JSON array response and passes it to a
 * ResultCallback. parseResponse runs parseContent, and onSuccess and onFailure cast the result to
 * String before calling the deliver methods, which forward either the content or the throwable's
 * text.
 */
package cn.teltaren.zhaokeyi.http;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class ContentHandler extends com.loopj.android.http.BaseJsonHttpResponseHandler<Object> {
    
    private final ResultCallback callback;

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response, Object result) {
        deliverContent(statusCode, headers, response, (String) result);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String response, Object result) {
        deliverContentError(statusCode, headers, throwable, response, (String) result);
    }

    @Override
    protected Object parseResponse(String rawJson, boolean isFailure) throws Throwable {
        return parseContent(rawJson, isFailure);
    }

    public void deliverContentError(int statusCode, Header[] headers, Throwable throwable, String response, String content) {
        callback.onError(throwable.toString());
    }

    public void deliverContent(int statusCode, Header[] headers, String response, String content) {
        callback.onSuccess(content);
    }

    protected String parseContent(String rawJson, boolean isFailure) throws Throwable {
        // A null body yields null content, which still reaches callback.onSuccess on the success
        // path.
        if (rawJson == null) {
            return null;
        }else{
        	// Only element 0 is read and later elements are ignored; an empty array or a missing
        	// "content" key throws JSONException out of parseResponse, so the library handles it
        	// rather than this method.
        	JSONArray jsonArray = new JSONArray(rawJson);
        	JSONObject jsonObject = jsonArray.getJSONObject(0);
        	return jsonObject.getString("content");
        }
    }

    ContentHandler(ResultCallback callback) {
        super();
        this.callback = callback;
    }
}
