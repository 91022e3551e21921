/*
 * Orders Category objects alphabetically by their sort-letters string, as a raw Comparator whose
 * compare casts both arguments to Category before delegating to compareCities.
 */
package cn.teltaren.zhaokeyi;

import java.util.Comparator;

import cn.teltaren.zhaokeyi.model.Category;

class CitySortComparator implements Comparator {
	final GoodTeacherApplication application;

	CitySortComparator(GoodTeacherApplication application) {
		this.application = application;
	}

	@Override
	public int compare(Object left, Object right) {
		return compareCities((Category) left, (Category) right);
	}

	public int compareCities(Category left, Category right) {
		return left.getSortLetters().compareTo(right.getSortLetters());
	}
}
