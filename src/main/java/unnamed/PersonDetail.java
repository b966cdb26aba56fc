package unnamed;

import java.io.Serializable;

/**
 * A person's page: its status and the person's profile (name and the page's HTML).
 */
public class PersonDetail implements Serializable {
	private static final long serialVersionUID = 1L;
	public ActionResult result;
	public Profile profile = new Profile();

	public PersonDetail(JsonNode node) {
		result = new ActionResult(node.getObject("StatusInfo"));
		// Name and Content come from the nested Profile object, not from the top level.
		JsonNode person = node.getObject("Profile");
		profile.name = person.optString("Name");
		// content is kept as the page's HTML; it is not parsed here.
		profile.content = person.optString("Content");
	}

	public static class Profile implements Serializable {
		private static final long serialVersionUID = 1L;
		public String name;
		public String content;
	}
}
