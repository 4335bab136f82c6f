/*
 * Gates entry behind a drawn unlock pattern, optionally backed by a fingerprint, or lets the user
 * set that pattern. In LOGIN mode, the pattern saved under "graphic_password" is compared with
 * what GraphicUnlockView reports through graphicNotif. A match finishes with RESULT_OK, while five
 * misses or leaving the screen log the user out and open LoginActivity. SETTING mode is entered
 * whenever no pattern is saved, and there the pattern must be drawn twice identically before it is
 * stored. The fingerprint path builds an AES cipher backed by the keystore, shows a dialog bound
 * to it, and on success leaves through the same onAuthenticated exit.
 */
package com.soltenia.drasanex.drasanex.ui;

import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtetia.chatmodel.im_service.FingerIM;
import com.evtetia.chatmodel.manager.MessageManager;
import com.evtetia.chatmodel.manager.NotifyManager;
import com.soltenia.drasanex.commons.app.AppManager;
import com.soltenia.drasanex.commons.base.BaseActivity;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.commons.utils.SPManagerUtil;
import com.soltenia.drasanex.commons.utils.T;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.interf.GraphicNotif;
import com.soltenia.drasanex.drasanex.ui.login1.LoginActivity;
import com.soltenia.drasanex.drasanex.ui.secretchat.FingerprintAuthenticationDialogFragment;
import com.soltenia.drasanex.drasanex.ui.secretchat.FingerprintUiHelper;
import com.soltenia.drasanex.drasanex.view.GraphicUnlockView;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

/**
 * The caller gets RESULT_OK after a correct pattern, a confirmed new pattern or a fingerprint
 * match, and RESULT_CANCELED when the user backs out or runs out of attempts.
 */
public class GraphicUnlockActivity extends BaseActivity {

    /**
     * Mode values read from the MODE_KEY extra; LOGIN is used when the extra is absent.
     */
    public static final int LOGIN = 1;

    public static final int SETTING = 2;

    public static final String MODE_KEY = "mode";

    /**
     * Starts from the intent, but is forced to SETTING when no pattern is saved, so LOGIN only
     * ever runs with a non-empty graphicPass.
     */
    private int nowMode;

    private GraphicUnlockView graphicUnlockView;

    private TextView hintTv, funtionView;

    private ImageView imageView;

    /**
     * In LOGIN, the saved pattern to compare against; in SETTING, the first drawing, kept until
     * the second one confirms or rejects it.
     */
    private String graphicPass;

    /**
     * Step of the SETTING flow: 1 while waiting for the first drawing, 2 while waiting for the
     * confirming one.
     */
    private int time = 1;

    /**
     * Wrong LOGIN attempts left; onFaild counts it down from 5 and calls backPressed when it
     * reaches 0.
     */
    private int limitNum = 5;

    /**
     * 指纹部分
     */
    private KeyStore mKeyStore;
    /**
     * Created in intFingerprint, and mCipher must be set there before initCipher runs.
     */
    private KeyGenerator mKeyGenerator;
    private Cipher mCipher;
    /**
     * The same provider name is used for the KeyStore and the KeyGenerator, so the generated key
     * is written to and read back from the same Android keystore.
     */
    private String KEY_TYPE = "AndroidKeyStore";
    /**
     * Alias for our key in the Android Key Store
     */
    static final String DEFAULT_KEY_NAME = "default_key";

    private final String DIALOG_FRAGMENT_TAG = "FingerPrintDialog";

