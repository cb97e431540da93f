/*
 * Decodes HTML entities in a string. Named entities are swapped by plain replacement and numeric
 * ones through a regex loop. &amp; is handled last, so an escaped entity such as &amp;lt; ends as
 * the literal &lt; rather than <. A null or empty input returns an empty string.
 */
package com.norredor.app.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * HTML转义工具
 */
public class HtmlUtils {
	private static final Pattern NUMERIC_ENTITY = Pattern.compile("&#(?:[xX]([0-9a-fA-F]+)|([0-9]+));");

	/**
	 * 还原HTML实体：&quot; &#39; &lt; &gt; &nbsp; &#NN; &#xNN; 以及最后的 &amp;
	 */
	public static String htmlDecode(String str) {
		if (TextUtils.isEmpty(str)) {
			return "";
		}
		String s = str.replace("&quot;", "\"").replace("&apos;", "'").replace("&lt;", "<")
				.replace("&gt;", ">").replace("&nbsp;", " ");
		Matcher m = NUMERIC_ENTITY.matcher(s);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			// A digit run too long for an int makes parseInt throw NumberFormatException.
			int code = m.group(1) != null ? Integer.parseInt(m.group(1), 16) : Integer.parseInt(m.group(2));
			// A code above the Unicode range is cast to char, keeping its low 16 bits, so
			// &#x110041; gives A. quoteReplacement stops a decoded $ or backslash from being read
			// as a group reference.
			m.appendReplacement(sb, Matcher.quoteReplacement(Character.isValidCodePoint(code) ? new String(Character.toChars(code)) : String.valueOf((char) code)));
		}
		m.appendTail(sb);
		return sb.toString().replace("&amp;", "&");
	}
}
