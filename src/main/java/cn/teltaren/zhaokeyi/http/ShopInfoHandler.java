/*
 * Each element of the response array is checked for a "key" field, and only seven known keys copy
 * their "value" into the TeacherInfo. The finished object reaches onSuccess via deliverShopInfo,
 * while failures pass the throwable's text to onError.
 */
package cn.teltaren.zhaokeyi.http;

import cn.teltaren.zhaokeyi.model.TeacherInfo;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds one TeacherInfo from a JSON array of key/value objects. Unlike the list handlers, it
 * takes no encoding.
 */
class ShopInfoHandler extends com.loopj.android.http.BaseJsonHttpResponseHandler<Object> {

    /**
     * Receives the TeacherInfo or the error text.
     */
    private final ResultCallback callback;

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response, Object result) {
        deliverShopInfo(statusCode, headers, response, (TeacherInfo) result);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String response, Object result) {
        deliverShopInfoError(statusCode, headers, throwable, response, (TeacherInfo) result);
    }

    @Override
    protected Object parseResponse(String rawJson, boolean isFailure) throws Throwable {
        return parseShopInfo(rawJson, isFailure);
    }

    public void deliverShopInfoError(int statusCode, Header[] headers, Throwable throwable, String response, TeacherInfo teacherInfo) {
        callback.onError(throwable.toString());
    }

    public void deliverShopInfo(int statusCode, Header[] headers, String response, TeacherInfo teacherInfo) {
        callback.onSuccess(teacherInfo);
    }

    protected TeacherInfo parseShopInfo(String rawJson, boolean isFailure) throws Throwable {
        // The TeacherInfo is created before the loop, so an empty array still yields a non-null
        // object with no fields set.
        TeacherInfo teacherInfo = new TeacherInfo();
        JSONArray jsonArray = new JSONArray(rawJson);
              // Every element must be an object with a string "key", or JSONException aborts the
              // parse. Unknown keys are skipped, and a repeated key overwrites the earlier value:
              // phone A followed by phone B leaves B.
              for(int i = 0; i<jsonArray.length(); i++){
                  JSONObject tempObject = jsonArray.getJSONObject(i);
                  // Keys are compared exactly and case-sensitively. "value" is read only for a
                  // matching key, so an element with a known key but no "value" throws.
                  if ("address".equals(tempObject.getString("key"))) {
                      teacherInfo.setAddress(tempObject.getString("value"));
                  }
                  if ("cert".equals(tempObject.getString("key"))) {
                      teacherInfo.setCert(tempObject.getString("value"));
                  }
                  if ("feature".equals(tempObject.getString("key"))) {
                      teacherInfo.setFeature(tempObject.getString("value"));
                  }
                  if ("mapxy".equals(tempObject.getString("key"))) {
                      teacherInfo.setMapxy(tempObject.getString("value"));
                  }
                  if ("phone".equals(tempObject.getString("key"))) {
                      teacherInfo.setPhone(tempObject.getString("value"));
                  }
                  // The hyphenated keys map to underscore-named setters: score-overall goes to
                  // setScore_overall and score-single to setScore_single.
                  if ("score-overall".equals(tempObject.getString("key"))) {
                      teacherInfo.setScore_overall(tempObject.getString("value"));
                  }
                  if ("score-single".equals(tempObject.getString("key"))) {
                      teacherInfo.setScore_single(tempObject.getString("value"));
                  }
              }

        return teacherInfo;
    }

    ShopInfoHandler(ResultCallback callback) {
        super();
        this.callback = callback;
    }
}
