/*
 * Parsing runs in parseResponse, after which onSuccess or onFailure casts the result to a raw List
 * and calls the matching deliver method. The raw body is printed before parsing, and on failure
 * the throwable's text is printed as well as sent to onError.
 */
package cn.teltaren.zhaokeyi.http;

import cn.teltaren.zhaokeyi.model.Author;
import cn.teltaren.zhaokeyi.model.Institution;

import java.util.List;

import org.apache.http.Header;

/**
 * Turns a post-list response into Institution objects through WordpressApi.parsePosts and passes
 * them to the callback. The encoding goes to the superclass constructor.
 */
class ForumListHandler extends com.loopj.android.http.BaseJsonHttpResponseHandler<Object> {
    
    /**
     * Receives either the parsed list through onSuccess or the throwable's text through onError.
     */
    private final ResultCallback callback;

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response, Object result) {
        deliverForumList(statusCode, headers, response, (List) result);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String response, Object result) {
        deliverForumError(statusCode, headers, throwable, response, (List) result);
    }

    @Override
    protected Object parseResponse(String rawJson, boolean isFailure) throws Throwable {
        return parseForumList(rawJson, isFailure);
    }

    public void deliverForumError(int statusCode, Header[] headers, Throwable throwable, String response, List<Institution> forums) {
        System.out.println(throwable.toString());
        callback.onError(throwable.toString());
    }

    public void deliverForumList(int statusCode, Header[] headers, String response, List<Institution> forums) {
        // A null list skips the username logging but is still passed to onSuccess unchanged; every
        // entry is expected to have a non-null author, because getUsername is called on it
        // directly.
        if (forums != null) {
            Author author;
            for (Institution forum : forums) {
                author = forum.getAuthor();
                System.out.println(author.getUsername());
            }
        }
        callback.onSuccess(forums);
    }

    protected List<Institution> parseForumList(String rawJson, boolean isFailure) throws Throwable {
        System.out.println(rawJson);
        return WordpressApi.parsePosts(rawJson);
    }

    /**
     * The encoding is handed to BaseJsonHttpResponseHandler, which uses it to decode the response
     * bytes into the rawJson string.
     */
    ForumListHandler(String encoding, ResultCallback callback) {
        super(encoding);
        this.callback = callback;
    }
}
