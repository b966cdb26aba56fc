package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The signed-in user of the personal centre and the state of the daily sign-in (the user action).
 */
public class UserState implements Serializable {
	private static final long serialVersionUID = 1L;
	/** Null for a guest. */
	public User user;
	public boolean actionDone;
	public int actionCount;
	/** What the last sign-in gave, as the server words it. */
	public String actionData;

	/**
	 * A missing User leaves user null, which marks a guest.
	 */
	UserState(JSONObject node) {
		JSONObject user = node.optJSONObject("User");
		if (user != null) {
			this.user = new User(user);
		}
		// Missing keys read as false and 0.
		actionDone = node.optBoolean("SignDone");
		actionCount = node.optInt("SignCount");
	}

	/** The user's profile. */
	public static class User implements Serializable {
		private static final long serialVersionUID = 1L;
		public String id;
		public String name;
		public String phone;
		public String avatar;
		public String level;
		public int points;
		public boolean vip;

		/**
		 * The id is kept as a string; missing keys read as "", 0 or false.
		 */
		User(JSONObject node) {
			id = node.optString("UserID");
			name = node.optString("Name");
			phone = node.optString("Phone");
			avatar = node.optString("Avatar");
			level = node.optString("Level");
			points = node.optInt("Points");
			vip = node.optBoolean("Vip");
		}
	}
}
