package unnamed;

/**
 * The answer of the phone login: its status and, on success, the user's token.
 */
public class LoginResult {
	public ActionResult status;
	public String token;

	public LoginResult(JsonNode node) {
		status = new ActionResult(node.getObject("StatusInfo"));
		// "" when Token is missing; read it only after status shows success.
		token = node.optString("Token");
	}
}
