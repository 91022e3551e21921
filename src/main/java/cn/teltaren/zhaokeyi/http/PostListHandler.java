package cn.teltaren.zhaokeyi.http;

import com.loopj.android.http.BaseJsonHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;

import cn.teltaren.zhaokeyi.model.Author;
import cn.teltaren.zhaokeyi.model.Institution;

class PostListHandler extends BaseJsonHttpResponseHandler<Object> {

	private final ResultCallback callback;

	PostListHandler(String encoding, ResultCallback callback) {
		super(encoding);
		this.callback = callback;
	}

	@Override
	public void onSuccess(int arg0, Header[] arg1, String arg2, Object arg3) {
		handleSuccess(arg0, arg1, arg2, (List<Institution>) arg3);
	}

	@Override
	public void onFailure(int arg0, Header[] arg1, Throwable arg2,
			String arg3, Object arg4) {
		handleFailure(arg0, arg1, arg2, arg3, (List<Institution>) arg4);
	}

	public void handleFailure(int statusCode, Header[] headers,
			Throwable throwable, String response, List<Institution> result) {
		System.out.println(throwable.toString());
		callback.onError(throwable.toString());
	}

	public void handleSuccess(int statusCode, Header[] headers, String model,
			List<Institution> list) {
		if (list != null) {
			for (Institution post : list) {
				Author author = post.getAuthor();
				System.out.println(author.getUsername());
			}
		}
		callback.onSuccess(list);
	}

	protected List<Institution> parsePostList(final String jsonString,
			final boolean differentialUpdate) throws Throwable {
		System.out.println(jsonString);
		List<Institution> list = WordpressApi.parsePosts(jsonString);
		return list;
	}

	@Override
	protected Object parseResponse(String arg0, boolean arg1) throws Throwable {
		return parsePostList(arg0, arg1);
	}

}
