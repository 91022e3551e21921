/*
 * Collects the "source" string of each object in a JSON array and hands the resulting list, or the
 * throwable's text on failure, to a ResultCallback. parseResponse builds the list, and onSuccess
 * and onFailure cast it to List before calling the deliver methods.
 */
package cn.teltaren.zhaokeyi.http;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class SourceListHandler extends com.loopj.android.http.BaseJsonHttpResponseHandler<Object> {
    
    /**
     * Receives the list of source strings or the error text.
     */
    private final ResultCallback callback;

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response, Object result) {
        deliverSources(statusCode, headers, response, (List) result);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String response, Object result) {
        deliverSourcesError(statusCode, headers, throwable, response, (List) result);
    }

    @Override
    protected Object parseResponse(String rawJson, boolean isFailure) throws Throwable {
        return parseSources(rawJson, isFailure);
    }

    public void deliverSources(int statusCode, Header[] headers, String response, List<String> sources) {
        callback.onSuccess(sources);
    }

    public void deliverSourcesError(int statusCode, Header[] headers, Throwable throwable, String response, List<String> sources) {
        callback.onError(throwable.toString());
    }

    protected List<String> parseSources(String rawJson, boolean isFailure) throws Throwable {
        List<String> sources;
        // A null body gives a null list rather than an empty one, and that null is delivered as a
        // success.
        if (rawJson == null) {
            sources = null;
        }else{
        	sources = new ArrayList<String>();
        	JSONArray jsonArray = new JSONArray(rawJson);
        	// The list follows the array's order and keeps duplicates; each element must be an
        	// object with a "source" key, or JSONException fails the whole response.
        	for (int i = 0; i < jsonArray.length(); i++) {
        		JSONObject jsonObject = jsonArray.getJSONObject(i);
        		sources.add(jsonObject.getString("source"));
			}
        }
        return sources;
    }

    SourceListHandler(ResultCallback callback) {
        super();
        this.callback = callback;
    }
}
