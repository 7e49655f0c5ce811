/*
 * Checks typed text against a licence plate pattern.
 */
package com.tordalia.oxygen.util;

import java.util.regex.Pattern;

/**
 * Checks of the text users type.
 */
public class StringValidator {
	/**
	 * A mainland plate: the province's character, the city's letter, then five letters or digits
	 * (six for a new-energy plate), the last of them possibly 挂/学/警/港/澳. I and O are not used.
	 */
	private static final Pattern LICENSE_PLATE = Pattern
			.compile("[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-HJ-NP-Z][A-HJ-NP-Z0-9]{4,5}[A-HJ-NP-Z0-9挂学警港澳]");

	/**
	 * matches() needs the whole text to fit, so a plate has 7 or 8 characters, with upper-case
	 * letters only; "京A12345" splits as 京, A, 1234, 5 and passes, and null returns false.
	 */
	public static boolean isLicensePlate(String text) {
		return text != null && LICENSE_PLATE.matcher(text).matches();
	}
}
