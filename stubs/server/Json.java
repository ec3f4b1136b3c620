package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server (see StandInServer): the plain JSON reading and writing it needs, on
 * the JDK alone. Objects are LinkedHashMaps (keys in the order sent), arrays Lists, numbers Doubles.
 */
final class Json {
	private final String s;
	private int i;

	private Json(String s) {
		this.s = s;
	}

	static Object parse(String text) {
		Json p = new Json(text);
		Object v = p.value();
		p.space();
		if (p.i != text.length()) throw new IllegalArgumentException("JSON ends at " + p.i);
		return v;
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> object(String text) {
		return (Map<String, Object>) parse(text);
	}

	private void space() {
		while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
	}

	private Object value() {
		space();
		char c = s.charAt(i);
		if (c == '{') {
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			i++;
			space();
			if (s.charAt(i) == '}') { i++; return map; }
			do {
				space();
				String key = string();
				space();
				expect(':');
				map.put(key, value());
				space();
			} while (s.charAt(i++) == ',');
			if (s.charAt(i - 1) != '}') throw new IllegalArgumentException("} expected at " + i);
			return map;
		}
		if (c == '[') {
			List<Object> list = new ArrayList<Object>();
			i++;
			space();
			if (s.charAt(i) == ']') { i++; return list; }
			do {
				list.add(value());
				space();
			} while (s.charAt(i++) == ',');
			if (s.charAt(i - 1) != ']') throw new IllegalArgumentException("] expected at " + i);
			return list;
		}
		if (c == '"') return string();
		for (String word : new String[]{"true", "false", "null"}) {
			if (s.startsWith(word, i)) {
				i += word.length();
				return word.equals("null") ? null : Boolean.valueOf(word);
			}
		}
		int start = i;
		while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
		return Double.valueOf(s.substring(start, i));
	}

	private void expect(char c) {
		if (s.charAt(i++) != c) throw new IllegalArgumentException(c + " expected at " + i);
	}

	private String string() {
		expect('"');
		StringBuilder b = new StringBuilder();
		for (char c = s.charAt(i++); c != '"'; c = s.charAt(i++)) {
			if (c == '\\') {
				c = s.charAt(i++);
				switch (c) {
					case 'u': c = (char) Integer.parseInt(s.substring(i, i + 4), 16); i += 4; break;
					case 'n': c = '\n'; break;
					case 't': c = '\t'; break;
					case 'r': c = '\r'; break;
					case 'b': c = '\b'; break;
					case 'f': c = '\f'; break;
					// Any other escaped character also stands for itself here, though JSON allows
					// no escapes but these.
					default: break; // \" \\ \/
				}
			}
			b.append(c);
		}
		return b.toString();
	}

	/** Text with its \\uXXXX sequences turned into characters (the app sends some values so). */
	static String unescape(String text) {
		StringBuilder b = new StringBuilder();
		for (int k = 0; k < text.length(); k++) {
			if (text.startsWith("\\u", k) && k + 6 <= text.length()) {
				b.append((char) Integer.parseInt(text.substring(k + 2, k + 6), 16));
				k += 5;
			} else {
				b.append(text.charAt(k));
			}
		}
		return b.toString();
	}

	/**
	 * JSON text of a value; ascii: every non-ASCII character written as \\uXXXX (for replies the
	 * app reads through UnicodeUtil.parseUnicode).
	 */
	static String write(Object v, boolean ascii) {
		StringBuilder b = new StringBuilder();
		write(b, v, ascii);
		return b.toString();
	}

	private static void write(StringBuilder b, Object v, boolean ascii) {
		if (v instanceof Map) {
			b.append('{');
			String sep = "";
			for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
				b.append(sep);
				write(b, String.valueOf(e.getKey()), ascii);
				b.append(':');
				write(b, e.getValue(), ascii);
				sep = ",";
			}
			b.append('}');
		} else if (v instanceof List) {
			b.append('[');
			String sep = "";
			for (Object o : (List<?>) v) {
				b.append(sep);
				write(b, o, ascii);
				sep = ",";
			}
			b.append(']');
		} else if (v instanceof String) {
			b.append('"');
			for (char c : ((String) v).toCharArray()) {
				if (c == '"' || c == '\\') b.append('\\').append(c);
				else if (c < 0x20 || (ascii && c > 0x7e)) b.append(String.format("\\u%04x", (int) c));
				else b.append(c);
			}
			b.append('"');
		} else if (v instanceof Double && (Double) v == Math.rint((Double) v)) {
			b.append(((Double) v).longValue());
		} else {
			b.append(v);
		}
	}
}
