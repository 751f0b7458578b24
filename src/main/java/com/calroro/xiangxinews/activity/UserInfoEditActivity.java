/*
 * Lets the logged-in user change the nickname and, optionally, the password. onCreate fills the
 * nickname box from the application's login name. onBtnSaveClick checks the form and stops with a
 * toast at the first rule that fails. Otherwise it sends LoginId, NickName, OldPassword and
 * NewPassword to the UserEdit action of AccountHandler.ashx through UserInfoSaveHandler, which
 * also receives the new nickname and password.
 */
package com.calroro.xiangxinews.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.ab.util.AbViewUtil;
import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.global.CJApplication;

import java.util.HashMap;
import java.util.Random;

/**
 * 个人信息
 */
public class UserInfoEditActivity extends StatisticsActivity {

    static final int SAVE_REQUEST = 0x63;


    private ScrollView rootScrollView;
    private Toolbar toolbar;

    private EditText nicknameInput;
    private EditText oldPasswordInput;
    private EditText newPasswordInput;

    private EditText confirmPasswordInput;

    CJApplication app;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo_edit);

        app = CJApplication.getInstance();

        rootScrollView = (ScrollView) findViewById(R.id.root_layout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        nicknameInput = (EditText) findViewById(R.id.register_nickname);
        oldPasswordInput = (EditText) findViewById(R.id.register_oldpassword);
        newPasswordInput = (EditText) findViewById(R.id.register_newpassword);
        confirmPasswordInput = (EditText) findViewById(R.id.register_newpassword2);

        toolbar.setTitle("修改个人信息");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new UserInfoCloseListener(this));

        nicknameInput.setText(app.getLoginName());

        AbViewUtil.scaleContentView(rootScrollView);

    }

    public void onBtnSaveClick(View view){
        HashMap params = new HashMap();
        String nickname = this.nicknameInput.getText().toString();
        String newPassword = this.newPasswordInput.getText().toString();
        String oldPassword = this.oldPasswordInput.getText().toString();
        String newPassword2 = this.confirmPasswordInput.getText().toString();

        // A nickname is always required, even when only the password is being changed.
        if (AbStrUtil.isEmpty(nickname)) {
            AbToastUtil.showToast(this, "请输入昵称");
            return;
        }
        // The password rules apply only when a new password is typed. With that box empty the save
        // goes ahead, and an empty NewPassword is sent together with whatever is in the
        // old-password box.
        if (!AbStrUtil.isEmpty(newPassword)) {
            if (AbStrUtil.isEmpty(oldPassword)) {
                AbToastUtil.showToast(this, "请输入旧密码");
                return;
            }
            // Length is checked before the confirmation, so "abc12" (5 characters) is refused even
            // if typed identically twice.
            if (newPassword.length() < 6) {
                AbToastUtil.showToast(this, "新密码不足6位");
                return;
            }

            // An empty confirmation gets its own message before the equality test, which would
            // otherwise report a mismatch.
            if (AbStrUtil.isEmpty(newPassword2)) {
                AbToastUtil.showToast(this, "请输入确认密码");
                return;
            }

            if (!newPassword.equals(newPassword2)) {
                AbToastUtil.showToast(this, "两次输入的密码不一致");
                return;
            }
        }

        params.put("LoginId", app.getLoginId());
        params.put("NickName", nickname);
        params.put("OldPassword", oldPassword);
        params.put("NewPassword", newPassword);
        // A fresh Gaussian random number, as text, so the value sent under "r" differs on each
        // save.
        params.put("r", String.valueOf(new Random().nextGaussian()));

        new UserInfoSaveHandler(this, this, new UserInfoTypeReference(this), nickname, newPassword).request("AccountHandler.ashx", "UserEdit", params);
    }
}