    @Override
    public void initView() {
        bIgnoreTime = true;
        setContentView(R.layout.activity_graphic_unlock);

        imageView = findViewById(R.id.user_img);

        hintTv = findViewById(R.id.text_hint);

        graphicUnlockView = findViewById(R.id.graphic_unlock_view);

        graphicUnlockView.setmGraphicNotif(graphicNotif);

        funtionView = findViewById(R.id.function_tv);

        nowMode = getIntent().getIntExtra(MODE_KEY, LOGIN);

        // An empty stored pattern means none has been set, so the screen switches to SETTING
        // whatever mode was requested.
        graphicPass = SPManagerUtil.getValue(this,"graphic_password","");

        if (TextUtils.isEmpty(graphicPass)){
            nowMode = SETTING;
        }

        switch (nowMode) {
            case LOGIN:
                hintTv.setText(R.string.verification_mode);
                funtionView.setText(R.string.change_way_login);
                // Fingerprint is offered only when the saved verification mode asks for it; the
                // pattern view stays usable either way.
                if ("login_verification_fingerprint".equals(SPManagerUtil.getValue("login_verification_mode", ""))) {
                    intFingerprint();
                }
                break;
            case SETTING:
                hintTv.setText(R.string.new_password);
                funtionView.setText("重新绘制");
                // Hidden in SETTING, so the text set just above is never shown.
                funtionView.setVisibility(View.GONE);
                break;
        }


        // In LOGIN, this button abandons the unlock through backPressed, which logs the user out.
        funtionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backPressed();
            }
        });

    }

    @Override
    public void backPressed() {
        // Canceled is set here; onAuthenticated sets RESULT_OK and finishes without passing
        // through this method.
        setResult(RESULT_CANCELED);
        // SETTING simply closes, while LOGIN tears the session down so the user must sign in
        // again.
        if (nowMode == LOGIN) {
            //登录时，退出就回到登录页
            //登录成功实际返回结果时，不走此方法

            //退出sdk
            FingerIM.I.unbindAccount();
            //本地登录状态修改
            AppManager.getInstance().setLoginStatus(false);
            //内存中联系人移除
            MessageManager.getInstance().clearLoginData();
            //通知到还机器人清空
            NotifyManager.getInstance().clearNotification();
            //activity清空
            com.soltenia.drasanex.commons.helper.AppManager.getAppManager().removeActivity(this);
            com.soltenia.drasanex.commons.helper.AppManager.getAppManager().finishAllActivity();
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
        // Runs in both modes once the result has been set.
        super.backPressed();
    }

    private GraphicNotif graphicNotif = new GraphicNotif() {
        @Override
        public void onStart() {

        }

        @Override
        public void onMove(String pass) {
            // Checked on every move in LOGIN, so a matching pattern unlocks as soon as it is
            // complete, before the finger is lifted; a mismatch here does not count as a failure.
            switch (nowMode) {
                case LOGIN:
                    if (graphicPass.equals(pass)) {
                        onAuthenticated();
                    }
                    break;
            }
        }

        @Override
        public void onStop(String pass) {
            switch (nowMode) {
                case LOGIN:
                    // On release, a mismatch counts as a failed attempt, and a match covers
                    // patterns that onMove did not already accept.
                    if (graphicPass.equals(pass)) {
                        onAuthenticated();
                    } else {
                        onFaild();
                    }
                    break;
                case SETTING:
                    // Example: drawing A and then A again stores A. Drawing A and then B shows the
                    // mismatch message and restarts at step 1 with graphicPass cleared.
                    if (time == 1) {
                        graphicPass = pass;
                        time++;
                        graphicUnlockView.cliar();
                        hintTv.setText(R.string.confirm_new_password);
                    } else if (time == 2) {
                        if (graphicPass.equals(pass)) {
                            // Only a confirmed pattern is persisted, under the same key that
                            // initView reads.
                            SPManagerUtil.putValue(GraphicUnlockActivity.this,
                                    "graphic_password", graphicPass);
                            onAuthenticated();
                        } else {
                            T.show(R.string.confirem_pwd);
                            hintTv.setText(R.string.new_password);
                            graphicPass = "";
                            time = 1;
                            graphicUnlockView.cliar();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 认证成功
     */
    private void onAuthenticated() {
        setResult(RESULT_OK);
        // TimeRecord, which is not declared in this class, is set to its largest value before
        // finishing.
        TimeRecord = Long.MAX_VALUE;

        finish();
    }

    /**
     * 认证失败
     */
    private void onFaild() {
        // Example: starting from 5, four wrong drawings leave 1 and show that count; the fifth
        // reaches 0 and calls backPressed instead.
        limitNum--;
        graphicUnlockView.cliar();

        if (limitNum <= 0) {
            backPressed();
        } else {
            hintTv.setText(ContextHelper.getString(R.string.pwd_error_chance, String.valueOf(limitNum)));
        }
    }

    private void intFingerprint() {


        // Keystore keys that need user authentication, and FingerprintManager, require API 23, so
        // older devices only get a toast and keep the pattern.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            T.showShort(R.string.device_no_support);
            return;
        }

        // A failed provider lookup is rethrown as an unchecked exception, which propagates out of
        // initView unhandled instead of falling back to the pattern.
        try {
            mKeyStore = KeyStore.getInstance(KEY_TYPE);
        } catch (KeyStoreException e) {
            throw new RuntimeException("Failed to get an instance of KeyStore", e);
        }


        try {
            mKeyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_TYPE);
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            throw new RuntimeException("Failed to get an instance of KeyGenerator", e);
        }

        try {
            mCipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new RuntimeException("Failed to get an instance of Cipher", e);
        }

        KeyguardManager keyguardManager = getSystemService(KeyguardManager.class);
        FingerprintManager fingerprintManager = getSystemService(FingerprintManager.class);

        // A secure lock screen and at least one enrolled fingerprint are both required; otherwise
        // a toast is shown and only the pattern remains.
        if (!keyguardManager.isKeyguardSecure()) {
            T.show(R.string.device_no_support);
            return;
        }

        if (!fingerprintManager.hasEnrolledFingerprints()) {
            T.show(R.string.device_no_support);
            return;
        }

        try {
            // The keystore is loaded before the generator writes the key, and a new key is
            // generated under DEFAULT_KEY_NAME on every call.
            mKeyStore.load(null);

            // Set the alias of the entry in Android KeyStore where the key will appear
            // and the constrains (purposes) in the constructor of the Builder
            KeyGenParameterSpec.Builder keyPropertiesBuilder = new KeyGenParameterSpec.Builder(DEFAULT_KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT |
                            KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    // Require the user to authenticate with a fingerprint to authorize every use
                    // of the key
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(
                            KeyProperties.ENCRYPTION_PADDING_PKCS7);
            // From N onward, enrolling a new fingerprint invalidates the key, which later makes
            // initCipher return false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                keyPropertiesBuilder.setInvalidatedByBiometricEnrollment(true);
            }
            mKeyGenerator.init(keyPropertiesBuilder.build());
            mKeyGenerator.generateKey();
        } catch (NoSuchAlgorithmException
                | InvalidAlgorithmParameterException
                | CertificateException
                | IOException exc) {
            throw new RuntimeException(exc);
        }

        // A false result means the key was invalidated, so a toast is shown instead of the dialog.
        if (!initCipher(DEFAULT_KEY_NAME)) {
            T.showShort(R.string.input_print);
        } else {
            showFingerprintDialogFragment();
        }
    }

    /**
     * Initialize the {@link Cipher} instance with the created key in the {KeyGenParameterSpec}
     *
     * @param keyName the key name to init the cipher
     * @return {@code true} if initialization is successful, {@code false} if the lock screen has
     * been disabled or reset after the key was generated, or if a fingerprint got enrolled after
     * the key was generated.
     */
    private boolean initCipher(String keyName) {
        try {
            // Reloads the keystore and fetches the key by its alias, so it picks up the entry that
            // intFingerprint just generated.
            mKeyStore.load(null);
            SecretKey key = (SecretKey) mKeyStore.getKey(keyName, null);
            mCipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        } catch (KeyPermanentlyInvalidatedException e) {
            return false;
        } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException | NoSuchAlgorithmException | InvalidKeyException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        }
    }

    /**
     * Show the fingerprint dialog
     */
    private void showFingerprintDialogFragment() {
        FingerprintAuthenticationDialogFragment fragment
                = new FingerprintAuthenticationDialogFragment();
        fragment.setCallback(new FingerprintUiHelper.Callback() {
            @Override
            public void onAuthenticated() {
                T.showShort(R.string.printlock_open_success);
                fragment.dismiss();
                // The call is qualified because, inside the callback, an unqualified
                // onAuthenticated() would call the callback's own method again instead of the
                // activity's.
                GraphicUnlockActivity.this.onAuthenticated();
            }

            @Override
            public void onError() {
                // An error only closes the dialog; the pattern view stays available and no attempt
                // is counted.
                fragment.dismiss();
            }
        }).setCryptoObject(new FingerprintManager.CryptoObject(mCipher));
        fragment.show(getFragmentManager(), DIALOG_FRAGMENT_TAG);
    }
}
