/*
 * Handles the HTTP response that reports the current user, turning it into a User or an error text
 * for a ResultCallback. parseResponse delegates to parseUser, which returns null, so the response
 * objects cast to User in onSuccess and onFailure are null. The real work happens on the failure
 * path. A 302 body is read as the user's JSON, stored in the application singleton and passed to
 * onSuccess. Any other body is read as an array of error objects whose first "code" goes to
 * onError. A missing or unreadable body reports the network message.
 */
package cn.teltaren.zhaokeyi.http;

import cn.teltaren.zhaokeyi.GoodTeacherApplication;
import cn.teltaren.zhaokeyi.model.User;

import com.loopj.android.http.BaseJsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CurrentUserHandler extends BaseJsonHttpResponseHandler<Object> {
	
	/**
	 * Receives either the parsed User or an error text; it is used as a raw type, so onSuccess
	 * accepts the User as a plain object.
	 */
	private final ResultCallback callback;

    CurrentUserHandler(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Object parseResponse(String rawJson, boolean isFailure) throws Throwable {
        // Both callbacks below receive whatever this returns, cast to User.
        return parseUser(rawJson, isFailure);
    }

    protected User parseUser(String rawJsonData, boolean isFailure) throws Throwable {
        return null;
    }

    /**
     * Success responses end here with no callback, so only handleFailure notifies the callback.
     */
    public void handleSuccess(int statusCode, Header[] headers, String rawJsonResponse,
            User response) {

    }

    /**
     * 302 响应体为当前用户信息，其余响应体为错误码数组
     */
    public void handleFailure(int statusCode, Header[] headers, Throwable throwable,
            String rawJsonData, User errorResponse) {
        // A null body means no response text arrived, which is reported as a connectivity problem.
        if (rawJsonData == null) {
        	callback.onError("亲，网速不给力哦!");
            return;
        }else {
        	System.out.println(rawJsonData);
        	// A 302 arrives through the failure path, but its body is the logged-in user's data.
        	if (statusCode==302) {
        		JSONObject jsonObj = null;
        		try {
        			jsonObj = new JSONObject(rawJsonData);
        		} catch (JSONException e) {
        			System.out.println(e.toString());
        			e.printStackTrace();
        		}
        		
        		// The User is created even when parsing fails, and the callback still gets it.
        		// Fields set before the first JSONException are kept: a body lacking "avatar"
        		// leaves avatar, level and sex unset but keeps ID, username and nickname.
        		User user = new User();
        		if (jsonObj!=null) {
        			try {
        				user.setID(jsonObj.getInt("ID"));
        				user.setUsername(jsonObj.getString("username"));
        				user.setNickname(jsonObj.getString("nickname"));
        				user.setAvatar(jsonObj.getString("avatar"));
        				// "description" holds JSON text inside a string field, so it is parsed a
        				// second time to read level and sex.
        				JSONObject description = new JSONObject(jsonObj.getString("description"));
        				user.setLevel(description.getString("level"));
        				user.setSex(description.getString("sex"));
        				
        			} catch (JSONException e) {
        				System.out.println(e.toString());
        				e.printStackTrace();
        			}
        			
        		}
        		// The user is stored globally before notifying the callback, so callback code can
        		// already read it from the application.
        		GoodTeacherApplication.getInstance().setUser(user);
        		callback.onSuccess(user);
				
				return;
			}
        	
        	// Other bodies are expected to look like [{"code": ...}], and only the first element's
        	// code is reported.
        	JSONArray errArray = null;
    		try {
    			errArray = new JSONArray(rawJsonData);
    		} catch (JSONException e) {
    			e.printStackTrace();
    		}
    		if (errArray!=null) {
    			try {
    				// If the array is empty or its first element has no "code", the exception is
    				// printed and the network message is reported.
    				JSONObject jsonObj = errArray.getJSONObject(0);
					callback.onError(jsonObj.getString("code"));
					return;
				} catch (JSONException e) {
					System.out.println(e.toString());
					e.printStackTrace();
					callback.onError("亲，网速不给力哦!");
				}
			}else {
				// A body that is not a JSON array also reports the network message.
				callback.onError("亲，网速不给力哦!");
	            return;
			}
        }
        
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonData,
            Object response) {
        handleSuccess(statusCode, headers, rawJsonData, (User) response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
            String rawJsonData, Object errorResponse) {
        handleFailure(statusCode, headers, throwable, rawJsonData, (User) errorResponse);
    }

}
