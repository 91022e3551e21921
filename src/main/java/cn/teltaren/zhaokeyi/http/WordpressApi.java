/*
 * Static entry points for the app's remote calls to the site's JSON API. Each method builds a URL
 * from BASE_URL plus a path, and list queries also build a fresh RequestParams of filter[...]
 * keys. The request then goes to HttpHelper with a handler that parses the body and reports to the
 * caller's ResultCallback. Writes send a JSON body wrapped in a UTF-8 StringEntity. Only
 * fetchCover, registerUser and fetchCurrentUser call HttpHelper.setBasicAuth; no other method sets
 * credentials itself.
 */
package cn.teltaren.zhaokeyi.http;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.teltaren.zhaokeyi.model.Attachment;
import cn.teltaren.zhaokeyi.model.Author;
import cn.teltaren.zhaokeyi.model.Category;
import cn.teltaren.zhaokeyi.model.Comment;
import cn.teltaren.zhaokeyi.model.Institution;
import cn.teltaren.zhaokeyi.model.Tag;
import cn.teltaren.zhaokeyi.model.TeacherInfo;
import cn.teltaren.zhaokeyi.model.User;

public class WordpressApi {

	/**
	 * BASE_URL ends in a slash and the paths below start without one, so they are concatenated
	 * directly.
	 */
	private static final String BASE_URL = "https://edu-portal.example/wp-json/";
	private static final String URL_POSTS = "posts";
	private static final String URL_COMMENTS = "comments";
	private static final String URL_USERS = "users";
	private static final String URL_MEDIA = "media";
	private static final String URL_TAXONOMIES_TAGS = "taxonomies/post_tag/terms";
	private static final String URL_METADATA = "meta";
	/**
	 * FILTER_POSTS_PER_PAGE and FILTER_OFFSET page a list together; the offset counts posts, not
	 * pages.
	 */
	private static final String FILTER_POSTS_PER_PAGE = "filter[posts_per_page]";
	private static final String FILTER_VALUE = "filter[s]";
	/**
	 * The trailing [] lets the key repeat. Callers pass numeric category IDs, one value per
	 * category, so a post has to be in all of them.
	 */
	private static final String FILTER_CATEGORY_NAME = "filter[category__and][]";
	/**
	 * Repeated once per tag in fetchPostsByTags, so posts with any of the listed tags match.
	 */
	private static final String FILTER_TAG_ID = "filter[tag__in][]";
	private static final String FILTER_OFFSET = "filter[offset]";
	private static final String FILTER_TAG = "filter[tag]";
	private static final String FILTER_CATEGORY_ID = "filter[cat]";
	/**
	 * Handed unchanged to HttpHelper.setBasicAuth by fetchCover; DESCRIPTION_BASE is used the same
	 * way by registerUser.
	 */
	private static final String AUTH_BASE = "Z3Vlc3Q6ODg4QGVub3RR";
	private static final String DESCRIPTION_BASE = "YXBwYWRtaW46UXRvbmVAODg4K214ZjE5ODQwNzI4TVhG";

	private static final String FILTER_DETAIL = "filter[post_parent]";
	/**
	 * Used as a query key as it stands, with the value "parent", only in fetchPostMedia.
	 */
	private static final String FILTER_ONTAXT = "ontext";

	/**
	 * A new RequestParams per call keeps the filters of one request out of the next.
	 */
	public static RequestParams newParams() {
		return new RequestParams();
	}

	public static void fetchCover(final ResultCallback<String> callback) {
		HttpHelper.setBasicAuth(AUTH_BASE);
		RequestParams params = newParams();
		// Searches media for a single item matching the fixed term; CoverHandler then takes the
		// source of the first result.
		params.put(FILTER_VALUE, "appcover");
		params.put(FILTER_POSTS_PER_PAGE, "1");
		String url = BASE_URL + URL_MEDIA;
		HttpHelper.get(url, params, new CoverHandler(callback));
	}

	public static void loadUrl(String url, Context context) {
		// Plain GET of a full URL with no query. The response goes to a ByteCacheHandler bound to
		// the given context.
		HttpHelper.get(url, new ByteCacheHandler(context));
	}

