/*
 * Converts a JSON array of attachment objects into Attachment models for a ResultCallback.
 * parseAttachments builds the list inside parseResponse. onSuccess and onFailure cast the result
 * to List and forward either the list or the throwable's text through the deliver methods.
 */
package cn.teltaren.zhaokeyi.http;

import java.util.ArrayList;
import java.util.List;

import cn.teltaren.zhaokeyi.model.Attachment;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class ImageListHandler extends com.loopj.android.http.BaseJsonHttpResponseHandler<Object> {

    /**
     * Receives the Attachment list or the error text; this handler calls the no-argument
     * superclass constructor, so it takes no encoding.
     */
    private final ResultCallback callback;

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response, Object result) {
        deliverImageList(statusCode, headers, response, (List) result);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String response, Object result) {
        deliverImageError(statusCode, headers, throwable, response, (List) result);
    }

    @Override
    protected Object parseResponse(String rawJson, boolean isFailure) throws Throwable {
        return parseAttachments(rawJson, isFailure);
    }

    public void deliverImageError(int statusCode, Header[] headers, Throwable throwable, String response, List<Attachment> attachments) {
        callback.onError(throwable.toString());
    }

    public void deliverImageList(int statusCode, Header[] headers, String response, List<Attachment> attachments) {
        callback.onSuccess(attachments);
    }

    protected List<Attachment> parseAttachments(String rawJson, boolean isFailure) throws Throwable {
        List<Attachment> attachments = new ArrayList<Attachment>();
        // A malformed body or a missing required field (ID, source, attachment_meta with height,
        // width and sizes) throws JSONException out of parseResponse, so one bad element fails the
        // whole list.
        JSONArray jsonArray = new JSONArray(rawJson);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            Attachment tempAttachment = new Attachment();
            tempAttachment.setID(jsonObject.getInt("ID"));
            tempAttachment.setSource(jsonObject.getString("source"));
            tempAttachment.setHeight(jsonObject.getJSONObject("attachment_meta").getInt("height"));
            tempAttachment.setWidth(jsonObject.getJSONObject("attachment_meta").getInt("width"));
                        // isNull is true for an absent key or a JSON null, so each size is
                        // optional. Both sizes write the same thumbnail field, and medium is
                        // applied last, so it wins when both are present: thumbnail a.jpg plus
                        // medium b.jpg leaves b.jpg.
                        if (!jsonObject.getJSONObject("attachment_meta").getJSONObject("sizes").isNull("thumbnail")) {
                            tempAttachment.setThumbnail(jsonObject.getJSONObject("attachment_meta").getJSONObject("sizes").getJSONObject("thumbnail").getString("url"));
                        }
                        if (!jsonObject.getJSONObject("attachment_meta").getJSONObject("sizes").isNull("medium")) {
                            tempAttachment.setThumbnail(jsonObject.getJSONObject("attachment_meta").getJSONObject("sizes").getJSONObject("medium").getString("url"));
                        }
            // Elements keep the order of the JSON array.
            attachments.add(tempAttachment);
        }
        return attachments;
    }

    ImageListHandler(ResultCallback callback) {
        super();
        this.callback = callback;
    }
}
