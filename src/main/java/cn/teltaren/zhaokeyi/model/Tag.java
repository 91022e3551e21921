/*
 * Serializable tag with ID, name, count and a selected flag. Identity is the ID alone, so two Tag
 * objects with one ID are equal and hash alike in sets and maps, whatever their names or
 * selection.
 */
package cn.teltaren.zhaokeyi.model;

import java.io.Serializable;

public class Tag implements Serializable {

	private int ID;
	private String name;
	private int count;
	private boolean selected;

	public int getID() {
		return ID;
	}

	public void setID(int ID) {
		this.ID = ID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/** Two tags with one ID are the same tag */
	@Override
	public boolean equals(Object o) {
		return o instanceof Tag && ((Tag) o).ID == ID;
	}

	@Override
	public int hashCode() {
		// Using the ID as the hash keeps hashCode consistent with equals, since equal IDs always
		// give equal hashes.
		return ID;
	}

}
