/*
 * Runs a guest video call to DEFAULT_SERVER for the conference id passed in the "numericId" intent
 * extra. onCreate checks camera and microphone permissions on API 23 and above, and starts the
 * call at once or after onRequestPermissionsResult reports both granted. initJabberGuestCall
 * builds the call URI, creates or reuses the call instance, registers the certificate handler and
 * state receiver, attaches the self-preview texture and starts the call. State broadcasts then
 * drive the layout: connecting or connected shows the call fragment and shrinks the preview, while
 * disconnected hides the call, enlarges the preview and prepares a fresh instance for redialing.
 * The back key ends the call and finishes the activity.
 */
package com.evtetia.chatmodel.ciscovideo;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cisco.jabber.guest.sdk.JabberGuestCall;
import com.cisco.jabber.guest.sdk.SelfView;
import com.evtetia.chatmodel.R;
import com.soltenia.drasanex.commons.map.service.Utils;
import com.soltenia.drasanex.commons.utils.T;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class VideoCallActivity extends Activity {

	private LinearLayout mCallPlaceholder;// 用于默认嵌入xml中的Fragment
	private ProgressBar mProgressBar;// 进度栏（菊花）
	private SelfView mSelfView;
	/**
	 * Created once in initJabberGuestCall and replaced by the state receiver after each
	 * disconnect, so later start() calls in onResume use a fresh instance built on the same
	 * mCallUri.
	 */
	private JabberGuestCall mInstance;
	private Uri mCallUri;
	private String numericId;
	// 获取摄像头权限
	private int CAMARA_PERMISSON_REQUEST_CODE = 1;
	/**
	 * Host part of the call URI; combined with numericId in initJabberGuestCall.
	 */
	public final static String DEFAULT_SERVER = "join.videoconf.example";

	/**
	 * 创建callUri, setSelfTextureView,初始化jabberguestcall的方法
	 */
	private void initJabberGuestCall() {
		// 创建callUri
		mCallUri = JabberGuestCall.createUri(DEFAULT_SERVER, numericId, null);
		// Reuses an existing instance, so calling this again never builds a second one for the
		// same activity.
		if (mInstance == null) {
			mInstance = JabberGuestCall.createInstance(this, mCallUri);
		}
		// 注册证书异常监听
		JabberGuestCall
				.registerInvalidCertificateHandler(mCertificateHandler);
		mInstance.registerContext(this);
		// The preview texture is attached before start() so the local camera image renders while
		// the call is set up.
		mInstance.setSelfTextureView(mSelfView.getTextureView());
		// 注册状态监听广播
		JabberGuestCall.registerReceiver(this, mStateReceiver);

		if (mInstance != null) {// 主动触发start
			mInstance.start();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_call);
		Utils.judgeTheConnect("10.3.7.180", this,
				getResources().getString(R.string.connected), getResources()
						.getString(R.string.unconnected), getString(R.string.ip));

		mCallPlaceholder = (LinearLayout) findViewById(R.id.callPlaceholder);
		mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
		mSelfView = (SelfView) findViewById(R.id.selfView);

		// Must be read before any path reaches initJabberGuestCall, because createUri uses it.
		numericId = getIntent().getStringExtra("numericId");

		// 适配成6.0的权限
		if (Build.VERSION.SDK_INT >= 23) {// 6.0以上，把危险权限提取出来自己申请
			// 检查相机和录音权限
			int CamaraPermisson = ContextCompat.checkSelfPermission(this,
					Manifest.permission.CAMERA);
			int ReCordPermisson = ContextCompat.checkSelfPermission(this,
					Manifest.permission.RECORD_AUDIO);

			// Both permissions must already be granted to start immediately; otherwise both are
			// requested together and the call starts only from onRequestPermissionsResult.
			if (CamaraPermisson == PackageManager.PERMISSION_GRANTED
					&& ReCordPermisson == PackageManager.PERMISSION_GRANTED) {
				initJabberGuestCall();
			} else {// 权限检测
				// 被禁视频下的时候：
				boolean isCameraBaned = ActivityCompat
						.shouldShowRequestPermissionRationale(this,
								Manifest.permission.CAMERA);
				if (isCameraBaned) {// 提示弹窗:禁止后询问:true
					// 问：要权限
					ActivityCompat.requestPermissions(this, new String[] {
							Manifest.permission.CAMERA,
							Manifest.permission.RECORD_AUDIO },
							CAMARA_PERMISSON_REQUEST_CODE);

				} else {
					// 首次申请或权限被拒绝且不再提示:false，申请结果在回调中处理
					ActivityCompat.requestPermissions(this, new String[] {
							Manifest.permission.CAMERA,
							Manifest.permission.RECORD_AUDIO },
							CAMARA_PERMISSON_REQUEST_CODE);
				}
			}

		} else {// 6.0以下
			initJabberGuestCall();
		}

		// Stays visible until a connecting or connected broadcast reaches showCall, or a
		// disconnect reaches hideCall.
		mProgressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Results for any other request code are left to the superclass.
		if (requestCode != CAMARA_PERMISSON_REQUEST_CODE) {
			return;
		}
		// Starts false for an empty result array, as after a cancelled request, so that case
		// counts as denied; for example [GRANTED, DENIED] also ends false.
		boolean allGranted = grantResults.length > 0;
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				allGranted = false;
			}
		}
		if (allGranted) {
			initJabberGuestCall();
		} else {
			// On denial no call is started and the activity stays open with only this message.
			T.show(getString(R.string.camera_permission_was_banned));
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		JabberGuestCall jabberGuestCall = JabberGuestCall.getInstance();
		if (jabberGuestCall != null) {
			// The call is ended on pause only when its state reports inactive; an active call
			// keeps running while the activity is paused.
			if (!jabberGuestCall.getState().isActive()) {
				jabberGuestCall.end();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		JabberGuestCall jabberGuestCall = JabberGuestCall.getInstance();
		if (jabberGuestCall != null) {
			// Re-attaches the preview texture to the current instance each time the activity
			// returns to the foreground.
			jabberGuestCall.setSelfTextureView(mSelfView.getTextureView());
		}

		if (mInstance != null) {
			mInstance.start();
		}
		mProgressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onDestroy() {
		// The receiver is registered only inside initJabberGuestCall, which also sets mInstance,
		// so a null instance means there is nothing to unregister.
		if (mInstance != null) {
			JabberGuestCall.unregisterReceiver(mStateReceiver);
		}
		super.onDestroy();
	}

	private void hideCall() {

		mCallPlaceholder.setVisibility(View.INVISIBLE);
		mProgressBar.setVisibility(View.INVISIBLE);

		// Hands the preview texture back to the instance so the local camera image shows again
		// once the call view is hidden.
		if (mInstance != null) {
			// If we ended the call we re-enable our self view textureview
			mInstance.setSelfTextureView(mSelfView.getTextureView());
		}
	}

	private void showCall() {
		// Looks up the fragment by tag so an existing one is reused; the replace below uses the
		// same tag to keep that lookup working.
		CustomCallFragment callFragment = (CustomCallFragment) getFragmentManager()
				.findFragmentByTag("CallFragment");

		if (callFragment == null) {// 如果返回为空的话，就自己创建
			callFragment = new CustomCallFragment();
		}
		try {
			// 执行替换操作
			// -----------显然是用fragment显示视频啦--------------
			getFragmentManager().beginTransaction()
					.replace(R.id.callPlaceholder, callFragment, "CallFragment").commit();
		} catch (IllegalStateException e) {
			// A commit after the activity has saved its state throws IllegalStateException; it is
			// caught and logged so a late broadcast does not crash, and the placeholder is still
			// made visible.
			e.printStackTrace();
		}
		mCallPlaceholder.setVisibility(View.VISIBLE);
		mProgressBar.setVisibility(View.INVISIBLE);

	}

	/**
	 * JabberGuestStateBroadcastReceiver was notified by the JabberGuestCall
	 * instance as a result of any state change. We use this broadcast messages
	 * to handle updates to our UI (hide the progress bar, show the video
	 * rendering).
	 */
	private class JabberGuestStateBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Only the call-state action is handled; the new state comes from the serializable
			// "jgsdkCallStateValue" extra.
			if ("jgsdkCallStateChanged".equals(action)) {
				final JabberGuestCall.State state = (JabberGuestCall.State) intent
						.getSerializableExtra("jgsdkCallStateValue");

				// On disconnect the preview is enlarged and centred, and a new instance is built
				// on the same URI before the call view is hidden.
				if (state == JabberGuestCall.State.GuestCallStateDisconnected) {
					// call has been disconnected
					VideoCallActivity.this.adjustSelfView(false);
					// we re-create a new jabber guest call instance in case we
					// re-call
					mInstance = JabberGuestCall.createInstance(context,
							mCallUri);
					hideCall();

				} else if (state == JabberGuestCall.State.GuestCallStateConnected
						|| state == JabberGuestCall.State.GuestCallStateConnecting) {
					// call is calling
					VideoCallActivity.this.adjustSelfView(true);
					showCall();

				} else if (state == JabberGuestCall.State.GuestCallStateDisconnecting) {
					// Disconnecting only shows a notice; layout changes wait for the disconnected
					// state.
					Toast.makeText(getApplicationContext(), "end calling...！",
							Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	/**
	 * The JabberGuestCertificateHandler is notified when an invalid certificate
	 * is received during the server connection.
	 */
	private class JabberGuestCertificateHandler implements
			JabberGuestCall.JabberGuestInvalidCertificateCallback {

		@Override
		public void onInvalidCertificate(String clId, String issuer,
				String commonName, String serverHash, List<String> subjAltNames,
				String pemCert, List<String> errors, boolean identityIsValid) {

			// Every invalid certificate is rejected without looking at any of the reported
			// details.
			JabberGuestCall.getInstance().rejectInvalidCertificate();
		}
	}

	/**
	 * Both handlers are built with the activity object, so they already exist when onCreate
	 * reaches initJabberGuestCall.
	 */
	JabberGuestStateBroadcastReceiver mStateReceiver = new JabberGuestStateBroadcastReceiver();
	JabberGuestCertificateHandler mCertificateHandler = new JabberGuestCertificateHandler();

	private void adjustSelfView(boolean minimizeSize) {
		// A new RelativeLayout params object is built from the current one, then given the size
		// and alignment rules for the chosen mode and set back on the preview.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				mSelfView.getLayoutParams());
		if (minimizeSize) {

			// Converts dp to pixels with the screen density and truncates; at density 2.0, 120 dp
			// gives 240 px wide and 180 dp gives 360 px tall.
			layoutParams.width = (int) TypedValue
					.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP,
							120,
							VideoCallActivity.this.getResources()
									.getDisplayMetrics());
			layoutParams.height = (int) TypedValue
					.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP,
							180,
							VideoCallActivity.this.getResources()
									.getDisplayMetrics());
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);// 底部对齐
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);// 左对齐
		} else {
			// Full-size preview is 240 by 360 dp, centred along the bottom while no call is shown.
			layoutParams.width = (int) TypedValue
					.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 240,
							VideoCallActivity.this.getResources()
									.getDisplayMetrics());
			layoutParams.height = (int) TypedValue
					.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 360,
							VideoCallActivity.this.getResources()
									.getDisplayMetrics());
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);// 底部对齐
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);// 水平居中
		}
		mSelfView.setLayoutParams(layoutParams);

	}

	private void showToast(String info) {
		Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 生成OKhttp提交用的json请求体
	 */
	public RequestBody getbody(JSONObject js) {// 返回要提交的json格式的数据
		// Serializes the JSON object with toString() and labels the body as UTF-8 JSON for an
		// OkHttp request.
		return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), js.toString());
	}

	// 按下系统自带的back，结束会议
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 按下BACK
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mInstance != null || (mInstance != null && mInstance.getState().isActive())) {
				// Ends the call and cancels any automatic call before the activity is finished.
				mInstance.end();
				mInstance.cancelAutoCall();
			}
			System.out.println("按下了back键   onKeyDown()");
			// Back always finishes the activity, whether or not an instance existed.
			this.finish();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
