/*
 * Converts Chinese text with pinyin4j: to full lowercase pinyin without tones, to uppercase first
 * letters, and from full-width to half-width characters. Characters pinyin4j cannot convert pass
 * through unchanged. pinyinInitials supplies the index keys for CategoryIndex.
 */
package cn.teltaren.zhaokeyi.util2;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {
	/**
	 * 汉字转拼音
	 */
	public static String toPinyin(String str) {
		char[] chars = str.toCharArray();

		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// WITH_V writes ü as v.
		format.setVCharType(HanyuPinyinVCharType.WITH_V);

		String result = "";
		try {

			for (char chr : chars) {
				// Only characters in the basic CJK ideograph range are converted; characters with
				// several readings use the first one, pinyin[0].
				if (Character.toString(chr).matches("[\\u4E00-\\u9FA5]+")) {
					String[] pinyin = PinyinHelper
							.toHanyuPinyinStringArray(chr,format);
					result += pinyin[0];
				} else{
					result += Character.toString(chr);
				}
					
			}
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
		}
		return result;

	}
	
   public static String firstLetter(String chinese) {
		
		// Empty input throws StringIndexOutOfBoundsException here.
		char tmpchar=chinese.charAt(0);
		String[] pinyins= PinyinHelper.toHanyuPinyinStringArray(tmpchar);
		String str="";
		if(pinyins!=null)
			str+=pinyins[0].charAt(0);
		else
			str+=tmpchar;
		str=str.toUpperCase();
		return str;
   }
   
	/**
	 * 取出拼音的首字母
	 */
	public static String pinyinInitials(String chinese) {
		String initials = "";
		for (int i = 0; i < chinese.length(); i++) {
			char tmpchar = chinese.charAt(i);
			// A null result marks a non-Chinese character, which is kept as is. For example, "数学"
			// gives "SX", and "C语言" gives "CYY".
			String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(tmpchar);
			if (pinyins != null)
				initials += pinyins[0].charAt(0);
			else
				initials += tmpchar;
		}
		// Uppercasing also applies to characters that passed through, so "abc" becomes "ABC".
		initials = initials.toUpperCase();
		return initials;
	}
	
	
	//将所有全角转为半角
	   public static String toHalfWidth(String input) {
	       char[] c = input.toCharArray();
	       for (int i = 0; i < c.length; i++) {
	     // 12288 is the ideographic (full-width) space, mapped to an ASCII space.
	     if (c[i] == 12288) {
	        c[i] = ' ';
	        continue;
	     }

	     // Full-width forms 65281 to 65374 shift by 65248 onto ASCII 33 to 126; for example,
	     // full-width A (65313) becomes 'A' (65).
	     if (c[i] > 65280 && c[i] < 65375) {
	        c[i] = (char) (c[i] - 65248);
	     }

	       }

	       return new String(c);
	 }
	
	
	
}
