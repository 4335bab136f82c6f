/*
 * Holds the register screen's input rows and runs a once-a-second countdown label on the
 * verification-code row. initView wraps six rows and the button. The handler's TIMER message
 * compares mEndTime with the clock, writes the remaining seconds, and reposts itself every
 * MIN_TIME while time remains. onResume starts the loop and onPause removes any pending tick, so
 * the loop runs only while the screen is in front. With mEndTime at 0, the first tick finds that
 * time has passed and puts back the get-code text.
 */
package com.soltenia.drasanex.drasanex.ui.login1;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltenia.drasanex.commons.base.BaseFragment;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.ui.login.ControllerLoginButton;
import com.soltenia.drasanex.drasanex.ui.login.ControllerLoginItem;

public class FragmentRegister extends BaseFragment {

    /**
     * This is the length of one countdown tick in milliseconds, and also the length of one
     * displayed second.
     */
    public static final int MIN_TIME = 1000;

    private final String TAG = FragmentRegister.class.getSimpleName();
    private ControllerLoginItem viewInputNick;
    private ControllerLoginItem viewInputJobNum;
    private ControllerLoginItem viewInputPsw;
    private ControllerLoginItem viewRandomCode;
    private ControllerLoginItem viewPhoneNum;
    private ControllerLoginItem viewIdentifyCode;
    private ControllerLoginItem viewInputIdCard;
    private ControllerLoginItem viewInputJobName;
    private ControllerLoginButton viewLoginBtn;
    private TextView tvVersion;

    private String randomCode;
    /**
     * This is set in onAttach from the host when the host implements LoginContract.View.
     */
    LoginContract.View viewListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, null);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof LoginContract.View) {
            viewListener = (LoginContract.View) context;
        }
    }

    @Override
    protected void initView() {
        viewInputJobNum = new ControllerLoginItem(getView().findViewById(R.id.viewInputJobNum));
        viewInputPsw = new ControllerLoginItem(getView().findViewById(R.id.viewInputPsw));
        viewInputNick = new ControllerLoginItem(getView().findViewById(R.id.viewInputNick));
        viewPhoneNum = new ControllerLoginItem(getView().findViewById(R.id.viewPhoneNum));
        viewRandomCode = new ControllerLoginItem(getView().findViewById(R.id.viewRandomNum));
        viewIdentifyCode = new ControllerLoginItem(getView().findViewById(R.id.viewIdentifyCode));
        viewLoginBtn = new ControllerLoginButton(getView().findViewById(R.id.viewLoginBtn));

    }

    /**
     * This is the wall-clock time in milliseconds at which a new code may be requested. The
     * remaining time is worked out from it on each tick instead of being decremented.
     */
    private long mEndTime = 0;

    public final int TIMER = 2;

    public final int INTERVAL_TIMER = 45;


    /**
     * The Handler is bound to the looper of the thread that creates the fragment, so ticks and
     * label updates run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TIMER:
                    // This is the number of milliseconds left, and it is negative once mEndTime
                    // has passed.
                    long differenceTime = mEndTime - System.currentTimeMillis();
                    if (differenceTime < 0) {
                        // getString needs the fragment to be attached to an activity, so the text
                        // is set only then. The loop stops either way.
                        if (getActivity() != null) {
                            viewIdentifyCode.setForgetButtonText(true, getString(R.string.getting_code));
                        }
                        handler.removeMessages(TIMER);
                    } else {
                        // This rounds to the nearest second. At 4700 ms the remainder is 700,
                        // which is over 500, so the label shows 4 + 1 = 5. At 4300 ms the
                        // remainder is 300, so it shows 4. A remainder of exactly 500 rounds down.
                        // The app context is used here, so no attached activity is needed.
                        if ((differenceTime % MIN_TIME) > 500) {
                            viewIdentifyCode.setForgetButtonText(false, ContextHelper.getContext()
                                    .getString(R.string.later_reget, String.valueOf(differenceTime / MIN_TIME + 1)));
                        } else {
                            viewIdentifyCode.setForgetButtonText(false, ContextHelper.getContext()
                                    .getString(R.string.later_reget, String.valueOf(differenceTime / MIN_TIME)));
                        }

                        // Each tick queues the next one a second later. onPause removes it.
                        handler.sendEmptyMessageDelayed(TIMER, MIN_TIME);
                    }


                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // onPause removed any pending tick, so resuming starts a single chain of ticks at once.
        handler.sendEmptyMessage(TIMER);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeMessages(TIMER);
    }
}
