/*
 * Checks through its asserts how CategoryIndex files city categories under pinyin initials.
 * buildIndexList gives sorted keys, matchByPinyin turns those keys into rows with each letter
 * header ahead of its cities, and letterPositions maps each header letter to its row.
 */
package cn.teltaren.zhaokeyi.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;

import cn.teltaren.zhaokeyi.AppTestCase;
import cn.teltaren.zhaokeyi.model.Category;

public class CategoryIndexTest extends AppTestCase {

	@Test
	public void citiesUnderInitialLetters() {
		List<Category> cities = Arrays.asList(new Category("深圳"), new Category("广州", 61, 11, null, false, null, null),
				new Category("广元"));
		List<String> index = CategoryIndex.buildIndexList(cities);
		// Keys sort as strings, so a letter comes before its two-letter keys: G, then GY for 广元
		// and GZ for 广州, then S and SZ.
		assertEquals(Arrays.asList("G", "GY", "GZ", "S", "SZ"), index);
		List<Category> rows = CategoryIndex.matchByPinyin(index, cities);
		assertEquals("G 广元 广州 S 深圳", rows.stream().map(Category::getName).collect(Collectors.joining(" ")));
		// Row 2 is 广州 (G is row 0 and 广元 row 1), and the ID 61 shows the row carries the ID of the
		// category passed in.
		assertEquals(61, rows.get(2).getID());
		// Only header rows are keyed: S is row 3, after G and its two cities.
		assertEquals(Map.of("G", 0, "S", 3), CategoryIndex.letterPositions(rows));
		assertTrue(CategoryIndex.buildIndexList(null).isEmpty());
	}

	@Test
	public void citiesSharingInitials() {
		List<Category> cities = Arrays.asList(new Category("深圳"), new Category("苏州"));
		List<Category> rows = CategoryIndex.matchByPinyin(CategoryIndex.buildIndexList(cities), cities);
		// 深圳 and 苏州 both give SZ, yet each gets its own row under one S header.
		assertEquals("S 深圳 苏州", rows.stream().map(Category::getName).collect(Collectors.joining(" ")));
		assertEquals(Map.of("S", 0), CategoryIndex.letterPositions(rows));
	}

	@Test
	public void pinyinInitials() {
		assertEquals("FYQ", PinyinUtils.pinyinInitials("番禺区"));
		assertEquals("ZGA", PinyinUtils.pinyinInitials("中国a"));
	}
}
