package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A node of a server answer (JSON).
 */
public class JsonNode extends JSONObject {
	public JsonNode(String json) throws JSONException {
		super(json);
	}

	/** The child object of that name; an empty node when there is none. */
	public JsonNode getObject(String name) {
		try {
			JSONObject child = optJSONObject(name);
			// Always a new node reparsed from text; changes to it do not reach the parent.
			return new JsonNode(child == null ? "{}" : child.toString());
		} catch (JSONException e) {
			// Not expected: the text parsed is "{}" or a serialized object.
			throw new IllegalStateException(e);
		}
	}
}
