package cn.zhui.client3389335;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import cn.zhui.client3389335.server.StubServer;
import unnamed.ActionItem;
import unnamed.AppConfig;
import unnamed.CategoryItem;
import unnamed.ReceiverInfo;

@RunWith(RobolectricTestRunner.class)
public class ReceiverTest {
	@Before
	public void server() throws Exception {
		StubServer.start();
		AppConfig.loginString = "u1";
	}

	private static BaseActivity open(Intent intent) {
		return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
	}

	private static Intent action(int type, String param) {
		ActionItem item = new ActionItem();
		item.actionType = type;
		item.actionParam = param;
		return new Intent().putExtra("ActionItem", item);
	}

	private static void type(BaseActivity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	private static String text(BaseActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void pick(BaseActivity form, int... ids) {
		ArrayList<CategoryItem> cities = new ArrayList<CategoryItem>();
		String[] names = { "上海", "上海市", "徐汇区" };
		for (int i = 0; i < ids.length; i++) {
			cities.add(new CategoryItem(ids[i], names[i]));
		}
		shadowOf(form).callOnActivityResult(60234, 10000, new Intent().putParcelableArrayListExtra("preCity", cities));
	}

	private static String dialogMessage(String expected) {
		Ui.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& expected.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void anAddressIsCheckedSavedAndReturned() {
		BaseActivity form = open(action(213, ""));
		pick(form, 1, 101, 10102);
		type(form, R.id.receiver_address, "漕溪北路3号");
		type(form, R.id.receiver_name, "王五");
		type(form, R.id.receiver_mobile, "13900000003");
		type(form, R.id.receiver_postcode, "200030");
		form.findViewById(R.id.receiver_save).performClick();
		Ui.idleUntil(form::isFinishing);
		assertEquals(10003, shadowOf(form).getResultCode());
		ReceiverInfo saved = (ReceiverInfo) shadowOf(form).getResultIntent().getSerializableExtra("ReceiverInfo");
		assertEquals("上海 上海市 徐汇区 漕溪北路3号", saved.fullAddress);
		assertTrue(saved.id > 2);
		assertTrue(StubServer.requests.stream().anyMatch(r -> r.startsWith("/weshop/user/WsReceiverAdd")
				&& r.contains("Province=1&City=101&District=10102") && r.contains("IsDefault=false")));
	}

	@Test
	public void eachEmptyFieldIsNamedInTurn() {
		BaseActivity form = open(action(213, ""));
		String[] messages = { "请选择所在地区", "请填写详细地址", "请填写收货人", "请填写手机号码", "请填写邮编" };
		int[] fields = { 0, R.id.receiver_address, R.id.receiver_name, R.id.receiver_mobile, R.id.receiver_postcode };
		for (int i = 0; i < messages.length; i++) {
			if (i == 1) {
				pick(form, 1, 101, 10101);
			} else if (i > 1) {
				type(form, fields[i - 1], "1");
			}
			form.findViewById(R.id.receiver_save).performClick();
			assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
		}
		assertFalse(form.isFinishing());
	}

	@Test
	public void aRefusedSaveShowsTheServersMessage() {
		BaseActivity form = open(action(213, ""));
		pick(form, 1, 101, 10101);
		for (int id : new int[] { R.id.receiver_address, R.id.receiver_name, R.id.receiver_mobile, R.id.receiver_postcode }) {
			type(form, id, "123");
		}
		form.findViewById(R.id.receiver_save).performClick();
		assertEquals("手机号码应为11位数字", dialogMessage("手机号码应为11位数字"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Ui.idleUntil(() -> !dialog.isShowing());
		assertFalse(dialog.isShowing());
		assertFalse(form.isFinishing());
	}

	@Test
	public void theRegionIsPickedProvinceCityDistrict() {
		BaseActivity form = open(action(213, ""));
		form.findViewById(R.id.receiver_region).performClick();
		Ui.idleUntil(() -> shadowOf(form).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
		BaseActivity picker = open(started.intent);
		ListView list = (ListView) picker.content.getChildAt(0);
		for (int row : new int[] { 1, 0, 0 }) {
			list.performItemClick(null, row, row);
		}
		assertTrue(picker.isFinishing());
		assertEquals(10000, shadowOf(picker).getResultCode());
		shadowOf(form).receiveResult(started.intent, 10000, shadowOf(picker).getResultIntent());
		assertEquals("浙江", text(form, R.id.receiver_province));
		assertEquals("杭州市", text(form, R.id.receiver_city));
		assertEquals("西湖区", text(form, R.id.receiver_district));
	}

	@Test
	public void aFailedCityListShowsItsMessage() {
		AppConfig.loginString = "";
		BaseActivity form = open(action(213, ""));
		form.findViewById(R.id.receiver_region).performClick();
		assertEquals("请先登录", dialogMessage("请先登录"));
	}

	private static BaseActivity detail(String id) {
		BaseActivity detail = open(action(214, "&ReceiverID=" + id));
		Ui.idleUntil(() -> text(detail, R.id.receiver_detail_name).length() > 0);
		return detail;
	}

	@Test
	public void theDetailsModifyOpensTheFilledFormAndSavesTheChange() {
		BaseActivity detail = detail("1");
		assertEquals("上海 上海市 黄浦区 南京东路1号  200001", text(detail, R.id.receiver_detail_address));
		detail.findViewById(R.id.receiver_detail_modify).performClick();
		ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
		assertTrue(started.intent.getBooleanExtra("IsModify", false));
		BaseActivity form = open(started.intent);
		assertEquals("黄浦区", text(form, R.id.receiver_district));
		assertEquals("张三", text(form, R.id.receiver_name));
		type(form, R.id.receiver_mobile, "139");
		form.findViewById(R.id.receiver_save).performClick();
		assertEquals("手机号码应为11位数字", dialogMessage("手机号码应为11位数字"));
		type(form, R.id.receiver_mobile, "13900000009");
		form.findViewById(R.id.receiver_save).performClick();
		Ui.idleUntil(form::isFinishing);
		assertEquals(10001, shadowOf(form).getResultCode());
		shadowOf(detail).receiveResult(started.intent, 10001, shadowOf(form).getResultIntent());
		assertEquals("张三  13900000009", text(detail, R.id.receiver_detail_name));
		assertEquals("张三  13900000009", text(detail("1"), R.id.receiver_detail_name));
	}

	@Test
	public void theDetailsOtherButtonMakesItTheDefault() {
		BaseActivity detail = detail("2");
		assertEquals("李四  13800000002", text(detail, R.id.receiver_detail_name));
		AppConfig.loginString = "";
		detail.findViewById(R.id.receiver_detail_delete).performClick();
		Ui.idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		AppConfig.loginString = "u1";
		detail.findViewById(R.id.receiver_detail_delete).performClick();
		Ui.idleUntil(detail::isFinishing);
		assertEquals(10003, shadowOf(detail).getResultCode());
		assertTrue(detail("2").findViewById(R.id.receiver_detail_default).isShown());
	}
}
