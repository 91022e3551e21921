/*
 * Reads a post's comments. parseResponse turns the body, a JSON array, into Comment objects, and
 * onSuccess or onFailure casts that result and forwards it to a ResultCallback. Unlike the post
 * parser, every field here is optional. A comment that lacks a key keeps the Comment default for
 * it instead of failing the whole list. No encoding is passed to the superclass, so the library's
 * default charset applies.
 */
package cn.teltaren.zhaokeyi.http;

import com.loopj.android.http.BaseJsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import cn.teltaren.zhaokeyi.model.Author;
import cn.teltaren.zhaokeyi.model.Comment;

class CommentListHandler extends BaseJsonHttpResponseHandler<Object> {

	private final ResultCallback callback;

	CommentListHandler(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String response, Object result) {
		handleSuccess(statusCode, headers, response, (List<Comment>) result);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			String response, Object result) {
		handleFailure(statusCode, headers, throwable, response, (List<Comment>) result);
	}

	public void handleFailure(int statusCode, Header[] headers,
			Throwable throwable, String response, List<Comment> result) {
		// On failure the raw response body is preferred as the error message; the throwable's text
		// is used only when there was no body.
		callback.onError(response == null ? throwable.toString() : response);
	}

	public void handleSuccess(int statusCode, Header[] headers, String model,
			List<Comment> result) {
		callback.onSuccess(result);
	}

	protected List<Comment> parseComments(final String jsonString,
			final boolean isFailure) throws Throwable {
		System.out.println(jsonString);
		List<Comment> commentList = new ArrayList<Comment>();
		// The top level must be a JSON array. An object or malformed text throws JSONException,
		// which the library reports through onFailure instead of onSuccess.
		JSONArray mCommentsArray = new JSONArray(jsonString);

		for (int i = 0; i < mCommentsArray.length(); i++) {
			JSONObject mComment = mCommentsArray.getJSONObject(i);
			Comment mCommentItem = new Comment();
			
			// isNull is true both for a missing key and for JSON null, so either case skips the
			// setter. For example, [{"ID":5,"content":"hi"}] gives one Comment with ID 5, content
			// "hi" and no author.
			if (!mComment.isNull("ID")) {
				mCommentItem.setID(mComment.getInt("ID"));
			}
			if (!mComment.isNull("post")) {
				mCommentItem.setPost(mComment.getInt("post"));
			}
			if (!mComment.isNull("content")) {
				mCommentItem.setContent(mComment.getString("content"));
			}
			if (!mComment.isNull("author")) {
				// The Author is created only when the comment has one, and each of its four fields
				// is copied only when present.
				Author mAuthor = new Author();
				if (!mComment.getJSONObject("author").isNull("ID")) {
					mAuthor.setID(mComment.getJSONObject("author")
							.getInt("ID"));
				}
				if (!mComment.getJSONObject("author").isNull("username")) {
					mAuthor.setUsername(mComment.getJSONObject("author")
							.getString("username"));
				}
				if (!mComment.getJSONObject("author").isNull("nickname")) {
					mAuthor.setNickname(mComment.getJSONObject("author")
							.getString("nickname"));
				}
				if (!mComment.getJSONObject("author").isNull("avatar")) {
					mAuthor.setAvatar(mComment.getJSONObject("author")
							.getString("avatar"));
				}
				mCommentItem.setAuthor(mAuthor);
			}
			if (!mComment.isNull("date")) {
				mCommentItem.setDate(mComment.getString("date"));
			}
			commentList.add(mCommentItem);

		}

		return commentList;
	}

	@Override
	protected Object parseResponse(String rawJson, boolean isFailure) throws Throwable {
		return parseComments(rawJson, isFailure);
	}

}
