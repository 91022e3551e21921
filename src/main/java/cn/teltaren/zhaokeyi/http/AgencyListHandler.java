/*
 * Adapts an HTTP response into a list of Institution objects for a ResultCallback. The library
 * passes the raw body to parseResponse, which delegates to WordpressApi.parsePosts. It then hands
 * the parsed object to onSuccess or onFailure, which cast it to List and call the matching deliver
 * method. The success path prints each author's username before passing the list on, and the
 * failure path reports only the throwable's text.
 */
package cn.teltaren.zhaokeyi.http;

import cn.teltaren.zhaokeyi.model.Author;
import cn.teltaren.zhaokeyi.model.Institution;

import java.util.List;

import org.apache.http.Header;

class AgencyListHandler extends com.loopj.android.http.BaseJsonHttpResponseHandler<Object> {
    
    /**
     * Receives either the parsed list through onSuccess or the throwable's text through onError.
     */
    private final ResultCallback callback;

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response, Object result) {
        deliverAgencyList(statusCode, headers, response, (List) result);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String response, Object result) {
        deliverAgencyError(statusCode, headers, throwable, response, (List) result);
    }

    @Override
    protected Object parseResponse(String rawJson, boolean isFailure) throws Throwable {
        return parseAgencies(rawJson, isFailure);
    }

    public void deliverAgencyError(int statusCode, Header[] headers, Throwable throwable, String response, List<Institution> agencies) {
        callback.onError(throwable.toString());
    }

    public void deliverAgencyList(int statusCode, Header[] headers, String response, List<Institution> agencies) {
        // A null list skips the logging loop but is still passed to onSuccess; each entry's author
        // is dereferenced directly, so entries need a non-null author.
        if (agencies != null) {
            Author author;
            for (Institution agency : agencies) {
                author = agency.getAuthor();
                System.out.println(author.getUsername());
            }
        }
        callback.onSuccess(agencies);
    }

    protected List<Institution> parseAgencies(String rawJson, boolean isFailure) throws Throwable {
    	System.out.println("认证机构:"+rawJson);
    	 return WordpressApi.parsePosts(rawJson);
    }

    AgencyListHandler(String encoding, ResultCallback callback) {
        super(encoding);
        this.callback = callback;
    }
}
