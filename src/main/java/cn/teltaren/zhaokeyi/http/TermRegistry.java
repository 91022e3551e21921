/*
 * Keeps the category terms fetched from the server in static lists shared across the app, grouped
 * by the top-level term each one sits under. Loading is asynchronous: loadTerms starts the
 * request, and TermsResponseHandler then fills the lists in passes. It first calls recordSpecialId
 * to learn the top-level IDs, then classifyTerm to file each term by its parent's ID, then
 * collectAreaChild and collectChildTerms to build the second-level groupings. The lists are
 * complete only after the handler posts its message, and each successful reload clears them first.
 */
package cn.teltaren.zhaokeyi.http;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import cn.teltaren.zhaokeyi.model.Category;

public class TermRegistry {
	public static List<Category> subjects = new ArrayList<Category>();
	public static List<Category> grades = new ArrayList<Category>();
	public static List<Category> topics = new ArrayList<Category>();
	/**
	 * Holds one single-entry map per area, in the same order as areas, mapping that area to its
	 * direct children.
	 */
	public static List<Map<Category, List<Category>>> areaChildren = new ArrayList<Map<Category, List<Category>>>();
	public static List<Category> areas = new ArrayList<Category>();
	public static List<Category> subjectArts = new ArrayList<Category>();
	public static List<Category> userGrades = new ArrayList<Category>();
	/**
	 * Runs parallel to topics: entry i holds the sorted children of topics.get(i), so the two
	 * lists must keep the same order.
	 */
	public static List<List<Category>> topicChildren = new ArrayList<List<Category>>();
	public static List<Category> types = new ArrayList<Category>();

	/** IDs of the top-level terms, filled in by recordSpecialId */
	public static int topicsId, gradeId, subjectId, areaId, subjectArtId, userGradeId, typeId;
	/**
	 * Set when the term named institutionKey is seen; none of the code here uses it to fill a
	 * list.
	 */
	public static int institutionId;
	public static int fallbackId;

	/** Names of the top-level terms */
	public static final String topicsKey = "topics", gradeKey = "grade", subjectKey = "subject", areaKey = "area",
			fallbackKey = "未分类", institutionKey = "institution", subjectArtKey = "subject-art",
			userGradeKey = "user-grade", typeKey = "type";

	/**
	 * Empties every list but leaves the ID fields alone. An ID therefore keeps its earlier value
	 * until recordSpecialId overwrites it, and one whose term is absent from a new response keeps
	 * its old value.
	 */
	public static void clearAll() {
		subjects.clear();
		grades.clear();
		topics.clear();
		areaChildren.clear();
		areas.clear();
		subjectArts.clear();
		userGrades.clear();
		topicChildren.clear();
		types.clear();
	}

	/**
	 * Inserts a preselected catch-all entry with ID -1 at index 0 of grades, subjects and
	 * subjectArts, but not of the other lists. It must run after those lists are sorted, or the
	 * sort could move the entry; each call without clearAll adds another one.
	 */
	public static void addDefaultOptions() {
		Category gradeChoice = new Category();
		gradeChoice.setName("全部");
		gradeChoice.setID(-1);
		gradeChoice.setSelected(true);
		grades.add(0, gradeChoice);

		Category subjectChoice = new Category();
		subjectChoice.setName("全部");
		subjectChoice.setID(-1);
		subjectChoice.setSelected(true);
		subjects.add(0, subjectChoice);

		Category subjectArtChoice = new Category();
		subjectArtChoice.setName("全部");
		subjectArtChoice.setID(-1);
		subjectArtChoice.setSelected(true);
		subjectArts.add(0, subjectArtChoice);
	}

	public static void loadTerms(Handler handler) {
		// Returns at once. The lists are filled later in the response callback, and the Handler
		// receives what 0 on success or what 1 with the error text on failure.
		HttpHelper.get(ApiUrls.categoriesUrl, WordpressApi.newParams(), new TermsResponseHandler(handler));
	}

	/** Records the ID of a top-level term; otherwise looks at the term's parent object */
	static void recordSpecialId(JSONObject root) throws JSONException {
		// Compares the name against each key in turn, and the first match stores the term's ID. A
		// missing name or ID throws JSONException, which the caller catches for each item
		// separately.
		if (institutionKey.equals(root.getString("name"))) {
			institutionId = root.getInt("ID");
		} else if (topicsKey.equals(root.getString("name"))) {
			topicsId = root.getInt("ID");
		} else if (fallbackKey.equals(root.getString("name"))) {
			fallbackId = root.getInt("ID");
		} else if (gradeKey.equals(root.getString("name"))) {
			gradeId = root.getInt("ID");
		} else if (subjectKey.equals(root.getString("name"))) {
			subjectId = root.getInt("ID");
		} else if (areaKey.equals(root.getString("name"))) {
			areaId = root.getInt("ID");
		} else if (subjectArtKey.equals(root.getString("name"))) {
			subjectArtId = root.getInt("ID");
		} else if (typeKey.equals(root.getString("name"))) {
			typeId = root.getInt("ID");
		} else if (userGradeKey.equals(root.getString("name"))) {
			userGradeId = root.getInt("ID");
		} else if (!root.isNull("parent") && root.optInt("parent") == 0) {
			recordSpecialId(root.getJSONObject("parent"));
		}
	}

