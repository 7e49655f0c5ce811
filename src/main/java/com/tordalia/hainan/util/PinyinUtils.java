/*
 * syllables runs the text through one shared ICU Transliterator (Han to Latin, accents stripped,
 * lower case) and splits the result at whitespace; the public methods only join the pieces or
 * their first letters.
 */
package com.tordalia.hainan.util;

import android.icu.text.Transliterator;

/**
 * Pinyin of Chinese text, so names can be searched by letters.
 */
public class PinyinUtils {
	private static Transliterator transliterator;

	/**
	 * Synchronized so the transliterator is made once and used by one caller at a time; null or
	 * empty text yields a single empty piece, which getPinyinInitials skips.
	 */
	private static synchronized String[] syllables(String text) {
		if (transliterator == null) {
			transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
		}
		return transliterator.transliterate(text == null ? "" : text).trim().split("\\s+");
	}

	/**
	 * The syllables run together, e.g. 海口 gives "haikou".
	 */
	public static String toPinyin(String text) {
		StringBuilder out = new StringBuilder();
		for (String s : syllables(text)) {
			out.append(s);
		}
		return out.toString();
	}

	/**
	 * The first letter of each syllable, e.g. 海口 gives "hk".
	 */
	public static String getPinyinInitials(String text) {
		StringBuilder out = new StringBuilder();
		for (String s : syllables(text)) {
			if (s.length() > 0) {
				out.append(s.charAt(0));
			}
		}
		return out.toString();
	}
}
