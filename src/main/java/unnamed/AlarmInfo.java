package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * New content the server reported: which subscription and app it is for, its id, its text and the
 * item (type and id) it opens.
 */
public final class AlarmInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public int scid;
	public int softId;
	public long newLastId;
	public String newContent;
	public int zhuiType;
	public int zhuiId;

	/**
	 * Missing keys read as 0 or an empty string.
	 */
	public AlarmInfo(JSONObject node) {
		scid = node.optInt("SCID");
		softId = node.optInt("SoftID");
		// Read as a long, as is the lastId that checkNew takes.
		newLastId = node.optLong("NewLastID");
		newContent = node.optString("NewContent");
		zhuiType = node.optInt("ZhuiType");
		zhuiId = node.optInt("ZhuiID");
	}
}
