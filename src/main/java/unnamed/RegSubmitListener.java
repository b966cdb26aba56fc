/*
 * Submits the registration form: trims the four inputs, stops when account or password is empty,
 * and otherwise runs RegTask on a new thread with all four values. Confirmation and phone are
 * passed as typed, even when empty, and a blank account or password shows no message.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3389335.RegActivity;

/**
 * 注册表单提交监听器
 */
final class RegSubmitListener implements View.OnClickListener {
	final RegView view;
	private EditText accountInput;
	private EditText passwordInput;
	private EditText confirmInput;
	private EditText phoneInput;
	
	RegSubmitListener(RegView view, RegActivity activity, EditText accountInput,
			EditText passwordInput, EditText confirmInput, EditText phoneInput) {
		super();
		
		this.view = view;
		this.accountInput = accountInput;
		this.passwordInput = passwordInput;
		this.confirmInput = confirmInput;
		this.phoneInput = phoneInput;
	}
	
	@Override
	public final void onClick(View v) {
		String account = accountInput.getText().toString().trim();
		String password = passwordInput.getText().toString().trim();
		String confirm = confirmInput.getText().toString().trim();
		String phone = phoneInput.getText().toString().trim();
		if (account == null || password == null || account.equals("") || password.equals("")) {
			return;
		}
		new Thread(new RegTask(this, account, password, confirm, phone)).start();
	}
}
