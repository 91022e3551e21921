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
	public void onSuccess(int arg0, Header[] arg1, String arg2, Object arg3) {
		handleSuccess(arg0, arg1, arg2, (List<Tag>) arg3);
	}

	@Override
	public void onFailure(int arg0, Header[] arg1, Throwable arg2,
			String arg3, Object arg4) {
		handleFailure(arg0, arg1, arg2, arg3, (List<Tag>) arg4);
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
			final boolean differentialUpdate) throws Throwable {
		List<Tag> mTagList = new ArrayList<Tag>();
		JSONArray mTagsArray = new JSONArray(jsonString);
		for (int i = 0; i < mTagsArray.length(); i++) {
			Tag mTagItem = new Tag();
			JSONObject mTags= mTagsArray.getJSONObject(i);
			mTagItem.setName(mTags.getString("name"));
			mTagItem.setID(mTags.getInt("ID"));
			mTagItem.setCount(mTags.getInt("count"));
			mTagList.add(mTagItem);

		}
		return mTagList;
	}

	@Override
	protected Object parseResponse(String arg0, boolean arg1) throws Throwable {
		return parseTags(arg0, arg1);
	}

}
