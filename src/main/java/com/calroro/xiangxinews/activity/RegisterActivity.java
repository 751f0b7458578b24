package com.calroro.xiangxinews.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.ab.util.AbViewUtil;
import com.calroro.xiangxinews.R;

import java.util.HashMap;
import java.util.Random;

public class RegisterActivity extends StatisticsActivity {
    private Toolbar toolbar;
    private LinearLayout layout;
    private EditText usernameInput;
    private EditText nicknameInput;
    private EditText passwordInput;
    private EditText phoneInput;
    private EditText smsCodeInput;
    private EditText password2Input;
    private Button smsButton;

    SmsCountDownTimer countDownTimer;
    String sentPhone = "";

    static final int loginRequestCode = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        layout = (LinearLayout)findViewById(R.id.registerLayout);
        usernameInput = (EditText)findViewById(R.id.register_username);
        nicknameInput = (EditText)findViewById(R.id.register_nickname);
        passwordInput = (EditText) findViewById(R.id.register_password);
        password2Input = (EditText) findViewById(R.id.register_password2);
        phoneInput = (EditText) findViewById(R.id.register_phone);
        smsCodeInput = (EditText) findViewById(R.id.register_smsCode);
        smsButton = (Button) findViewById(R.id.register_btngetsms);
        countDownTimer = new SmsCountDownTimer(60000, 1000);

        toolbar.setTitle("用户注册");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new RegisterCloseListener(this));

        AbViewUtil.scaleContentView(layout);
    }

    public void onBtnRegisterClick(View v) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        final String username = this.usernameInput.getText().toString();
        final String nickname = this.nicknameInput.getText().toString();
        final String password = this.passwordInput.getText().toString();
        final String password2 = this.password2Input.getText().toString();
        final String phone = this.phoneInput.getText().toString();
        final String smsCode = this.smsCodeInput.getText().toString();

        if (AbStrUtil.isEmpty(username)) {
            AbToastUtil.showToast(this, "请输入账号");
        } else if (AbStrUtil.isEmpty(nickname)) {
            AbToastUtil.showToast(this,"请输入昵称");
        } else if (AbStrUtil.isEmpty(password)) {
            AbToastUtil.showToast(this, "请输入密码");
        } else if (password.length() < 6) {
            AbToastUtil.showToast(this,"密码不足6位");
        } else if (AbStrUtil.isEmpty(password2)) {
            AbToastUtil.showToast(this,"请输入确认密码");
        } else if (!password.equals(password2)) {
            AbToastUtil.showToast(this, "两次输入的密码不一致");
        } else if(AbStrUtil.isEmpty(phone)) {
            AbToastUtil.showToast(this,"请输入手机号码");
        } else if(AbStrUtil.isEmpty(smsCode)){
            AbToastUtil.showToast(this, "请输入短信验证码");
        } else if (!phone.equals(sentPhone)) {
            AbToastUtil.showToast(this, "请获取该手机号码的短信验证码");
        } else {
            params.put("UserName", username);
            params.put("NickName", nickname);
            params.put("Password", password);
            params.put("Phone", phone);
            params.put("SmsCode", smsCode);
            // randomly generate a arbitrary number
            params.put("r", String.valueOf(new Random().nextGaussian()));

            new RegisterHandler(this, this, new RegisterTypeReference(this), username, nickname)
                    .request("AccountHandler.ashx", "Register", params);
        }
    }

    public void getSms(View v) {
        String phone = this.phoneInput.getText().toString();
        if(AbStrUtil.isEmpty(phone)) {
            AbToastUtil.showToast(this, "请输入手机号码");
            return;
        }

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("Phone", phone);
        new SendCodeHandler(this, this, new SendCodeTypeReference(this))
                .request("AccountHandler.ashx", "SMSVerification", params);
    }

    public class SmsCountDownTimer extends CountDownTimer {
        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            smsButton.setText("获取验证码");
            smsButton.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            smsButton.setEnabled(false);
            smsButton.setText((millisUntilFinished / 1000) + "秒后重试");
        }
    }

}
