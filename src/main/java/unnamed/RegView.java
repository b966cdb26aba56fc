/*
 * Builds the registration page by inflating page_reg into this layout, wiring its commit button to
 * a RegSubmitListener with the account, password, confirmation and phone inputs, and setting the
 * activity's header title. The view lookups run after inflation, so page_reg must contain each of
 * those ids.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3389335.R;
import cn.zhui.client3389335.RegActivity;

/**
 * 注册页面视图
 */
public final class RegView extends RelativeLayout {
	final RegActivity activity;
	
	/**
	 * 实例化注册页面视图
	 */
	public RegView(RegActivity activity, Context context) {
		super(context);
		this.activity = activity;
		inflate(context, R.layout.page_reg, this);
		EditText etAccount = (EditText) findViewById(R.id.account);
		EditText etPassword = (EditText) findViewById(R.id.password);
		EditText etRepassword = (EditText) findViewById(R.id.repassword);
		EditText etPhone = (EditText) findViewById(R.id.mobilephone);
		
		TextView btnCommit = (TextView) findViewById(R.id.btn_reg_commit);
		btnCommit.setOnClickListener(new RegSubmitListener(this, this.activity, etAccount, etPassword, etRepassword, etPhone));
		
		activity.setHeaderTitle(this.getResources().getString(R.string.register_title), null);
	}
}
