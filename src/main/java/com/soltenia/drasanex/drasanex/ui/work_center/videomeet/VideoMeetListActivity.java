/*
 * Shows stored video meetings in a paged list with pull-to-refresh and load-more, and starts
 * creating, dialing or joining meetings. On setup it deletes meetings that have already ended and
 * requests a login session if the shared Constant.LOGIN_SESSION is empty. It then fills the
 * adapter from MeetingManager with either the first page or the whole list, or shows the empty
 * view if there is nothing to show. A meeting made on the create screen comes back through
 * onActivityResult and is inserted into the adapter. Tapping a row opens VideoCallActivity.
 * Refresh and load-more share offset and limit, and refresh resets offset to 0.
 */
package com.soltenia.drasanex.drasanex.ui.work_center.videomeet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtetia.chatmodel.ciscovideo.Constant;
import com.evtetia.chatmodel.ciscovideo.VideoCallActivity;
import com.soltenia.drasanex.commons.base.BaseActivity;
import com.soltenia.drasanex.commons.bean.CiscoLoginBody;
import com.soltenia.drasanex.commons.utils.cppencryp.SecureUtil;
import com.soltenia.drasanex.components.springview.container.DefaultFooter;
import com.soltenia.drasanex.components.springview.container.DefaultHeader;
import com.soltenia.drasanex.components.springview.widget.SpringView;
import com.soltenia.drasanex.db.greendao.VideoMeetingEntityDao;
import com.soltenia.drasanex.db.meeting.MeetingManager;
import com.soltenia.drasanex.db.meeting.VideoMeetingEntity;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.ui.work_center.videomeet.service.MeetingService;

import java.util.ArrayList;
import java.util.List;

