/*
 * Runs a two-tab attendance screen, with a clock-in tab and a statistics tab, and holds the clock
 * records that both tabs can read through its public fields and methods. On start it builds the
 * tabs and the pager, then loads one month of records from the server into a per-day map and a
 * full list. Once the load succeeds or fails, it pushes an Event to every tab. Each resume
 * compares the device clock with the server time and toggles a warning on the clock-in tab.
 * Results from the people picker, camera and image screens go to the presenter, whose ClockInView
 * callbacks come back here and are forwarded to the clock-in tab.
 */
package com.soltenia.drasanex.drasanex.ui.work_center.sign;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.evtetia.chatmodel.bean.UserBean;
import com.evtetia.chatmodel.net.network.NetworkUtils;
import com.evtetia.chatmodel.ui.group.GroupSelectListActivity;
import com.evtetia.core.componet.rx.RxSchedulers;
import com.soltenia.drasanex.commons.base.BaseMvpActivity;
import com.soltenia.drasanex.commons.base.Event;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;
import com.soltenia.drasanex.commons.bean.dialog.CommenProgressDialog;
import com.soltenia.drasanex.commons.http.FXRequestManager;
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper;
import com.soltenia.drasanex.commons.mvp.factory.CreatePresenter;
import com.soltenia.drasanex.commons.utils.StringUtils;
import com.soltenia.drasanex.commons.utils.T;
import com.soltenia.drasanex.components.dialog.DialogUtil;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.databinding.ActivityClockInBinding;
import com.soltenia.drasanex.drasanex.ui.main.PageModel;
import com.soltenia.drasanex.drasanex.ui.work_center.sign.framgent.SignTabAdapter;
import com.soltenia.drasanex.drasanex.ui.work_center.sign.framgent.TabClockInFragment;
import com.soltenia.drasanex.drasanex.ui.work_center.sign.framgent.TabStatisticsFragment;
import com.soltenia.drasanex.drasanex.ui.work_center.sign.framgent.bean.BaseClockListResponse;
import com.soltenia.drasanex.drasanex.ui.work_center.sign.framgent.bean.ClockItem;
import com.soltenia.drasanex.drasanex.v5.AppLogger;
import com.soltenia.drasanex.drasanex.v5.util.LoadingUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

@CreatePresenter(ClockInPresenter.class)
public class ClockInActivity extends BaseMvpActivity<ClockInView, ClockInPresenter> implements ClockInView {
    ActivityClockInBinding ui;
    private static final String TAG = "Clock_LOG";
    /**
     * Request codes for startActivityForResult; onActivityResult switches on them, so the three
     * values must stay distinct.
     */
    public static final int REQUEST_TAKE_PHOTO = 1235;
    public static final int REQUEST_PEOPLE = 1233;
    public static final int REQUEST_IMGS = 0X19;
    /**
     * Tab pages in display order; every method that casts a page to TabClockInFragment reads index
     * 0, so the clock-in tab must stay first.
     */
    private final List<PageModel> mFragments = new ArrayList<>();
    private final Api mApi = new Api();
    private CommenProgressDialog mCommenProgressDialog;
    /**
     * Last server time in seconds, or -1 until the first successful fetch; only the offline branch
     * of checkLocalTime reads it.
     */
    private Long mLastServiceTime = -1L;
    /**
     * Value of elapsedRealtime taken when mLastServiceTime was stored, so time passed since then
     * can be added even if the wall clock is changed.
     */
    private long mLastServiceElapsed;
    /**
     * One record per day, keyed by the toYYYYMMdd form of its sign time; a later record for the
     * same day replaces an earlier one.
     */
    public final Map<String, ClockItem> mClockMapsForDay = new ConcurrentHashMap<>();
    /**
     * Every record received or signed, including several for one day; findClockItemByTime scans
     * this list rather than the per-day map.
     */
    public final List<ClockItem> mAllClocksItem = new ArrayList<>();

    @Override
    public void initView() {
        ui = DataBindingUtil.setContentView(this, R.layout.activity_clock_in);
        // initTabs and initViewPager both use the binding, and the adapter needs the pages that
        // initTabs adds, so this order is required.
        initTitle();
        initTabs();
        //修改了状态栏为白色
        StatusBarCompat.setStatusBarColor(this, 0xFFFFFFFF);
        initViewPager();
    }

