/*
 * Converts a JSON array of post tags into Tag objects and reports them to a ResultCallback.
 * parseResponse runs parseTags on the body. onSuccess or onFailure then casts the result and
 * forwards it unchanged. Failures reach the callback only as the throwable's text.
 */
package cn.teltaren.zhaokeyi.http;

import com.loopj.android.http.BaseJsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import cn.teltaren.zhaokeyi.model.Tag;

class TagListHandler extends BaseJsonHttpResponseHandler<Object> {

	private final ResultCallback callback;

	TagListHandler(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String response, Object result) {
		handleSuccess(statusCode, headers, response, (List<Tag>) result);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			String response, Object result) {
		handleFailure(statusCode, headers, throwable, response, (List<Tag>) result);
	}

	public void handleFailure(int statusCode, Header[] headers,
			Throwable throwable, String response, List<Tag> result) {
		callback.onError(throwable.toString());
	}

	public void handleSuccess(int statusCode, Header[] headers, String model,
			List<Tag> result) {
		callback.onSuccess(result);
	}

	protected List<Tag> parseTags(final String jsonString,
			final boolean isFailure) throws Throwable {
		List<Tag> mTagList = new ArrayList<Tag>();
		JSONArray mTagsArray = new JSONArray(jsonString);
		for (int i = 0; i < mTagsArray.length(); i++) {
			Tag mTagItem = new Tag();
			JSONObject mTags= mTagsArray.getJSONObject(i);
			// name, ID and count are all required, because getString and getInt throw when a key
			// is missing. One incomplete tag therefore fails the whole response and onError is
			// used. getInt also accepts a numeric string, so "count":"3" gives 3.
			mTagItem.setName(mTags.getString("name"));
			mTagItem.setID(mTags.getInt("ID"));
			mTagItem.setCount(mTags.getInt("count"));
			mTagList.add(mTagItem);

		}
		return mTagList;
	}

	@Override
	protected Object parseResponse(String rawJson, boolean isFailure) throws Throwable {
		return parseTags(rawJson, isFailure);
	}

}
