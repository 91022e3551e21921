/*
 * Parses a post-list body into Institution objects through WordpressApi.parsePosts, printing the
 * raw body first, and hands the list to a ResultCallback. onSuccess and onFailure cast the parsed
 * result to List and call the matching deliver method. Success prints every author's username
 * before forwarding, and failure prints the throwable's text and sends it to onError.
 */
package cn.teltaren.zhaokeyi.http;

import cn.teltaren.zhaokeyi.model.Author;
import cn.teltaren.zhaokeyi.model.Institution;

import java.util.List;

import org.apache.http.Header;

class TopicListHandler extends com.loopj.android.http.BaseJsonHttpResponseHandler<Object> {
    
    private final ResultCallback callback;

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response, Object result) {
        deliverTopicList(statusCode, headers, response, (List) result);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String response, Object result) {
        deliverTopicError(statusCode, headers, throwable, response, (List) result);
    }

    @Override
    protected Object parseResponse(String rawJson, boolean isFailure) throws Throwable {
        return parseTopicList(rawJson, isFailure);
    }

    public void deliverTopicError(int statusCode, Header[] headers, Throwable throwable, String response, List<Institution> topics) {
        System.out.println(throwable.toString());
        callback.onError(throwable.toString());
    }

    public void deliverTopicList(int statusCode, Header[] headers, String response, List<Institution> topics) {
        // A null list is forwarded unchanged without logging; non-null entries must each carry an
        // author, since getUsername is called on it directly.
        if (topics != null) {
        	Author author;
            for (Institution topic : topics) {
            	author = topic.getAuthor();
                System.out.println(author.getUsername());
            }
        }
        callback.onSuccess(topics);
    }

    protected List<Institution> parseTopicList(String rawJson, boolean isFailure) throws Throwable {
        System.out.println(rawJson);
        return WordpressApi.parsePosts(rawJson);
    }

    /**
     * The encoding is passed to BaseJsonHttpResponseHandler to decode the response bytes before
     * parsing.
     */
    TopicListHandler(String encoding, ResultCallback callback) {
        super(encoding);
        this.callback = callback;
    }
}
