/*
 * Parses the posts returned for a tag or topic query into Institution objects through
 * WordpressApi.parsePosts and reports them to a ResultCallback. The library runs parseResponse on
 * the body, then onSuccess or onFailure casts the result back to a list. Each step writes a log
 * line with a fixed prefix to standard output.
 */
package cn.teltaren.zhaokeyi.http;

import com.loopj.android.http.BaseJsonHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;

import cn.teltaren.zhaokeyi.model.Author;
import cn.teltaren.zhaokeyi.model.Institution;

class TopicPostsHandler extends BaseJsonHttpResponseHandler<Object> {

	private final ResultCallback callback;

	TopicPostsHandler(String encoding, ResultCallback callback) {
		super(encoding);
		this.callback = callback;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String response, Object result) {
		handleSuccess(statusCode, headers, response, (List<Institution>) result);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			String response, Object result) {

		handleFailure(statusCode, headers, throwable, response, (List<Institution>) result);
	}

	public void handleFailure(int statusCode, Header[] headers,
			Throwable throwable, String response, List<Institution> result) {
		System.out.println("我的话题：" + throwable.toString());
		// Only the throwable's text reaches the callback; the body and status code are discarded.
		callback.onError(throwable.toString());
	}

	public void handleSuccess(int statusCode, Header[] headers, String model,
			List<Institution> list) {
		// model is the raw response text, logged in full before the parsed list is examined.
		System.out.println("我的话题：" + model.toString());
		// A null list skips the author logging but is still passed to onSuccess.
		if (list != null) {
			for (Institution post : list) {
				Author author = post.getAuthor();
				System.out.println("话题:" + author.getUsername());

			}
		}
		callback.onSuccess(list);

	}

	protected List<Institution> parseTopicPosts(final String jsonString,
			final boolean isFailure) throws Throwable {
		System.out.println("我的话题：");
		return WordpressApi.parsePosts(jsonString);
	}

	@Override
	protected Object parseResponse(String rawJson, boolean isFailure) throws Throwable {
		return parseTopicPosts(rawJson, isFailure);
	}

}
