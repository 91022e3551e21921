/*
 * Serializable institution post: title, HTML content and excerpt, link, author, featured image,
 * comment status and count, and two flags. FindCoursesTest reads it back from the "institutions"
 * Intent extra of InstitutionsDetailActivity, so every field type must stay Serializable.
 */
package cn.teltaren.zhaokeyi.model;

import java.io.Serializable;

public class Institution implements Serializable {

	private int ID;
	private String title;
	private String comment_status;
	private String content;
	private String date;
	/**
	 * Holds HTML paragraphs. In ArtTeachersTest the excerpt <p>钢琴</p><p>暂无</p><p>考级</p> gives a
	 * row whose tag_txt shows 考级, the third paragraph.
	 */
	private String excerpt;
	private String link;
	private Author author;
	/**
	 * Stays null unless it is set. ArtTeachersTest passes an empty Attachment, whose URL fields
	 * are all null.
	 */
	private Attachment featured_image;
	private boolean post_tag;
	private boolean teacher;
	/**
	 * A plain count; the default 0 stands for no comments.
	 */
	private int total_comments;

	public int getID() {
		return ID;
	}

	public void setID(int ID) {
		this.ID = ID;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getComment_status() {
		return comment_status;
	}

	public void setComment_status(String comment_status) {
		this.comment_status = comment_status;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getExcerpt() {
		return excerpt;
	}

	public void setExcerpt(String excerpt) {
		this.excerpt = excerpt;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public Author getAuthor() {
		return author;
	}

	public void setAuthor(Author author) {
		this.author = author;
	}

	public Attachment getFeatured_image() {
		return featured_image;
	}

	public void setFeatured_image(Attachment featured_image) {
		this.featured_image = featured_image;
	}

	public boolean isPost_tag() {
		return post_tag;
	}

	public void setPost_tag(boolean post_tag) {
		this.post_tag = post_tag;
	}

	public boolean isTeacher() {
		return teacher;
	}

	public void setTeacher(boolean teacher) {
		this.teacher = teacher;
	}

	public int getTotal_comments() {
		return total_comments;
	}

	public void setTotal_comments(int total_comments) {
		this.total_comments = total_comments;
	}
}
