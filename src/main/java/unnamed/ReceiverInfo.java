/*
 * Holds one receiver address, read from a JSON node or left empty by the no-argument constructor,
 * where every id is 0 and every string is "".
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A receiver address of the user's address book: region (ids and names), address, receiver, phones.
 */
public class ReceiverInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
	/** 0 while not chosen. */
	public int provinceId, cityId, districtId;
	/**
	 * The strings start as "" so an address built without JSON can be read and shown without null
	 * checks.
	 */
	public String province = "", city = "", district = "";
	public String postCode = "", address = "", receiverName = "", mobileNumber = "";
	public String areaCode = "", phoneNumber = "", phoneExt = "";
	public boolean isDefault;
	public String fullAddress = "";

	public ReceiverInfo() {
	}

	public ReceiverInfo(JSONObject node) {
		id = node.optInt("ReceiverID");
		provinceId = node.optInt("Province");
		cityId = node.optInt("City");
		districtId = node.optInt("District");
		province = node.optString("ProvinceName");
		city = node.optString("CityName");
		district = node.optString("DistrictName");
		// JSON keys are case-sensitive, so these lower-camel keys must match the server's exactly,
		// unlike the upper-camel keys read above.
		postCode = node.optString("postCode");
		address = node.optString("address");
		receiverName = node.optString("receiverName");
		mobileNumber = node.optString("mobileNumber");
		areaCode = node.optString("areaCode");
		phoneNumber = node.optString("phoneNumber");
		phoneExt = node.optString("phoneExt");
		isDefault = node.optBoolean("IsDefault");
		fullAddress = node.optString("FullAddress");
	}
}
