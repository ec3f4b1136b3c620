package com.obdevo.userutils;

/**
 * Unicode转码工具类.
 */
public class UnicodeUtil {
	/** 
	 * 汉字转unicode.
	 */
	public static String toUnicode(String s) {
		String str = "";
		for (int i = 0; i < s.length(); i++) {
			int ch;
			
			Character.UnicodeBlock unicodeBlock = Character.UnicodeBlock.of(s.charAt(i));
			if ((unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
					|| unicodeBlock == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
					|| unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A)
					|| (unicodeBlock == Character.UnicodeBlock.GENERAL_PUNCTUATION)
					|| (unicodeBlock == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION)
					|| (unicodeBlock == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS)) {
				ch = s.charAt(i); // 汉字，特殊字符转unicode
				str += "\\u" + Integer.toHexString(ch & 0xffff);
			} else {
				str += s.charAt(i); // 英文数字转ASCII表对应字符
			}
		}
		return str;
	}

	/**
	 * unicode转成汉字
	 */
	public static String parseUnicode(String s) {
		int len = s.length();
		// Every output char uses at least one input char, so an array the length of the input is
		// always large enough; output_offset records how much of it is filled.
		char[] output = new char[len];
		int output_offset = 0;
		for (int i = 0; i < len;) {
			char aChar = s.charAt(i++);
			if (aChar == '\\') {
				aChar = s.charAt(i++);
				if (aChar == 'u') {
					// Read the xxxx
					int value = 0;
					for (int j = 0; j < 4; j++) {
						aChar = s.charAt(i++);
						switch (aChar) {
						case '0':
						case '1':
						case '2':
						case '3':
						case '4':
						case '5':
						case '6':
						case '7':
						case '8':
						case '9':
							// Shifts in one hex digit at a time; for "4e2d" the value goes 0x4,
							// 0x4e, 0x4e2, 0x4e2d.
							value = (value << 4) + aChar - '0';
							break;
						case 'a':
						case 'b':
						case 'c':
						case 'd':
						case 'e':
						case 'f':
							value = (value << 4) + 10 + aChar - 'a';
							break;
						case 'A':
						case 'B':
						case 'C':
						case 'D':
						case 'E':
						case 'F':
							value = (value << 4) + 10 + aChar - 'A';
							break;
						default:
							throw new IllegalArgumentException(
									"Malformed \\uxxxx encoding.");
						}
					}
					output[output_offset++] = (char) value;
				} else {
					if (aChar == 't') {
						aChar = '\t';
					} else if (aChar == 'r') {
						aChar = '\r';
					} else if (aChar == 'n') {
						aChar = '\n';
					} else if (aChar == 'f') {
						aChar = '\f';
					}
					// Any other escaped character stands for itself, so \\ becomes a single
					// backslash.
					output[output_offset++] = aChar;
				}
			} else {
				output[output_offset++] = aChar;
			}
		}
		return new String(output, 0, output_offset);
	}
}
