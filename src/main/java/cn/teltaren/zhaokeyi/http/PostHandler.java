/*
 * Maps a response holding one comment object into a Comment with an Author and delivers it through
 * a ResultCallback. The result of parsePost in parseResponse goes to onSuccess or onFailure, which
 * cast it to Comment and call deliverPost or deliverPostError. Unlike PostDetailHandler, nothing
 * is printed along the way.
 */
package cn.teltaren.zhaokeyi.http;

import android.text.TextUtils;

import cn.teltaren.zhaokeyi.model.Author;
import cn.teltaren.zhaokeyi.model.Comment;

import org.apache.http.Header;
import org.json.JSONObject;

class PostHandler extends com.loopj.android.http.BaseJsonHttpResponseHandler<Object> {

    private final ResultCallback callback;

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response, Object result) {
        deliverPost(statusCode, headers, response, (Comment) result);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String response, Object result) {
        deliverPostError(statusCode, headers, throwable, response, (Comment) result);
    }

    @Override
    protected Object parseResponse(String rawJson, boolean isFailure) throws Throwable {
        return parsePost(rawJson, isFailure);
    }

    public void deliverPostError(int statusCode, Header[] headers, Throwable throwable, String response, Comment comment) {
        callback.onError(throwable.toString());
    }

    public void deliverPost(int statusCode, Header[] headers, String response, Comment comment) {
        callback.onSuccess(comment);
    }

	protected Comment parsePost(String rawJson, boolean isFailure)
			throws Throwable {
    	Comment comment = null;
    	JSONObject jsonObject = null;
    	// A null or empty body skips parsing and returns null, which is then delivered as a
    	// success result.
    	if(!TextUtils.isEmpty(rawJson)){
    		jsonObject = new JSONObject(rawJson);
    		comment = new Comment();
    		// A missing or mistyped key throws JSONException and aborts the whole parse, so the
    		// library routes it to the failure path instead of this method returning a partial
    		// Comment.
    		comment.setID(jsonObject.getInt("ID"));
    		comment.setPost(jsonObject.getInt("post"));
    		comment.setContent(jsonObject.getString("content"));
            // The author fields come from the nested "author" object, and each of the four fields
            // is required.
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

    PostHandler(ResultCallback callback) {
        super();
        this.callback = callback;
    }
}
