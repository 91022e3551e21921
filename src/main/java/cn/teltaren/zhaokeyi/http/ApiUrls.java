/*
 * Builds every wp-json REST endpoint used by this package from one private base address, so all
 * requests go to the same host and share one path prefix.
 */
package cn.teltaren.zhaokeyi.http;

public class ApiUrls {
	private static final String baseUrl = "https://tutoring.example";
	public static final String categoriesUrl = baseUrl + "/wp-json/taxonomies/category/terms";
	public static final String tagsUrl = baseUrl + "/wp-json/taxonomies/post_tag/terms";
	public static final String postsUrl = baseUrl + "/wp-json/posts";
	public static final String mediaUrl = baseUrl + "/wp-json/media";
	public static final String usersUrl = baseUrl + "/wp-json/users";
	public static final String currentUserUrl = baseUrl + "/wp-json/users/me";
}
