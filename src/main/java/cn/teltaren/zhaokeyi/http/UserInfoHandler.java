/*
 * Parses a user object into a User, stores it on the application instance and reports it to a
 * ResultCallback. Parse errors are caught and printed rather than thrown, so the success path
 * always delivers a User object, possibly only partly filled. On failure the body is read as a
 * JSON array, and its first object's "message" becomes the error text, with a fixed fallback
 * message when that cannot be read.
 */
package cn.teltaren.zhaokeyi.http;

import cn.teltaren.zhaokeyi.GoodTeacherApplication;
import cn.teltaren.zhaokeyi.model.User;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UserInfoHandler extends com.loopj.android.http.BaseJsonHttpResponseHandler<Object> {

    private final ResultCallback callback;

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response, Object result) {
        deliverUser(statusCode, headers, response, (User) result);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String response, Object result) {
        deliverUserError(statusCode, headers, throwable, response, (User) result);
    }

    @Override
    protected Object parseResponse(String rawJson, boolean isFailure) throws Throwable {
        return parseUser(rawJson, isFailure);
    }

    public void deliverUserError(int statusCode, Header[] headers, Throwable throwable, String response, User user) {
        System.out.println(response);
        JSONArray errArray = null;
        try {
            // A null body, or one that is not a JSON array, leaves errArray null and leads to the
            // fallback message.
            errArray = response == null ? null : new JSONArray(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(errArray != null){
            try {
                // An empty array or a first element without "message" throws here and takes the
                // same fallback message.
                JSONObject jsonObject = errArray.getJSONObject(0);
                callback.onError(jsonObject.getString("message"));
            } catch (JSONException e) {
                System.out.println(e.toString());
                e.printStackTrace();
                callback.onError("亲，网速不给力哦!");
            }
        }else{
            callback.onError("亲，网速不给力哦!");
        }
    }

    public void deliverUser(int statusCode, Header[] headers, String response, User user) {
    	// The user is set on GoodTeacherApplication before the callback runs, so callback code can
    	// already read it from there.
    	GoodTeacherApplication.getInstance().setUser(user);
        callback.onSuccess(user);
    }

    protected User parseUser(String rawJson, boolean isFailure) throws Throwable {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(rawJson);
        } catch (JSONException e) {
            System.out.println(e.toString());
            e.printStackTrace();
        }
        // The User is built even when the body did not parse, which gives a default-valued object
        // instead of null.
        User user = new User();
        if(jsonObject != null){
            try {
                // The fields are set in order inside one try block, so a missing key stops the
                // rest: without "nickname", ID and username are set, but nickname and avatar keep
                // their defaults.
                user.setID(jsonObject.getInt("ID"));
                user.setUsername(jsonObject.getString("username"));
                user.setNickname(jsonObject.getString("nickname"));
                user.setAvatar(jsonObject.getString("avatar"));
            } catch (JSONException e) {
                System.out.println(e.toString());
                e.printStackTrace();
            }
        }
        return user;
    }

    UserInfoHandler(ResultCallback callback) {
        super();
        this.callback = callback;
    }
}