	public static void registerUser(Context context,
			final ResultCallback<User> callback, String userName,
			String nickName, String password, Category level, String sex) {
		HttpHelper.setBasicAuth(DESCRIPTION_BASE);
		// description is serialised to a JSON string and stored as a string field of the user
		// object, not as a nested object.
		JSONObject description = new JSONObject();
		try {
			description.put("level", level.getName());
			description.put("sex", sex);
		} catch (JSONException e1) {

			// A JSONException is only printed, and the request goes ahead with the fields set
			// before it.
			e1.printStackTrace();
		}
		JSONObject user = new JSONObject();
		try {
			user.put("username", userName);
			user.put("nickname", nickName);
			user.put("password", password);
			// The email is the username plus a fixed domain suffix, so each username maps to one
			// address.
			user.put("email", userName + "@edu-portal.example");
			user.put("description", description.toString());

		} catch (JSONException e) {

			e.printStackTrace();
		}
		StringEntity jsonparams = null;
		try {
			// The explicit UTF-8 charset keeps non-ASCII usernames and nicknames intact in the
			// body.
			jsonparams = new StringEntity(user.toString(), "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		String url = BASE_URL + URL_USERS;
		// POSTs the JSON to the users collection; UserInfoHandler reports the outcome to the
		// callback.
		HttpHelper.postJson(context, url, jsonparams, new UserInfoHandler(
				callback));
	}

	public static void postComment(Context context,
			final ResultCallback<Comment> callback, int postId, String content,
			String userId) {
		// The body is {"comment_content": content, "user_id": userId}, with userId sent as a
		// string.
		JSONObject comment = new JSONObject();
		try {
			comment.put("comment_content", content);
			comment.put("user_id", userId);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		String body = comment.toString();
		System.out.println(body);
		StringEntity jsonparams = null;
		try {
			jsonparams = new StringEntity(body, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// For postId 42 this gives BASE_URL + "posts/42/comments/".
		String url = BASE_URL + URL_POSTS + "/" + postId + "/"
				+ URL_COMMENTS + "/";
		HttpHelper.postJson(context, url, jsonparams,
				new PostHandler(callback));
	}

	public static void updateUser(Context context,
			final ResultCallback<User> callback, String nickname, String pwd,
			int id, String level, String sex) {

		// Only one field is sent: the nickname, else the password, else the description
		JSONObject user = new JSONObject();
		try {
			// TextUtils.isEmpty treats null and "" alike. Nickname "" with pwd "x" sends only
			// {"password":"x"}, and when both are empty only the description is sent.
			if (!TextUtils.isEmpty(nickname)) {
				user.put("nickname", nickname);
			} else if (!TextUtils.isEmpty(pwd)) {
				user.put("password", pwd);
			} else {
				// As in registerUser the description is a JSON string, but level here is already a
				// string rather than a Category.
				JSONObject description = new JSONObject();
				description.put("level", level);
				description.put("sex", sex);
				user.put("description", description.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity jsonparams = null;
		try {
			jsonparams = new StringEntity(user.toString(), "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// PUT to a single user; id 7 gives BASE_URL + "users/7/".
		String url = BASE_URL + URL_USERS + "/" + id + "/";
		HttpHelper.putJson(context, url, jsonparams, new UserProfileHandler(
				callback));

	}

	public static void fetchArticleCovers(
			final ResultCallback<List<String>> callback) {
		RequestParams params = newParams();
		// Up to five media items matching the fixed term, reported by SourceListHandler as a list
		// of strings.
		params.put(FILTER_VALUE, "artcover");
		params.put(FILTER_POSTS_PER_PAGE, "5");
		String url = BASE_URL + URL_MEDIA;
		HttpHelper.get(url, params, new SourceListHandler(callback));
	}

	public static void fetchBanners(
			final ResultCallback<List<Institution>> callback) {
		RequestParams params = newParams();
		// The first five posts tagged BANNER, always from offset 0, parsed by TopicListHandler.
		params.put(FILTER_TAG, "BANNER");
		params.put(FILTER_POSTS_PER_PAGE, "5");
		params.put(FILTER_OFFSET, "0");

		String url = BASE_URL + URL_POSTS;
		HttpHelper.get(url, params, new TopicListHandler("UTF-8", callback));
	}

	/**
	 * Same body and URL as postComment; only the response handler differs, PostDetailHandler
	 * instead of PostHandler.
	 */
	public static void replyComment(Context context,
			final ResultCallback<Comment> callback, int postId, String content,
			String userId) {

		JSONObject comment = new JSONObject();
		try {
			comment.put("comment_content", content);
			comment.put("user_id", userId);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		String body = comment.toString();
		System.out.println(body);
		StringEntity jsonparams = null;
		try {
			jsonparams = new StringEntity(body, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		String url = BASE_URL + URL_POSTS + "/" + postId + "/"
				+ URL_COMMENTS + "/";
		HttpHelper.postJson(context, url, jsonparams,
				new PostDetailHandler(callback));
	}

	public static void fetchCurrentUser(final ResultCallback<User> callback,
			String authToken) {
		// Uses the caller's token instead of either built-in value. The authenticated user's
		// profile is then read from users/me with no query parameters.
		HttpHelper.setBasicAuth(authToken);
		HttpHelper.setOptions(false);
		String url = BASE_URL + URL_USERS + "/me";
		HttpHelper.get(url, null, new CurrentUserHandler(callback));
	}

	public static void fetchTags(final ResultCallback<List<Tag>> callback) {
		// Tag terms come from the taxonomy endpoint; the empty RequestParams sends no filters.
		String url = BASE_URL + URL_TAXONOMIES_TAGS;
		HttpHelper.get(url, newParams(), new TagListHandler(callback));
	}

	public static void fetchHotTopics(
			final ResultCallback<List<Institution>> callback, int pageTotal, int start) {
		RequestParams params = newParams();
		// Selects posts carrying the fixed hot-topic tag. pageTotal 10 with start 20 returns posts
		// 21 to 30.
		params.put(FILTER_TAG, "热门话题");
		params.put(FILTER_POSTS_PER_PAGE, pageTotal + "");
		params.put(FILTER_OFFSET, start + "");
		System.out.println(params.toString());
		String url = BASE_URL + URL_POSTS;
		HttpHelper.get(url, params, new PostListHandler("UTF-8", callback));
	}

	public static void fetchPostsByTags(
			final ResultCallback<List<Institution>> callback, Set<Tag> tags,
			int pageTotal, int start) {

		RequestParams params = newParams();
		// add appends a value under the repeated key, so tags with IDs 3 and 8 send tag__in[]=3
		// and tag__in[]=8. A null or empty set falls back to the topics category from
		// TermRegistry.
		if (tags != null && tags.size() > 0) {
			for (Iterator<Tag> t = tags.iterator(); t.hasNext();) {
				Tag tag = t.next();
				params.add(FILTER_TAG_ID, tag.getID() + "");
			}
		} else {
			params.put(FILTER_CATEGORY_ID, TermRegistry.topicsId + "");
		}
		params.put(FILTER_POSTS_PER_PAGE, pageTotal + "");
		params.put(FILTER_OFFSET, start + "");

		System.out.println(params.toString());
		String url = BASE_URL + URL_POSTS;
		HttpHelper.get(url, params, new TopicPostsHandler("UTF-8", callback));

	}

	public static void fetchPostsByCategory(
			final ResultCallback<List<Institution>> callback, int category,
			int pageTotal, int start) {
		RequestParams params = newParams();
		// Filters by one category ID only, paged by pageTotal and start.
		params.put(FILTER_CATEGORY_ID, category + "");
		params.put(FILTER_POSTS_PER_PAGE, pageTotal + "");
		params.put(FILTER_OFFSET, start + "");
		String url = BASE_URL + URL_POSTS;
		HttpHelper.get(url, params, new CategoryPostsHandler("UTF-8", callback));
	}

	/**
	 * Builds one Institution per array element. Top-level fields, the author's fields and
	 * comment_counts.total_comments are read with getInt, getString and getJSONObject, which throw
	 * when a key is missing. One incomplete post therefore fails the whole list with
	 * JSONException. Only featured_image, its sizes and terms are optional.
	 */
	static List<Institution> parsePosts(String content) throws JSONException {
		List<Institution> mPostList = new ArrayList<>();
		JSONArray mPostsArray = new JSONArray(content);
		for (int i = 0; i < mPostsArray.length(); i++) {
			Institution mPostItem = new Institution();
			JSONObject mPost = mPostsArray.getJSONObject(i);
			mPostItem.setID(mPost.getInt("ID"));
			mPostItem.setTitle(mPost.getString("title"));
			mPostItem.setComment_status(mPost.getString("comment_status"));
			mPostItem.setContent(mPost.getString("content"));
			mPostItem.setDate(mPost.getString("date"));
			mPostItem.setExcerpt(mPost.getString("excerpt"));
			mPostItem.setLink(mPost.getString("link"));

			Author mAuthor = new Author();
			JSONObject mAuthorJSON = mPost.getJSONObject("author");
			mAuthor.setID(mAuthorJSON.getInt("ID"));
			mAuthor.setUsername(mAuthorJSON.getString("username"));
			mAuthor.setNickname(mAuthorJSON.getString("nickname"));
			mAuthor.setAvatar(mAuthorJSON.getString("avatar"));
			mPostItem.setAuthor(mAuthor);

			Attachment mFeatured_image = new Attachment();
			// A post without a featured image keeps an empty attachment.
			if (!mPost.isNull("featured_image")) {
				JSONObject mFeatured_imageJSON = mPost
						.getJSONObject("featured_image");
				mFeatured_image.setSource(mFeatured_imageJSON.getString("source"));
				mFeatured_image.setID(mFeatured_imageJSON.getInt("ID"));
				// Height and width come from attachment_meta, which has to exist once a featured
				// image is present.
				mFeatured_image.setHeight(mFeatured_imageJSON.getJSONObject(
						"attachment_meta").getInt("height"));
				mFeatured_image.setWidth(mFeatured_imageJSON.getJSONObject(
						"attachment_meta").getInt("width"));

				// Each size is optional. A missing thumbnail or medium leaves only that field
				// unset and keeps the rest of the image.
				if (!mFeatured_imageJSON.getJSONObject("attachment_meta")
						.getJSONObject("sizes").isNull("thumbnail")) {
					mFeatured_image.setThumbnail(mFeatured_imageJSON
							.getJSONObject("attachment_meta")
							.getJSONObject("sizes").getJSONObject("thumbnail")
							.getString("url"));
				}

				if (!mFeatured_imageJSON.getJSONObject("attachment_meta")
						.getJSONObject("sizes").isNull("medium")) {
					mFeatured_image.setMedium(mFeatured_imageJSON
							.getJSONObject("attachment_meta")
							.getJSONObject("sizes").getJSONObject("medium")
							.getString("url"));
				}
			}
			mPostItem.setFeatured_image(mFeatured_image);

			// Only presence matters: any non-null post_tag entry sets the flag, whatever tags it
			// lists.
			if (!mPost.isNull("terms")) {
				if (!mPost.getJSONObject("terms").isNull("post_tag")) {
					mPostItem.setPost_tag(true);
				}
			}

			// Teacher
			if (!mPost.isNull("terms")) {
				if (!mPost.getJSONObject("terms").isNull("category")) {
					JSONArray categoryJSON = mPost.getJSONObject("terms")
							.getJSONArray("category");
					for (int j = 0; j < categoryJSON.length(); j++) {
						// The flag is set when any category's name equals the fixed literal;
						// several matches just set it again.
						if ("名师".equals(categoryJSON.getJSONObject(j).get(
								"name")))
							mPostItem.setTeacher(true);
					}

				}

			}

			// total_comments
			mPostItem.setTotal_comments(mPost.getJSONObject("comment_counts")
					.getInt("total_comments"));

			mPostList.add(mPostItem);

		}
		return mPostList;
	}

	public static void fetchComments(
			final ResultCallback<List<Comment>> callback, int postId) {
		// GET of posts/{postId}/comments/ with no query; CommentListHandler treats every comment
		// field as optional.
		String url = BASE_URL + URL_POSTS + "/" + postId + "/"
				+ URL_COMMENTS + "/";
		HttpHelper.get(url, null, new CommentListHandler(callback));
	}

	public static void searchPosts(int cityId, String category, String keyword,
			int pageTotal, int start, final ResultCallback<List<Institution>> callback) {
		RequestParams params = newParams();
		// The optional category and the city ID are both sent under the category__and key, so a
		// search is limited to posts in both. Category "12" with cityId 3 sends 12 and 3; an empty
		// category leaves only the city value.
		if (!TextUtils.isEmpty(category)) {
			params.put(FILTER_CATEGORY_NAME, category);
		}
		params.add(FILTER_CATEGORY_NAME, cityId + "");
		// The keyword becomes the search filter, and ThreadListHandler parses the matching posts.
		params.put(FILTER_VALUE, keyword);
		params.put(FILTER_POSTS_PER_PAGE, pageTotal + "");
		params.put(FILTER_OFFSET, start + "");

		String url = BASE_URL + URL_POSTS;
		HttpHelper.get(url, params, new ThreadListHandler("UTF-8", callback));
	}

	public static void fetchPostsByCategories(
			final ResultCallback<List<Institution>> callback, int parentCategory,
			int pageTotal, int start, Category... categories) {
		RequestParams params = newParams();

		// Null entries and entries with ID -1 are skipped. Categories with IDs 5, null and -1 plus
		// parentCategory 2 send 5 and 2.
		for (int i = 0; i < categories.length; i++) {
			if (categories[i] != null) {
				int category = categories[i].getID();
				if (category != -1) {
					params.add(FILTER_CATEGORY_NAME, category + "");
				}
			}
		}
		params.add(FILTER_CATEGORY_NAME, parentCategory + "");
		params.put(FILTER_POSTS_PER_PAGE, pageTotal + "");
		params.put(FILTER_OFFSET, start + "");
		System.out.println(params.toString());
		String url = BASE_URL + URL_POSTS;
		// AgencyListHandler receives the matching posts.
		HttpHelper.get(url, params,
				new AgencyListHandler("UTF-8", callback));
	}

	public static void fetchPostsByCategoryIds(
			final ResultCallback<List<Institution>> callback, int pageTotal,
			int start, Category... categories) {
		RequestParams params = newParams();

		// Same skipping rule as fetchPostsByCategories but with no parent. If every entry is
		// skipped, no category filter is sent and all posts are paged.
		for (int i = 0; i < categories.length; i++) {
			if (categories[i] != null) {
				int category = categories[i].getID();
				if (category != -1) {
					params.add(FILTER_CATEGORY_NAME, category + "");
				}
			}
		}
		params.put(FILTER_POSTS_PER_PAGE, pageTotal + "");
		params.put(FILTER_OFFSET, start + "");
		System.out.println(params.toString());
		String url = BASE_URL + URL_POSTS;
		HttpHelper.get(url, params, new ForumListHandler("UTF-8", callback));
	}

	public static void fetchPostMeta(final ResultCallback<TeacherInfo> callback, int postId) {
		
		// Reads one post's metadata from posts/{postId}/meta and reports it through
		// ShopInfoHandler as TeacherInfo.
		String url = BASE_URL + URL_POSTS + "/" + postId + "/"
				+ URL_METADATA;
		HttpHelper.get(url, null, new ShopInfoHandler(callback));
	}

	public static void fetchPostMedia(
			final ResultCallback<List<Attachment>> callback, int postId) {
		RequestParams params = newParams();
		// Lists all media whose parent is the given post; -1 as posts_per_page removes the page
		// limit.
		params.put(FILTER_DETAIL, postId + "");
		params.put(FILTER_POSTS_PER_PAGE, "-1");
		params.put(FILTER_ONTAXT, "parent");
		String url = BASE_URL + URL_MEDIA;
		HttpHelper.get(url, params, new ImageListHandler(callback));
	}

	public static void fetchAppVersion(final ResultCallback<String> callback) {
		RequestParams params = new RequestParams();
		// Searches posts for the fixed term and passes the response to ContentHandler, which
		// reports a String.
		params.put(FILTER_VALUE, "app-android");
		String url = BASE_URL + URL_POSTS;
		HttpHelper.get(url, params, new ContentHandler(callback));
	}

}
