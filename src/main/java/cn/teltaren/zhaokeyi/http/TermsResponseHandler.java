/*
 * Receives the categories response, rebuilds the TermRegistry lists from it in several passes over
 * the same array, and reports the outcome through the Handler given at construction. The passes
 * must run in order: top-level IDs come first because classification compares against them. Areas
 * and topics must be filled before their children are gathered.
 */
package cn.teltaren.zhaokeyi.http;

import android.os.Handler;
import android.os.Message;

import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.teltaren.zhaokeyi.model.Category;

class TermsResponseHandler extends JsonHttpResponseHandler {
	private final Handler handler;

	TermsResponseHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Each item is parsed inside its own try, so one malformed term is skipped without stopping
	 * the pass.
	 */
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONArray jsonArray) {
		super.onSuccess(statusCode, headers, jsonArray);

		if (statusCode == 200) {
			System.out.println(jsonArray.toString());
			// Clearing here, only once a 200 response has arrived, leaves the previous lists in
			// place until new data replaces them.
			TermRegistry.clearAll();
			for (int i = 0; i < jsonArray.length(); i++) {
				try {
					JSONObject item = jsonArray.getJSONObject(i);
					TermRegistry.recordSpecialId(item);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			for (int i = 0; i < jsonArray.length(); i++) {
				try {
					JSONObject item = jsonArray.getJSONObject(i);
					TermRegistry.classifyTerm(item);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// Makes one full pass over the array for each area, so the work grows as areas times
			// terms: 10 areas and 200 terms mean 2,000 item checks.
			for (Category area : TermRegistry.areas) {
				Map<Category, List<Category>> item = new HashMap<Category, List<Category>>();
				List<Category> children = new ArrayList<Category>();
				for (int i = 0; i < jsonArray.length(); i++) {
					try {
						JSONObject elem = jsonArray.getJSONObject(i);
						TermRegistry.collectAreaChild(elem, area, children);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				item.put(area, children);
				TermRegistry.areaChildren.add(item);
			}
			// Sorting topics by Category's natural order before gathering their children keeps
			// topicChildren entry i aligned with topics.get(i).
			Collections.sort(TermRegistry.topics);
			for (int i = 0; i < TermRegistry.topics.size(); i++) {
				List<Category> child = new ArrayList<Category>();
				for (int j = 0; j < jsonArray.length(); j++) {
					JSONObject elem;
					try {
						elem = jsonArray.getJSONObject(j);
						TermRegistry.collectChildTerms(elem, TermRegistry.topics.get(i), child);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				Collections.sort(child);
				TermRegistry.topicChildren.add(child);
			}
		}

		// This block runs for any success status. Sorting before addDefaultOptions keeps the ID -1
		// entries at index 0.
		Collections.sort(TermRegistry.subjects);
		Collections.sort(TermRegistry.grades);
		Collections.sort(TermRegistry.subjectArts);
		TermRegistry.addDefaultOptions();

		// A what of 0 carries the Integer status code in obj, while onFailure sends a what of 1
		// with a String, so receivers must branch on what before casting obj.
		Message msg = new Message();
		msg.what = 0;
		msg.obj = statusCode;
		handler.sendMessage(msg);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		System.out.println(statusCode + "," + throwable.toString());
		Message msg = new Message();
		msg.what = 1;
		msg.obj = throwable.toString();
		handler.sendMessage(msg);
	}
}
