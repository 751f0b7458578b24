package com.calroro.xiangxinews.global;

import android.app.Application;

import com.ab.util.AbSharedUtil;
import com.ab.util.AbStrUtil;
import com.calroro.xiangxinews.network.CredentialCipher;

/**
 * The application object. It holds the logged-in user in the shared preferences; the login id is
 * stored encrypted under KEYLOGINID, as the launcher reads it back for auto-login.
 */
public class CJApplication extends Application {
    private static CJApplication instance;

    public static CJApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * The decrypted login id, or "" when none is stored or it does not decrypt.
     */
    public String getLoginId() {
        try {
            String loginId = CredentialCipher.decrypt(AbSharedUtil.getString(this, "KEYLOGINID"));
            return loginId == null ? "" : loginId;
        } catch (Exception e) {
            return "";
        }
    }

    public String getLoginName() {
        return AbSharedUtil.getString(this, "KEYLoginName");
    }

    public String getUserExp() {
        return AbSharedUtil.getString(this, "KEYUserExp");
    }

    public String getUserImageUrl() {
        return AbSharedUtil.getString(this, "KEYUserImageUrl");
    }

    public boolean isLoggedIn() {
        return !AbStrUtil.isEmpty(getLoginId());
    }

    /**
     * True only when the setting is on and a login the launcher can send is stored (login id and
     * password both decrypt to non-empty text); otherwise the launcher goes straight on.
     */
    public boolean isAutoLogin() {
        if (!AbSharedUtil.getBoolean(this, "KEYIsAutoLogin", true) || !isLoggedIn()) {
            return false;
        }
        try {
            return !AbStrUtil.isEmpty(CredentialCipher.decrypt(AbSharedUtil.getString(this, "log_pwd")));
        } catch (Exception e) {
            return false;
        }
    }

    public void saveUserInfo(String loginId, String loginName, String userImage, String userExp) {
        try {
            AbSharedUtil.putString(this, "KEYLOGINID", CredentialCipher.encrypt(loginId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AbSharedUtil.putString(this, "KEYLoginName", loginName);
        AbSharedUtil.putString(this, "KEYUserImageUrl", userImage);
        AbSharedUtil.putString(this, "KEYUserExp", userExp);
    }

    public void saveLoginName(String loginName) {
        AbSharedUtil.putString(this, "KEYLoginName", loginName);
    }

    /**
     * Clears the stored user and password.
     */
    public void logout() {
        AbSharedUtil.putString(this, "KEYLOGINID", "");
        AbSharedUtil.putString(this, "KEYLoginName", "");
        AbSharedUtil.putString(this, "KEYUserImageUrl", "");
        AbSharedUtil.putString(this, "KEYUserExp", "");
        AbSharedUtil.putString(this, "log_pwd", "");
    }
}
