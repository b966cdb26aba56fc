package unnamed;

/**
 * Reads a pay plug-in's result ("resultStatus={9000};memo={...};result={...}") and checks that the
 * signed part belongs to the order: verify gives 1 when a result part is there without the order's
 * key, else 0.
 */
public class PayResultParser {
	private final String result;

	public PayResultParser(String raw) {
		int start = raw.indexOf("result={");
		// 8 is the length of "result={". For "result={abc}" this gives "abc"; with no later '}',
		// Math.max makes it empty.
		result = start < 0 ? "" : raw.substring(start + 8, Math.max(start + 8, raw.lastIndexOf('}')));
	}

	public int verify(String key) {
		return result.length() > 0 && (key == null || !result.contains(key)) ? 1 : 0;
	}
}
