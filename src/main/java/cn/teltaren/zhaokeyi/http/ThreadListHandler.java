/*
 * Turns a post-list body into Institution objects via WordpressApi.parsePosts and delivers them to
 * a ResultCallback. The library passes the parsed result to onSuccess or onFailure, which cast it
 * to List. Success prints each author's username and forwards the list, while failure prints and
 * forwards the throwable's text. Unlike ForumListHandler and TopicListHandler, the raw body is not
 * printed.
 */
package cn.teltaren.zhaokeyi.http;

import cn.teltaren.zhaokeyi.model.Author;
import cn.teltaren.zhaokeyi.model.Institution;

import java.util.List;

import org.apache.http.Header;

class ThreadListHandler extends com.loopj.android.http.BaseJsonHttpResponseHandler<Object> {
    
    private final ResultCallback callback;

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response, Object result) {
        deliverThreadList(statusCode, headers, response, (List) result);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String response, Object result) {
        deliverThreadError(statusCode, headers, throwable, response, (List) result);
    }

    @Override
    protected Object parseResponse(String rawJson, boolean isFailure) throws Throwable {
        return parseThreadList(rawJson, isFailure);
    }

    public void deliverThreadError(int statusCode, Header[] headers, Throwable throwable, String response, List<Institution> threads) {
        System.out.println(throwable.toString());
        callback.onError(throwable.toString());
    }

    public void deliverThreadList(int statusCode, Header[] headers, String response, List<Institution> threads) {
        // A null list bypasses the logging loop and is still delivered; each entry's author is
        // dereferenced, so entries need a non-null author.
        if (threads != null) {
            Author author;
            for (Institution thread : threads) {
                author = thread.getAuthor();
                System.out.println(author.getUsername());
            }
        }
        callback.onSuccess(threads);
    }

    protected List<Institution> parseThreadList(String rawJson, boolean isFailure) throws Throwable {
    	return WordpressApi.parsePosts(rawJson);
    }

    /**
     * The encoding goes to the superclass, which uses it to decode response bytes into rawJson.
     */
    ThreadListHandler(String encoding, ResultCallback callback) {
        super(encoding);
        this.callback = callback;
    }
}
