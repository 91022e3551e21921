/*
 * Parses stub WordPress post JSON through WordpressApi.parsePosts into Institution objects. post()
 * builds one post from fixed fields, with a featured image and an optional terms fragment spliced
 * in. The tests then check every field read, and the defaults left when image sizes, tags, terms
 * or the image itself are missing.
 */
package cn.teltaren.zhaokeyi.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.json.JSONException;
import org.junit.Test;

import cn.teltaren.zhaokeyi.AppTestCase;
import cn.teltaren.zhaokeyi.model.Institution;

public class WordpressApiTest extends AppTestCase {

	private static String post(String image, String terms) {
		// org.json accepts single-quoted strings, which keeps these literals readable.
		return "{'ID':7,'title':'T','comment_status':'closed','content':'<p>C</p>','date':'D','link':'L',"
				+ "'excerpt':'<p>S</p><p>4.5</p><p>x y</p>','author':{'ID':2,'username':'u','nickname':'n','avatar':'A'},"
				+ "'featured_image':" + image + terms + ",'comment_counts':{'total_comments':5}}";
	}

	@Test
	public void readsPostFieldsImageSizesCertifiedTagAndTeacher() throws JSONException {
		// A post_tag entry and the 名师 category together turn on both flags asserted below.
		Institution p = WordpressApi.parsePosts("[" + post("{'ID':9,'source':'S','attachment_meta':{'width':4,'height':3,"
				+ "'sizes':{'thumbnail':{'url':'TH'},'medium':{'url':'M'}}}}", ",'terms':{'post_tag':[{'ID':103,'name':'认证'}],"
				+ "'category':[{'name':'机构'},{'name':'名师'}]}") + "]").get(0);
		assertEquals(7, p.getID());
		assertEquals("T closed <p>C</p> D L", p.getTitle() + " " + p.getComment_status() + " " + p.getContent() + " "
				+ p.getDate() + " " + p.getLink());
		// The excerpt is kept as raw HTML, paragraphs included.
		assertEquals("<p>S</p><p>4.5</p><p>x y</p>", p.getExcerpt());
		assertEquals("u n A", p.getAuthor().getUsername() + " " + p.getAuthor().getNickname() + " " + p.getAuthor().getAvatar());
		assertEquals("S TH M", p.getFeatured_image().getSource() + " " + p.getFeatured_image().getThumbnail() + " "
				+ p.getFeatured_image().getMedium());
		assertTrue(p.isPost_tag());
		assertTrue(p.isTeacher());
		assertEquals(5, p.getTotal_comments());
	}

	@Test
	public void missingImageSizesTagsAndTermsLeaveDefaults() throws JSONException {
		String image = "{'ID':9,'source':'S','attachment_meta':{'width':4,'height':3,'sizes':{}}}";
		List<Institution> posts = WordpressApi.parsePosts("[" + post(image, ",'terms':{'category':[{'name':'机构'}]}")
				+ "," + post(image, "") + "," + post("null", "") + "]");
		assertEquals(3, posts.size());
		for (Institution p : posts) {
			assertNull(p.getFeatured_image().getThumbnail());
			assertNull(p.getFeatured_image().getMedium());
			assertFalse(p.isPost_tag());
			assertFalse(p.isTeacher());
		}
		// A null image still yields a featured image object, but its source stays null.
		assertNull(posts.get(2).getFeatured_image().getSource());
	}
}
