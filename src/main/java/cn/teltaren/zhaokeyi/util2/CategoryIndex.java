/*
 * Builds an alphabetical index of categories keyed by the pinyin initials of their names.
 * buildIndexList computes each category's initials, stores them on the category, and returns a
 * sorted list that mixes the distinct initials with single-letter headers. matchByPinyin then
 * expands that list into rows, with a header Category for each one-letter entry. letterPositions
 * maps each header letter to its row. buildIndexList must run first, because matching reads the
 * pinyinName it sets.
 */
package cn.teltaren.zhaokeyi.util2;

import cn.teltaren.zhaokeyi.model.Category;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

public class CategoryIndex {
	
	/**
	 * Header letters that letterPositions looks up, with "#" first.
	 */
	public static String[] letters = new String[]{"#","A","B","C","D","E","F","G","H","I","J","K","L",
						"M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};

	/**
	 * 构建拼音首字母索引列表
	 * */
	public static List<String> buildIndexList(List<Category> categories){
		List<String> disPinyin;
		if (categories!=null) {
			
			disPinyin = new ArrayList<String>();
			for (Category category : categories) {
				String tempPinYin = PinyinUtils.pinyinInitials(category.getName());
				// The contains check keeps initials distinct, so categories that share initials
				// share one index entry.
				if (!disPinyin.contains(tempPinYin)) {
					disPinyin.add(tempPinYin);
				}
				category.setPinyinName(tempPinYin);
			}
			
			// Unique first letters become headers. For example, initials "SX", "SW" and "YW" add
			// "S" and "Y", and sorting yields "S", "SW", "SX", "Y", "YW", so each letter comes
			// before its group.
			TreeSet<String> tempSet = new TreeSet<String>();
			for (String tempString : disPinyin) {
				tempSet.add(tempString.substring(0, 1));
			}
			for (String string : tempSet) {
				disPinyin.add(string);
			}
			
			Collections.sort(disPinyin);
			for (String string : disPinyin) {
				System.out.println("tempPinYin:"+string);
			}
		}else {
			disPinyin = new ArrayList<String>();
		}
		
		return disPinyin;
	}
	
	/**
	 * 将分类数据对应到索引列表
	 * */
	public static List<Category> matchByPinyin(List<String> indexList,List<Category> categories){
		List<Category> matchCategories = new ArrayList<Category>();
		for (int i = 0; i < indexList.size(); i++) {
			String tempStr= indexList.get(i);
			// One-character entries are treated as section headers, not category names.
			if (tempStr.length()==1) {
				matchCategories.add(new Category(tempStr));
				continue;
			}
			// Every category whose initials match is copied, so the returned rows do not share
			// objects with the input list.
			for (int j = 0; j < categories.size(); j++) {
				if (tempStr.equals(categories.get(j).getPinyinName())) {
					Category tempCategory = new Category(
							categories.get(j).getName(),categories.get(j).getID(),
							categories.get(j).getCount(),categories.get(j).getSlug(),
							categories.get(j).isSelected(),categories.get(j).getSortLetters(),
							categories.get(j).getPinyinName());
					matchCategories.add(tempCategory);
				} 
			}
		}
		
		return matchCategories;
		
	}

	/**
	 * Values are row indexes into the given list, taken from rows whose name equals a letter; if a
	 * letter appears on several rows, the last index wins.
	 */
	public static HashMap<String, Integer> letterPositions(List<Category> categories){
		HashMap<String, Integer> positionsMap = new HashMap<String, Integer>();
		for (int i = 0; i < letters.length; i++) {
			for (int j = 0; j < categories.size(); j++) {
				if (categories.get(j).getName().equals(letters[i])) {
					positionsMap.put(letters[i],j);
				}
			}
		}
		return positionsMap;
	}
	
		
}
