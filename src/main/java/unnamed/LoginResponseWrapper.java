package unnamed;

/**
 * The answer of the passport calls (login, register, password and user-name change): its status
 * and, after a login, the login string.
 */
public class LoginResponseWrapper {
	public ActionResult result;
	public String loginString;

	public LoginResponseWrapper(JsonNode node) {
		result = new ActionResult(node.getObject("StatusInfo"));
		// "" when LoginStr is missing; check result before using it.
		loginString = node.optString("LoginStr");
	}
}
