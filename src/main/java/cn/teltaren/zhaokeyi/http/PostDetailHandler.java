/*
 * Parses a single comment object, with its nested author, into a Comment and passes it to a
 * ResultCallback. parsePostDetail runs inside parseResponse. onSuccess and onFailure cast the
 * result to Comment and forward it, or the throwable's text, via the deliver methods. The raw body
 * and any error are also printed to standard output.
 */
package cn.teltaren.zhaokeyi.http;

import android.text.TextUtils;

import cn.teltaren.zhaokeyi.model.Author;
import cn.teltaren.zhaokeyi.model.Comment;

import org.apache.http.Header;
import org.json.JSONObject;

class PostDetailHandler extends com.loopj.android.http.BaseJsonHttpResponseHandler<Object> {

    private final ResultCallback callback;

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response, Object result) {
        deliverPostDetail(statusCode, headers, response, (Comment) result);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String response, Object result) {
        deliverPostDetailError(statusCode, headers, throwable, response, (Comment) result);
    }

    @Override
    protected Object parseResponse(String rawJson, boolean isFailure) throws Throwable {
        return parsePostDetail(rawJson, isFailure);
    }

    public void deliverPostDetailError(int statusCode, Header[] headers, Throwable throwable, String response, Comment comment) {
        System.out.println(throwable.toString());
        callback.onError(throwable.toString());
    }

    public void deliverPostDetail(int statusCode, Header[] headers, String response, Comment comment) {
        callback.onSuccess(comment);
    }

	protected Comment parsePostDetail(String rawJson, boolean isFailure)
			throws Throwable {
    	System.out.println(rawJson);
    	Comment comment = null;
    	JSONObject jsonObject = null;
    	// TextUtils.isEmpty is true for both null and "", so an empty body yields a null Comment,
    	// which still reaches callback.onSuccess on the success path.
    	if(!TextUtils.isEmpty(rawJson)){
    		jsonObject = new JSONObject(rawJson);
    		comment = new Comment();
    		// Every listed key is required: a missing ID, post, content, date, status or author
    		// field throws JSONException out of parseResponse, and no partly filled Comment is
    		// returned.
    		comment.setID(jsonObject.getInt("ID"));
    		comment.setPost(jsonObject.getInt("post"));
    		comment.setContent(jsonObject.getString("content"));
            // The "author" value must be a JSON object holding ID, username, nickname and avatar;
            // it is looked up again for each field.
            Author author = new Author();
            author.setID(jsonObject.getJSONObject("author").getInt("ID"));
            author.setUsername(jsonObject.getJSONObject("author").getString("username"));
            author.setNickname(jsonObject.getJSONObject("author").getString("nickname"));
            author.setAvatar(jsonObject.getJSONObject("author").getString("avatar"));
            comment.setAuthor(author);
            comment.setDate(jsonObject.getString("date"));
            comment.setStatus(jsonObject.getString("status"));
    	}
		return comment;
	}

    PostDetailHandler(ResultCallback callback) {
        super();
        this.callback = callback;
    }
}