    /**
     * Shows the clock-in tab's time-error tip when the device clock is ten or more minutes away
     * from the server clock; offline it estimates server time from the last fetch, and online it
     * fetches it again.
     */
    private void checkLocalTime() {
        PageModel tPageModel = mFragments.get(0);
        final TabClockInFragment clockInFragment = ((TabClockInFragment) tPageModel.getFragment());

        if (NetworkUtils.isNetAvaliale() == false) {
            T.show(R.string.network_is_not_available);
            // With no earlier fetch there is nothing to compare, so the tip keeps its current
            // state.
            if (clockInFragment != null && mLastServiceTime != -1) {
                long local = System.currentTimeMillis();
                // The server time is in seconds and the local time in milliseconds, so it is
                // scaled by 1000 and advanced by the time elapsed since it was fetched.
                long remote = mLastServiceTime * 1000 + (SystemClock.elapsedRealtime() - mLastServiceElapsed);
                // Whole minutes, truncated toward zero: device 10:15:30 against server 10:05:00
                // gives 630000 / 60000 = 10, so the tip shows; a gap of 9 min 59 s gives 9 and
                // hides it.
                long result = (local - remote) / (1000 * 60);
                AppLogger.i(TAG, "result:" + result);
                clockInFragment.setLocalTimeErrorTipsVisibility(result >= 10 || result <= -10);
            }
            return;
        }
        // Errors are only logged, so a failed fetch leaves the tip and the stored server time
        // unchanged.
        mApi.requestServiceTime(new FXRxSubscriberHelper<Long>() {
            @Override
            public void _onNext(Long serviceTime) {
                // The time and its elapsedRealtime stamp are saved together so a later offline
                // check can extrapolate from them.
                mLastServiceTime = serviceTime;
                mLastServiceElapsed = SystemClock.elapsedRealtime();
                AppLogger.i(TAG, "remote serviceTime:" + ClockItem.toYYYYMMddHHmmss((long) serviceTime * 1000));
                AppLogger.i(TAG, "local serviceTime:" + ClockItem.toYYYYMMddHHmmss(System.currentTimeMillis()));
                if (serviceTime != -1 && clockInFragment != null) {
                    long local = System.currentTimeMillis();
                    // The fresh value needs no elapsed-time correction because it was just
                    // received.
                    long remote = serviceTime * 1000;
                    long result = (local - remote) / (1000 * 60);
                    AppLogger.i(TAG, "result:" + result);
                    clockInFragment.setLocalTimeErrorTipsVisibility(result >= 10 || result <= -10);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                AppLogger.i(TAG, "onError:" + e.toString());
            }
        });

    }

    /**
     * Sends the same Event to every tab page, in list order, so each fragment decides whether the
     * event concerns it.
     */
    private void dispatchFragment(Event event) {
        for (PageModel pageModel : mFragments) {
            pageModel.getFragment().onUpdatedResponse(event);
        }
    }

    /**
     * Loads the month named by date for the current user and shows a progress dialog during the
     * load; the dialog is created once and reused on later calls.
     */
    synchronized public void requestApi(String date) {
        AppLogger.i("dddddddddddd", "date:" + date);
        if (mCommenProgressDialog == null) {
            mCommenProgressDialog = LoadingUtils.make(this, "加载数据中...");
        }
        if (!mCommenProgressDialog.isShowing()) {
            mCommenProgressDialog.show();
        }
        mApi.requestMonthInfo(new FXRxSubscriberHelper<BaseClockListResponse<ClockItem>>() {
            @Override
            public void _onNext(BaseClockListResponse<ClockItem> clockItemBaseClockListResponse) {
                // A null or empty payload becomes an empty list, so the loops below and the tabs
                // get no records instead of a null.
                if (clockItemBaseClockListResponse.data == null || clockItemBaseClockListResponse.data.isEmpty()) {
                    clockItemBaseClockListResponse.data = new CopyOnWriteArrayList<>();
                }

                // Records are appended, not replaced, so every record stays in the list across
                // calls.
                mAllClocksItem.addAll(clockItemBaseClockListResponse.data);
                //更新数据源
                for (ClockItem datum : clockItemBaseClockListResponse.data) {
                    // Records without a sign time go into the list but not into the day map,
                    // because they have no day key.
                    if (!TextUtils.isEmpty(datum.getSignTime()))
                        mClockMapsForDay.put(ClockItem.toYYYYMMdd(datum.getSignTime()), datum);
                }
                AppLogger.i("requestMonthInfo Api end", "ClockItemMap size" + mClockMapsForDay.size());

                // In the shown code, type 1 marks a month load; 200 signals success and -1
                // failure, with the error text as a third argument.
                dispatchFragment(new Event(1, 200));
                if (mCommenProgressDialog.isShowing()) {//可能有不显示的时候 所以不每次都触发
                    mCommenProgressDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mCommenProgressDialog.isShowing()) {
                    mCommenProgressDialog.dismiss();
                }
                dispatchFragment(new Event(1, -1, e.toString()));
            }
        }, date, UserInfoRepository.getUserId());
    }

    private String getCurrentMonth() {
        return StringUtils.currentMMString();
    }

    private void initViewPager() {
        SignTabAdapter signTabAdapter = new SignTabAdapter(getSupportFragmentManager(), mFragments);
        //是否能滑动
        ui.lazyViewPager.setCanScroll(false);
        ui.lazyViewPager.setAdapter(signTabAdapter);
        // The first load requests the current month, as formatted by StringUtils.
        requestApi(getCurrentMonth());
    }

    private void initTabs() {
        mFragments.add(new PageModel(TabClockInFragment.newInstance(), R.string.sign_tab_clockin, R.drawable.selector_icon_clock));
        mFragments.add(new PageModel(TabStatisticsFragment.newInstance(), R.string.sign_tab_statistics, R.drawable.selector_icon_statistics));

        // Each tab gets an inflated custom view carrying the page's icon and title.
        for (PageModel pageModel : mFragments) {
            TabLayout.Tab tab = ui.bottomTabLayout.newTab();
            View view = getLayoutInflater().inflate(R.layout.view_table_custom, null);
            tab.setCustomView(view);

            ImageView ivTab = (ImageView) view.findViewById(R.id.iv_tab);
            ivTab.setImageResource(pageModel.getIconRes());
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_tab);
            tvTitle.setText(pageModel.getTitleRes());

            ui.bottomTabLayout.addTab(tab);
        }
        ui.bottomTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The pager cannot be swiped, so tab selection is the only way to change page.
                ui.lazyViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initTitle() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped before the switch, so the presenter only sees
        // returned data.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case REQUEST_PEOPLE:
                getMvpPresenter().requestPeople(data);
                break;
            case REQUEST_TAKE_PHOTO:
                getMvpPresenter().requestTakePhoto(data);
                break;
            case REQUEST_IMGS:
                getMvpPresenter().requestImgs(data);
                break;
        }
    }

    @Override
    public void onUpdateReportImgUrls(List<String> urls) {
        // Forwards the presenter's list of report image URLs to the clock-in tab.
        PageModel tPageModel = mFragments.get(0);
        if (tPageModel != null) {
            TabClockInFragment clockInFragment = ((TabClockInFragment) tPageModel.getFragment());
            clockInFragment.onUpdateAdapter(urls);
        }
    }

    @Override
    public void requestSignClockResponse(boolean isSuccess, String time, String address, String cause) {
        if (isSuccess) {
            // A successful sign is cached locally from the response values, so the tabs update
            // without reloading the month.
            ClockItem clockItem = new ClockItem();
            clockItem.setLocationData(address);
            clockItem.setSignTime(time);
            //更新到缓存数据
            mAllClocksItem.add(clockItem);
            mClockMapsForDay.put(ClockItem.toYYYYMMdd(clockItem.getSignTime()), clockItem);

            // Type 2 marks a sign result, using the same 200 and -1 codes as the month load.
            dispatchFragment(new Event(2, 200));
            // The dialog shows the time as hours and minutes plus the address; the boolean picks
            // the success or failure form.
            android.app.AlertDialog tAlertDialog = DialogUtil.getClockInDialog(this, true, R.style.ClockinDialog, ClockItem.toHHMM(time),
                    address, null);
            tAlertDialog.show();
        } else {
            dispatchFragment(new Event(2, -1, cause));
            android.app.AlertDialog tAlertDialog = DialogUtil.getClockInDialog(this, false, R.style.ClockinDialog, ClockItem.toHHMM(time),
                    address, null);
            tAlertDialog.show();
        }
    }

    @Override
    public void signClockFailed(Throwable e) {
        // Passes the presenter's error straight to the clock-in tab.
        PageModel tPageModel = mFragments.get(0);
        if (tPageModel != null) {
            TabClockInFragment clockInFragment = ((TabClockInFragment) tPageModel.getFragment());
            clockInFragment.onSignClockFailed(e);
        }
    }

    //更新汇报人文本
    @Override
    public void onUpdatedReportPeopleText(String peopleText) {
        // Passes the text built from the selected report people to the clock-in tab.
        PageModel tPageModel = mFragments.get(0);
        if (tPageModel != null) {
            TabClockInFragment clockInFragment = ((TabClockInFragment) tPageModel.getFragment());
            clockInFragment.onUpdatedPeople(peopleText);
        }
    }

    public void openCameraActivity(Activity mContext, String addressStr, int requestCode) {
        // The presenter's current report image list caps uploads at three; at three or more, only
        // a toast is shown and no camera is opened.
        if (getMvpPresenter().getReportImgUrls().size() >= 3) {
            T.show("仅支持上传3张照片!!");
            return;
        }
        Intent dakaIntent = new Intent(mContext, CameraViewActivity.class);
        //将地址传进去->
        dakaIntent.putExtra("address", addressStr);
        // The result comes back to the given activity's onActivityResult under requestCode.
        mContext.startActivityForResult(dakaIntent, requestCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 获取服务端时间，本地时间与服务器时间差值的绝对值 >=10分钟时显示时间错误提示
        checkLocalTime();
    }

    /**
     * Opens the group selector with the people already chosen; the result returns as
     * REQUEST_PEOPLE and goes to the presenter.
     */
    public void reportPeople(ArrayList<UserBean> mPeoples) {
        Intent intent = new Intent(this, GroupSelectListActivity.class);
        intent.putExtra("operation", 22);
        intent.putExtra("selectUsers", mPeoples);
        startActivityForResult(intent, REQUEST_PEOPLE);
    }

    /**
     * Returns every cached record whose sign time falls on date, which must use the toYYYYMMdd
     * format to match; gives an empty list when nothing matches.
     */
    public List<ClockItem> findClockItemByTime(String date) {
        List<ClockItem> listItems = new ArrayList<>();
        for (ClockItem clickClockItem : mAllClocksItem) {
            if (!TextUtils.isEmpty(clickClockItem.getSignTime())) {
                if (ClockItem.toYYYYMMdd(clickClockItem.getSignTime()).equals(date)) {
                    listItems.add(clickClockItem);
                }
            }
        }
        Log.i("pppppppppppp", "findClockItemByTime:" + listItems.size());
        return listItems;
    }

    public static class Api {
        /**
         * The Retrofit service is built once for each Api instance, and the activity holds one
         * Api.
         */
        private final _Api api = FXRequestManager.getRequest(_Api.class);

        public interface _Api {
            @GET("/valvavioClock/MobileClock/GetMonth")
            Observable<BaseClockListResponse<ClockItem>> requestMonthDatas(@Query("date") String key, @Query("code") String code);

            @Headers("cacheEnable: 0")
            @GET("/valvavioClock/MobileClock/ServiceTime")
            Observable<Long> requestServiceTime();
        }


        private void requestMonthInfo(FXRxSubscriberHelper<BaseClockListResponse<ClockItem>> smapleRxSubscriberHelper, String date, String code) {
            // An empty date makes no request, so the subscriber is never called.
            if (TextUtils.isEmpty(date)) return;
            AppLogger.i("dddddd", "requestMonthInfo:" + date);
            // Results are unwrapped by handleResult and then delivered on the threads set by
            // rxSchedulerHelper before the subscriber sees them.
            api
                    .requestMonthDatas(date, code)
                    .compose(RxSchedulers.handleResult())
                    .compose(RxSchedulers.rxSchedulerHelper())
                    .subscribe(smapleRxSubscriberHelper);

        }

        /**
         * The server replies with its current time, which checkLocalTime treats as seconds.
         */
        public void requestServiceTime(FXRxSubscriberHelper<Long> rxSubscriberHelper) {
            api
                    .requestServiceTime()
                    .compose(RxSchedulers.handleResult())
                    .compose(RxSchedulers.rxSchedulerHelper())
                    .subscribe(rxSubscriberHelper);
        }
    }
}