	/**
	 * Appends root to children when its embedded parent object has the same ID as father. It
	 * copies ID, name and count but not slug, unlike collectChildTerms.
	 */
	static void collectAreaChild(JSONObject root, Category father, List<Category> children) throws JSONException {
		if (areas != null || areas.size() > 0) {
			if (!isRegularTerm(root)) {
				return;
			}
			JSONObject parent = root.getJSONObject("parent");
			int parentID = parent.getInt("ID");
			if (parentID == father.getID()) {
				Category child = new Category();
				child.setID(root.getInt("ID"));
				child.setName(root.getString("name"));
				child.setCount(root.getInt("count"));
				children.add(child);
			}
		}
	}

	/**
	 * Files root into each list whose top-level ID equals its parent's ID. The checks are
	 * independent ifs rather than else-ifs, so one term is added to several lists when top-level
	 * IDs coincide.
	 */
	public static void classifyTerm(JSONObject root) throws JSONException {
		if (!isRegularTerm(root)) {
			return;
		}
		// A regular term is expected to embed its parent as an object; if it does not, this throws
		// and the caller's per-item catch skips the term.
		JSONObject parent = root.getJSONObject("parent");
		int parentID = parent.getInt("ID");

		if (parentID == topicsId) {
			Category child = new Category();
			child.setID(root.getInt("ID"));
			child.setName(root.getString("name"));
			child.setCount(root.getInt("count"));
			child.setSlug(root.getString("slug"));
			topics.add(child);
		}
		// Area entries get no slug, matching the entries collectAreaChild builds.
		if (parentID == areaId) {
			Category child = new Category();
			child.setID(root.getInt("ID"));
			child.setName(root.getString("name"));
			child.setCount(root.getInt("count"));
			areas.add(child);
		}
		if (parentID == subjectId) {
			Category child = new Category();
			child.setID(root.getInt("ID"));
			child.setName(root.getString("name"));
			child.setCount(root.getInt("count"));
			child.setSlug(root.getString("slug"));
			subjects.add(child);
		}
		if (parentID == gradeId) {
			Category child = new Category();
			child.setID(root.getInt("ID"));
			child.setName(root.getString("name"));
			child.setCount(root.getInt("count"));
			child.setSlug(root.getString("slug"));
			grades.add(child);
		}
		if (parentID == subjectArtId) {
			Category child = new Category();
			child.setID(root.getInt("ID"));
			child.setName(root.getString("name"));
			child.setCount(root.getInt("count"));
			child.setSlug(root.getString("slug"));
			subjectArts.add(child);
		}
		if (parentID == userGradeId) {
			Category child = new Category();
			child.setID(root.getInt("ID"));
			child.setName(root.getString("name"));
			child.setCount(root.getInt("count"));
			child.setSlug(root.getString("slug"));
			userGrades.add(child);
		}
		if (parentID == typeId) {
			Category child = new Category();
			child.setID(root.getInt("ID"));
			child.setName(root.getString("name"));
			child.setCount(root.getInt("count"));
			child.setSlug(root.getString("slug"));
			types.add(child);
		}
	}

	/**
	 * Returns false for only six top-level names. Terms named subjectArtKey, userGradeKey or
	 * typeKey count as regular, so they go on to the parent lookup.
	 */
	private static boolean isRegularTerm(JSONObject root) throws JSONException {
		if (institutionKey.equals(root.getString("name"))) {
			return false;
		} else if (topicsKey.equals(root.getString("name"))) {
			return false;
		} else if (fallbackKey.equals(root.getString("name"))) {
			return false;
		} else if (gradeKey.equals(root.getString("name"))) {
			return false;
		} else if (subjectKey.equals(root.getString("name"))) {
			return false;
		} else if (areaKey.equals(root.getString("name"))) {
			return false;
		}
		return true;
	}

	/**
	 * Uses the same parent-ID match as collectAreaChild but also copies the slug. It is declared
	 * to throw Exception, so its caller catches Exception rather than JSONException.
	 */
	public static void collectChildTerms(JSONObject root, Category father, List<Category> children) throws Exception {
		if (!isRegularTerm(root)) {
			return;
		}
		JSONObject parent = root.getJSONObject("parent");
		int parentID = parent.getInt("ID");
		if (parentID == father.getID()) {
			Category child = new Category();
			child.setID(root.getInt("ID"));
			child.setName(root.getString("name"));
			child.setCount(root.getInt("count"));
			child.setSlug(root.getString("slug"));
			children.add(child);
		}
	}
}
