/*
 * Serializable term such as a city or district, with name, ID, count and slug, plus list state: a
 * selected flag and the sortLetters and pinyinName used to order and group names. It compares by
 * slug, while equality stays the default object identity.
 */
package cn.teltaren.zhaokeyi.model;

import java.io.Serializable;

public class Category implements Serializable, Comparable<Category> {

	private String name;
	private int ID;
	private int count;
	private String slug;
	/**
	 * GoodTeacherApplication.getSubCategories returns its leading 全部 entry with this set to true
	 * and the other entries with it set to false.
	 */
	private boolean selected;
	private String sortLetters;
	private String pinyinName;

	/**
	 * Leaves ID and count at 0, selected false and every string null.
	 */
	public Category() {
	}

	/**
	 * Name-only terms, such as new Category("全部"), keep ID 0 and a null slug, so they must not be
	 * sorted with compareTo.
	 */
	public Category(String name) {
		this.name = name;
	}

	public Category(String name, int ID, int count, String slug,
			boolean selected, String sortLetters, String pinyinName) {
		this.name = name;
		this.ID = ID;
		this.count = count;
		this.slug = slug;
		this.selected = selected;
		this.sortLetters = sortLetters;
		this.pinyinName = pinyinName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getID() {
		return ID;
	}

	public void setID(int ID) {
		this.ID = ID;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getSlug() {
		return slug;
	}

	public void setSlug(String slug) {
		this.slug = slug;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public String getPinyinName() {
		return pinyinName;
	}

	public void setPinyinName(String pinyinName) {
		this.pinyinName = pinyinName;
	}

	/** Term lists are sorted by slug */
	@Override
	public int compareTo(Category another) {
		// String.compareTo orders by UTF-16 code units, so "a" sorts before "b". A null slug on
		// either side throws NullPointerException. The ordering ignores name, so it is not
		// consistent with equals.
		return slug.compareTo(another.slug);
	}

}
