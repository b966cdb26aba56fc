package unnamed;

import java.io.Serializable;

/**
 * One page of a content (reader) answer: status, the page's HTML and the style it is shown with,
 * the paging, the original page's address and what to share.
 */
public class ContentShowInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public ActionResult status;
	public String title;
	/** The page's HTML body; later pages are appended to earlier ones. */
	public String html;
	/** The CSS of the page, which follows the reader's settings that the call sent. */
	public String style;
	public int currentPage;
	public int pageCount;
	/** The address of the page shown, and of the original page ("" for none). */
	public String webUrl;
	public String orgUrl;
	public ShareInfo shareInfo;

	public ContentShowInfo(JsonNode node) {
		status = new ActionResult(node.getObject("StatusInfo"));
		title = node.optString("Title");
		html = node.optString("Html");
		style = node.optString("Style");
		// A missing "CurrentPage" or "PageCount" reads as 1, so a single-page answer needs no
		// paging.
		currentPage = node.optInt("CurrentPage", 1);
		pageCount = node.optInt("PageCount", 1);
		// Null, not "", when "WebUrl" is absent. orgUrl reads "" instead.
		webUrl = node.optString("WebUrl", null);
		orgUrl = node.optString("OrgURL");
		shareInfo = new ShareInfo(node.getObject("ShareInfo"));
	}
}
