/*
 * Holds an id and a name, filled from JSON or passed between screens as a Parcelable.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A named choice with an id: a nearby-shop category, or a region (province, city, district).
 */
public class CategoryItem implements Parcelable {
	public int id;
	public String name = "";

	public CategoryItem(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public CategoryItem(JSONObject node) {
		// A missing ID reads as 0 and a missing Name as an empty string.
		this(node.optInt("ID"), node.optString("Name"));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The write order, id then name, must match the read order in createFromParcel.
		out.writeInt(id);
		out.writeString(name);
	}

	public static final Parcelable.Creator<CategoryItem> CREATOR = new Parcelable.Creator<CategoryItem>() {
		public CategoryItem createFromParcel(Parcel in) {
			return new CategoryItem(in.readInt(), in.readString());
		}

		public CategoryItem[] newArray(int size) {
			return new CategoryItem[size];
		}
	};
}