public class VideoMeetListActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private LinearLayout toolBar;
    private TextView tv_title;
    private ImageView iv_add_meeting;
    private ImageView iv_call_meeting;
    private LoadMoreAdapter mAdapter;
    /**
     * Rows from the latest query. Setup and refresh replace this list rather than add to it.
     */
    List<VideoMeetingEntity> meetingList;
    private SpringView springView;
    /**
     * Page bound worked out in loadMore. It is set only when the total is not a multiple of limit.
     */
    private int sum;
    /**
     * Page position passed to queryMeetingEntity. It is 0 on first load and after refresh, and
     * each load-more raises it by one.
     */
    private int offset = 0;
    /**
     * Page size: when more meetings than this are stored, the list is paged. It is also passed to
     * insertData.
     */
    public int limit = 2;
    private LinearLayout noConference;
    private Button add_conference;
    /**
     * Request code for VideoMeetCreateActivity. onActivityResult acts on this code only when the
     * result is RESULT_OK.
     */
    public static final int REQUEST_MEETING = 666;
    private ImageView ivBack;
    private MeetingManager meetingManager;
    private MeetingService meetingService;
    private VideoMeetingEntityDao meetingEntityDao;
    /**
     * Meeting last returned from the create screen.
     */
    private VideoMeetingEntity entity;

    @Override
    public void initView() {
        setContentView(R.layout.activity_hexmeet_main);
        toolBar = findViewById(R.id.ly_bar);
        tv_title = findViewById(R.id.tv_title);
        iv_add_meeting = findViewById(R.id.iv_add_meeting);
        iv_call_meeting = findViewById(R.id.iv_call_meeting);
        ivBack = findViewById(R.id.ivBack);
        springView = findViewById(R.id.springview_hexmeet);//下拉上拉
        recyclerView = findViewById(R.id.recycler_hexmeet);
        noConference = findViewById(R.id.no_conference);
        add_conference = findViewById(R.id.add_conference);
        add_conference.setOnClickListener(this);
        iv_add_meeting.setOnClickListener(this);
        iv_call_meeting.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        // Built without a DAO. This screen uses only its login call.
        meetingService = new MeetingService();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        meetingList = new ArrayList<VideoMeetingEntity>();
        meetingManager = new MeetingManager();
        // Ended meetings are removed before counting, so neither the count nor the first page
        // includes them.
        deletePastMeeting();
        //获取登陆session
        if (Constant.LOGIN_SESSION.isEmpty()) {
            // The session arrives later through the login callback. Right after this call,
            // Constant.LOGIN_SESSION may still hold the empty value that a fresh MeetingService
            // returns.
            postLoginSession();
        }
        Log.e("LOGIN_SESSION", Constant.LOGIN_SESSION);
        //获取数据库是否有数据
        int meetingCount = meetingManager.queryMeetingVideoList().size();
        // Example: with limit 2 and five stored meetings, the first page comes from
        // queryMeetingEntity(0, 2). With two or fewer, the full list is shown.
        if (meetingCount > limit) {
            meetingList = meetingManager.queryMeetingEntity(offset, limit);
        } else {
            meetingList = meetingManager.queryMeetingVideoList();
        }

        // A null or empty result shows the empty view and leaves mAdapter null.
        if (meetingList != null && !meetingList.isEmpty()) {
            mAdapter = new LoadMoreAdapter(this, meetingList);//传入context和数据
            recyclerView.setAdapter(mAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            hideList(false);
        } else {
            //跳转到没有数据的界面
            hideList(true);
        }
        // If nothing was stored, no adapter exists here, so no listener is set. onActivityResult
        // builds the adapter and its listener in that case.
        if (mAdapter != null) {
            //item点击事件
            mAdapter.setItemOnClickListener(new LoadMoreAdapter.MyItemOnClickListener() {

                @Override
                public void onItemOnClick(View view, int postion) {
                    SecureUtil.showToast("点击成功");
                    // The tapped position indexes the adapter's own data list, not meetingList.
                    VideoMeetingEntity videoMeetingEntity = mAdapter.getData().get(postion);
                    Intent incall = new Intent(VideoMeetListActivity.this, VideoCallActivity.class);
                    // VideoCallActivity receives the meeting's numericId under the key
                    // "numericId".
                    incall.putExtra("numericId", videoMeetingEntity.getNumericId());
                    startActivity(incall);
                }
            });
        }

        initSpringView();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) return;

        if (requestCode == REQUEST_MEETING) {
            //恢复activity时候显示
            List<VideoMeetingEntity> temp = new ArrayList<>();
            // The meeting is read as a Parcelable under "selectMeeting". A null value leaves the
            // list as it was.
            VideoMeetingEntity info = data.getParcelableExtra("selectMeeting");
            entity = info;
            if (entity == null) return;
            if (entity != null) {
                // If an adapter exists, the meeting is inserted with limit passed along. Otherwise
                // a one-item adapter is built, which is the path taken when the list was empty at
                // startup.
                if (mAdapter != null) {
                    mAdapter.insertData(info, limit);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                } else {
                    temp.add(entity);
                    mAdapter = new LoadMoreAdapter(this, temp);
                    recyclerView.setAdapter(mAdapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                }
                hideList(false);
            } else {
                hideList(true);
            }

            // The listener is set again here so that an adapter created in this method also opens
            // calls on tap.
            if (mAdapter != null) {
                //item点击事件
                mAdapter.setItemOnClickListener(new LoadMoreAdapter.MyItemOnClickListener() {

                    @Override
                    public void onItemOnClick(View view, int postion) {
                        SecureUtil.showToast("点击成功");
                        VideoMeetingEntity videoMeetingEntity = mAdapter.getData().get(postion);
                        Intent incall = new Intent(VideoMeetListActivity.this, VideoCallActivity.class);
                        incall.putExtra("numericId", videoMeetingEntity.getNumericId());
                        startActivity(incall);
                    }
                });
            }
        }


    }

    /**
     * Connects the pull-down header and pull-up footer to refresh and load-more.
     */
    public void initSpringView() {
        springView.setHeader(new DefaultHeader(this));
        springView.setFooter(new DefaultFooter(this));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                onSpringRefresh();
            }

            @Override
            public void onLoadMore() {
                onSpringLoadMore();
            }
        });
    }

    /**
     * Schedules pullToRefresh on this thread's looper after 1000 ms. springView.onFinished runs at
     * once here and again inside pullToRefresh.
     */
    public void onSpringRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pullToRefresh();
            }
        }, 1000);
        springView.onFinished();
    }

    /**
     * Schedules loadMore on this thread's looper after 1000 ms, and ends the spring animation
     * straight away.
     */
    public void onSpringLoadMore() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadMore();
            }
        }, 1000);
        springView.onFinished();
    }

    /**
     * Reloads from the first page with offset reset to 0, using the same page rule as initData.
     * The result replaces the adapter's data.
     */
    private void pullToRefresh() {
        springView.onFinished();
        offset = 0;
        int meetingCount = meetingManager.queryMeetingVideoList().size();
        if (meetingCount > limit) {
            meetingList = meetingManager.queryMeetingEntity(offset, limit);
        } else {
            meetingList = meetingManager.queryMeetingVideoList();
        }
        // An empty result switches to the empty view.
        if (meetingList != null && !meetingList.isEmpty()) {
            mAdapter.setDataRefresh(meetingList);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            hideList(false);
        } else {
            //跳转到没有数据的界面
            hideList(true);
        }
    }

    /**
     * Moves offset forward one page and passes that page to mAdapter.setData. Example: total 4
     * with limit 2 leaves no remainder, so offset goes from 0 to 1 and queryMeetingEntity(1, 2) is
     * called. That branch checks no upper bound, so it relies on an empty page falling through to
     * the "load completed" path.
     */
    private void loadMore() {
        List<VideoMeetingEntity> infos = new ArrayList<VideoMeetingEntity>();
        if (meetingManager.getTotalSum() % limit == 0) {
            //如果余数是0. 就无需加一
            offset += 1;
            infos = meetingManager.queryMeetingEntity(offset, limit);
        } else {
            //如果余数不是0，向上取整并加一
            sum = new Double(Math.ceil(meetingManager.getTotalSum() / limit)).intValue();
            offset += 1;
            if (offset <= sum) {
                infos = meetingManager.queryMeetingEntity(offset, limit);
            } else {
                //已超过最后一页
                hideList(false);
                mAdapter.notifyDataSetChanged();
                SecureUtil.showToast(getString(R.string.load_completed));
            }

        }
//-----------本地加载更多
        if (mAdapter != null && infos != null && !infos.isEmpty()) {
            mAdapter.setData(infos);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            hideList(false);
        } else {
            if (mAdapter.getData().size() > 0) {
                hideList(false);
                mAdapter.notifyDataSetChanged();
                SecureUtil.showToast(getString(R.string.load_completed));
            } else {
                //跳转到没有数据的界面
                hideList(true);
            }
        }
    }

    /**
     * true shows the no-conference view and hides the list container. false does the reverse and
     * resets the title.
     */
    public void hideList(boolean ishide) {
        if (ishide) {
            noConference.setVisibility(View.VISIBLE);
            springView.setVisibility(View.GONE);
        } else {
            noConference.setVisibility(View.GONE);
            springView.setVisibility(View.VISIBLE);
            tv_title.setText(R.string.meeting_title);
        }
    }

    /**
     * Stores whatever postLogin returns in the shared Constant.LOGIN_SESSION. The login callback
     * overwrites it once the server answers with status 200.
     */
    public void postLoginSession() {
        CiscoLoginBody loginBody = new CiscoLoginBody();
        loginBody.setUsername("admin");
        loginBody.setPassword("PASSWORD_PLACEHOLDER");
        Constant.LOGIN_SESSION = meetingService.postLogin(loginBody);
    }

    /**
     * Deletes each stored meeting whose end time is earlier than now. startTime is compared as
     * epoch milliseconds against System.currentTimeMillis.
     */
    public void deletePastMeeting() {
        List<VideoMeetingEntity> videoEntities = meetingManager.queryMeetingList();
        long currentTime = System.currentTimeMillis();
        if (videoEntities != null && videoEntities.size() > 0) {
            for (int i = 0; i < videoEntities.size(); i++) {
                long startTime = videoEntities.get(i).getStartTime();
                // durationTime is an int. The long literal in the multiply below keeps the
                // seconds-to-milliseconds result in long range.
                int durationTime = videoEntities.get(i).getDurationSeconds();
                // The duration is in seconds and scaled by 1000. For example, 30 gives an end
                // 30,000 ms after startTime.
                long endTime = startTime + durationTime * 1000L;
                // A meeting that ends exactly now is kept. Only a current time strictly later than
                // the end deletes it.
                if (currentTime > endTime) {
                    meetingManager.deleteVideoMeetingEntity(videoEntities.get(i));
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add_meeting:
                Intent intent2;
                intent2 = new Intent(this, VideoMeetCreateActivity.class);
                // The toolbar create button adds the session extra only when one is set. The
                // empty-view create button below always adds it, even when it is empty.
                if (Constant.LOGIN_SESSION != null && !Constant.LOGIN_SESSION.isEmpty()) {
                    intent2.putExtra("session", Constant.LOGIN_SESSION);
                }
                startActivityForResult(intent2, REQUEST_MEETING);
                break;

            case R.id.iv_call_meeting:
                //呼出会议

                Intent intent = new Intent(this, MeetingKeypadActivity.class);
                startActivity(intent);
                break;
            case R.id.add_conference:
                //新建无会议条目界面
                Intent inLoad = new Intent(this, VideoMeetCreateActivity.class);
                inLoad.putExtra("session", Constant.LOGIN_SESSION);
                startActivityForResult(inLoad, REQUEST_MEETING);
                break;
            case R.id.ivBack:
                finish();
                break;

        }
    }
}
