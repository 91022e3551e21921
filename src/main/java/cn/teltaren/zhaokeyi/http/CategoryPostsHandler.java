/*
 * Turns a JSON array of posts into Institution objects and reports them to a ResultCallback. The
 * library first calls parseResponse on the response body, which delegates to
 * WordpressApi.parsePosts. It then calls onSuccess or onFailure with that parsed object, which is
 * cast back to a list and forwarded to handleSuccess or handleFailure. The encoding given to the
 * constructor goes to the library for decoding the body.
 */
package cn.teltaren.zhaokeyi.http;

import com.loopj.android.http.BaseJsonHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;

import cn.teltaren.zhaokeyi.model.Author;
import cn.teltaren.zhaokeyi.model.Institution;

class CategoryPostsHandler extends BaseJsonHttpResponseHandler<Object> {

	private final ResultCallback callback;

	CategoryPostsHandler(String encoding, ResultCallback callback) {
		super(encoding);
		this.callback = callback;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String response, Object result) {
		// The unchecked cast holds because parseResponse returns the list built by parsePosts, or
		// null when nothing was parsed.
		handleSuccess(statusCode, headers, response, (List<Institution>) result);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			String response, Object result) {
		handleFailure(statusCode, headers, throwable, response, (List<Institution>) result);
	}

	public void handleFailure(int statusCode, Header[] headers,
			Throwable throwable, String response, List<Institution> result) {
		System.out.println(throwable.toString());
		callback.onError(throwable.toString());
	}

	public void handleSuccess(int statusCode, Header[] headers, String model,
			List<Institution> list) {
		// A null list still reaches the callback. parsePosts always sets an author, so getAuthor
		// is not null for its posts.
		if (list != null) {
			for (Institution post : list) {
				Author author = post.getAuthor();
				System.out.println(author.getUsername());
			}
		}
		callback.onSuccess(list);
	}

	protected List<Institution> parseCategoryPosts(final String jsonString,
			final boolean isFailure) throws Throwable {

		// isFailure is ignored, so failure bodies are parsed the same way as successful ones.
		return WordpressApi.parsePosts(jsonString);
	}

	@Override
	protected Object parseResponse(String rawJson, boolean isFailure) throws Throwable {
		return parseCategoryPosts(rawJson, isFailure);
	}

}
