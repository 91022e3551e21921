/*
 * Serializable comment on a post: the post's ID, an Author, HTML content, and the date and status
 * as the server sends them.
 */
package cn.teltaren.zhaokeyi.model;

import java.io.Serializable;

public class Comment implements Serializable {

	private int ID;
	/**
	 * ID of the post the comment belongs to. The comments ApplyTest checks for carry 1101, the ID
	 * it opened ApplyActivity with.
	 */
	private int post;
	private String content;
	private Author author;
	private String date;
	private String status;

	public void setID(int ID) {
		this.ID = ID;
	}

	public void setPost(int post) {
		this.post = post;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Author getAuthor() {
		return author;
	}

	public void setAuthor(Author author) {
		this.author = author;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
