/*
 * Login screen that checks that the username and password are not empty, then sends them with a
 * random "r" value as the AppLogin action of AccountHandler.ashx through LoginResponseHandler. The
 * register button opens RegisterActivity for a result with a scale-up animation. When that screen
 * returns result code 4, its user fields are saved in the application and, if this screen was
 * itself started for a result, the display name is passed back to the caller and the screen
 * closes.
 */
package com.calroro.xiangxinews.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.ab.util.AbViewUtil;
import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.global.CJApplication;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class LoginActivity extends StatisticsActivity {

	/**
	 * Package-private, unlike the password field, so helpers in this package can read the
	 * username.
	 */
	EditText usernameEdit;
	private EditText passwordEdit;
	/**
	 * Used as the request code for RegisterActivity, and as the result code that onActivityResult
	 * checks and sets.
	 */
	private static final int REQUEST_REGISTER = 4;
	CJApplication app;
	private Toolbar toolbar;
	private LinearLayout loginLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		app = CJApplication.getInstance();
		usernameEdit = (EditText) findViewById(R.id.login_username);
		passwordEdit = (EditText) findViewById(R.id.login_password);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		loginLayout = (LinearLayout) findViewById(R.id.loginLayout);

		toolbar.setTitle("用户登录");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationOnClickListener(new LoginBackClickListener(this));
		AbViewUtil.scaleContentView(loginLayout);
	}

	public void gotoRegister(View view) {
		Intent intent = new Intent(this, RegisterActivity.class);
		// The new screen grows from the centre of the tapped view, starting at 0×0; a 200×80
		// button gives the start point (100, 40).
		ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view, view.getWidth() / 2, view.getHeight() / 2, 0, 0);
		ActivityCompat.startActivityForResult(this, intent, REQUEST_REGISTER, options.toBundle());
	}

	public void onBtnLoginClick(View view) {
		// The map is built on every tap but filled and sent only when both fields are non-empty.
		HashMap<String, String> params = new HashMap<>();
		// The username is checked first, so with both fields empty only its toast is shown.
		if (AbStrUtil.isEmpty(usernameEdit.getText().toString())) {
			AbToastUtil.showToast(this, "请输入账号");
		} else if (AbStrUtil.isEmpty(passwordEdit.getText().toString())) {
			AbToastUtil.showToast(this, "请输入密码");
		} else {
			params.put("UserName", usernameEdit.getText().toString());
			params.put("Password", passwordEdit.getText().toString());
			// A new random Gaussian value is added on every call, so two otherwise identical
			// requests still carry different parameters.
			params.put("r", String.valueOf(new Random().nextGaussian()));
			(new LoginResponseHandler(this, this, new LoginMapTypeReference(this), params)).request("AccountHandler.ashx", "AppLogin", params );
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only resultCode is checked, not requestCode, and data with its extras must be present in
		// this case.
		if (resultCode == REQUEST_REGISTER) {
			String username = data.getExtras().getString("UserName");
			String displayName = data.getExtras().getString("NickName");
			String userExp = data.getExtras().getString("UserExp");
			// An empty string is passed as the third user field.
			app.saveUserInfo(username, displayName, "", userExp);
			if (this.getCallingActivity() != null) {
				Intent result = new Intent();
				result.putExtra("userName", displayName);
				// The caller receives the display name under the "userName" key, with the same
				// code 4 as its result.
				this.setResult(REQUEST_REGISTER, result);
				this.finish();
			}
		}
		// The superclass gets every result, whether or not it was handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
