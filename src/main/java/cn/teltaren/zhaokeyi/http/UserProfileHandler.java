/*
 * Parses a user profile into a User, including level and sex read from a nested JSON string, then
 * stores it on the application instance and passes it to a ResultCallback. Parse errors are
 * printed and swallowed, so success always delivers a User object. On failure the first object of
 * a JSON array body supplies its "code" as the error text, and a fixed fallback message is used
 * when that cannot be read.
 */
package cn.teltaren.zhaokeyi.http;

import cn.teltaren.zhaokeyi.GoodTeacherApplication;
import cn.teltaren.zhaokeyi.model.User;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UserProfileHandler extends com.loopj.android.http.BaseJsonHttpResponseHandler<Object> {
    
    private final ResultCallback callback;

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response, Object result) {
        deliverProfile(statusCode, headers, response, (User) result);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String response, Object result) {
        deliverProfileError(statusCode, headers, throwable, response, (User) result);
    }

    @Override
    protected Object parseResponse(String rawJson, boolean isFailure) throws Throwable {
        return parseProfile(rawJson, isFailure);
    }

    public void deliverProfileError(int statusCode, Header[] headers, Throwable throwable, String response, User user) {
        JSONArray errArray = null;
        try {
            // A null body, or one that is not a JSON array, leaves errArray null and falls through
            // to the fallback message.
            errArray = response == null ? null : new JSONArray(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(errArray != null){
            try {
                JSONObject errObj = errArray.getJSONObject(0);
                // The callback gets the "code" value rather than a "message"; an empty array or a
                // missing "code" key throws and leads to the fallback text.
                callback.onError(errObj.getString("code"));
            } catch (JSONException e) {
                System.out.println(e.toString());
                e.printStackTrace();
                callback.onError("亲，网速不给力哦!");
            }
        }else{
            callback.onError("亲，网速不给力哦!");
        }
    }

    public void deliverProfile(int statusCode, Header[] headers, String response, User user) {
    	// The global user is replaced before the callback runs, even when parsing left the User
    	// only partly filled.
    	GoodTeacherApplication.getInstance().setUser(user);
        callback.onSuccess(user);
    }

    protected User parseProfile(String rawJson, boolean isFailure) throws Throwable {
    	System.out.println(rawJson);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(rawJson);
        } catch (JSONException e) {
            System.out.println(e.toString());
            e.printStackTrace();
        }
        // The User exists even if the body was not valid JSON, so the result is never null.
        User user = new User();
        if(jsonObject != null){
            try {
                // Assignments run in order within one try block, so the first missing key ends the
                // rest; for example, a bad "description" still leaves ID, username, nickname and
                // avatar set.
                user.setID(jsonObject.getInt("ID"));
                user.setUsername(jsonObject.getString("username"));
                user.setNickname(jsonObject.getString("nickname"));
                user.setAvatar(jsonObject.getString("avatar"));
                // "description" holds a string that must itself be JSON, with "level" and "sex"
                // keys; a plain-text description throws here and leaves level and sex unset.
                JSONObject description = new JSONObject(jsonObject.getString("description"));
                user.setLevel(description.getString("level"));
                user.setSex(description.getString("sex"));
            } catch (JSONException e) {
                System.out.println(e.toString());
                e.printStackTrace();
            }
        }
        return user;
    }

    UserProfileHandler(ResultCallback callback) {
        super();
        this.callback = callback;
    }
}
