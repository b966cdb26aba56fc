/*
 * Shows a receiver-address form that is either empty or filled from the ReceiverInfo passed to
 * setData. The region row's click goes to a CityListLoadClickListener and the save button's click
 * to an AddressSubmitClickListener, each given this view. setData also registers a
 * PreCityResultListener with the host activity. Public static accessors hand out the inputs, the
 * modify flag, the host, the handler, the current ReceiverInfo and the preCities list. setData
 * must run before anything needs the host or the loading dialog, since both stay null until then.
 */
package cn.zhui.client3389335.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.R;
import unnamed.AddressSubmitClickListener;
import unnamed.CityListLoadClickListener;
import unnamed.EmptyDialogClickListener2;
import unnamed.LoadingDialog;
import unnamed.PreCityResultListener;
import unnamed.ReceiverInfo;

/**
 * The receiver address form: region (from the city picker), address, receiver, mobile, post code
 * and default; it adds a new address, or modifies the given one.
 */
public class WeShopReceiverAddressAddView extends LinearLayout {
	/**
	 * Created anew by each setData call for the host activity.
	 */
	public LoadingDialog loadingDialog;
	private BaseActivity hostActivity;
	private boolean modify;
	/**
	 * Starts as an empty ReceiverInfo and is replaced only by a non-null argument to setData, so
	 * getReceiverInfo never returns null.
	 */
	private ReceiverInfo receiverInfo = new ReceiverInfo();
	/**
	 * Null until setPreCities is called; the list is a raw ArrayList.
	 */
	private ArrayList preCities;
	/**
	 * Bound to the looper of the thread that constructs the view.
	 */
	private final Handler uiHandler = new Handler();
	private final TextView provinceText, cityText, districtText;
	private final EditText addressInput, nameInput, mobileInput, postCodeInput;
	private final CheckBox defaultCheck;

	public WeShopReceiverAddressAddView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.receiver_add, this);
		provinceText = (TextView) findViewById(R.id.receiver_province);
		cityText = (TextView) findViewById(R.id.receiver_city);
		districtText = (TextView) findViewById(R.id.receiver_district);
		addressInput = (EditText) findViewById(R.id.receiver_address);
		nameInput = (EditText) findViewById(R.id.receiver_name);
		mobileInput = (EditText) findViewById(R.id.receiver_mobile);
		postCodeInput = (EditText) findViewById(R.id.receiver_postcode);
		defaultCheck = (CheckBox) findViewById(R.id.receiver_default);
		// The listeners are created in the constructor, before setData runs; they hold this view
		// and so see its later state.
		findViewById(R.id.receiver_region).setOnClickListener(new CityListLoadClickListener(this));
		findViewById(R.id.receiver_save).setOnClickListener(new AddressSubmitClickListener(this));
	}

	/** Shows an empty form, or the address to modify. */
	public void setData(BaseActivity activity, boolean modify, ReceiverInfo info) {
		hostActivity = activity;
		loadingDialog = LoadingDialog.create(activity);
		activity.addActivityResultListener(new PreCityResultListener(this));
		this.modify = modify;
		// A null info leaves the empty default fields and the fresh ReceiverInfo in place, which
		// is the add case.
		if (info != null) {
			// The reference itself is kept, so changes made through getReceiverInfo reach the
			// caller's object.
			receiverInfo = info;
			provinceText.setText(info.province);
			cityText.setText(info.city);
			districtText.setText(info.district);
			addressInput.setText(info.address);
			nameInput.setText(info.receiverName);
			mobileInput.setText(info.mobileNumber);
			postCodeInput.setText(info.postCode);
			defaultCheck.setChecked(info.isDefault);
		}
	}

	/** Shows a message in a dialog that its button closes. */
	public static void showMessage(WeShopReceiverAddressAddView v, BaseActivity activity, String message) {
		// The view is passed only to the button's listener; the dialog is built on the given
		// activity.
		new AlertDialog.Builder(activity).setTitle(R.string.app_alert).setMessage(message)
				.setPositiveButton(R.string.app_ok, new EmptyDialogClickListener2(v)).show();
	}

	public static boolean isModify(WeShopReceiverAddressAddView v) {
		return v.modify;
	}

	public static BaseActivity getHostActivity(WeShopReceiverAddressAddView v) {
		return v.hostActivity;
	}

	public static ReceiverInfo getReceiverInfo(WeShopReceiverAddressAddView v) {
		return v.receiverInfo;
	}

	public static Handler getUiHandler(WeShopReceiverAddressAddView v) {
		return v.uiHandler;
	}

	public static EditText getAddressInput(WeShopReceiverAddressAddView v) {
		return v.addressInput;
	}

	public static EditText getNameInput(WeShopReceiverAddressAddView v) {
		return v.nameInput;
	}

	public static EditText getMobileInput(WeShopReceiverAddressAddView v) {
		return v.mobileInput;
	}

	public static EditText getPostCodeInput(WeShopReceiverAddressAddView v) {
		return v.postCodeInput;
	}

	public static TextView getProvinceText(WeShopReceiverAddressAddView v) {
		return v.provinceText;
	}

	public static TextView getCityText(WeShopReceiverAddressAddView v) {
		return v.cityText;
	}

	public static TextView getDistrictText(WeShopReceiverAddressAddView v) {
		return v.districtText;
	}

	/**
	 * Reads the checkbox at call time, so it reflects the user's edits rather than the isDefault
	 * value loaded by setData.
	 */
	public static boolean isDefaultChecked(WeShopReceiverAddressAddView v) {
		return v.defaultCheck.isChecked();
	}

	public static ArrayList getPreCities(WeShopReceiverAddressAddView v) {
		return v.preCities;
	}

	public static void setPreCities(WeShopReceiverAddressAddView v, ArrayList cities) {
		v.preCities = cities;
	}
}
