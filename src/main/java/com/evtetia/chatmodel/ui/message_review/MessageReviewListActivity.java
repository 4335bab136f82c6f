/*
 * Shows four tabs of review items in one RecyclerView, and each tab keeps its own backing list and
 * page counter. Tapping a tab title sets ctStatus and rebinds the single adapter to that tab's
 * list. Pull-to-refresh resets the current tab's list and page, then uses the same load-more path.
 * That path requests the next page from ChatApi for the tab that is active when the request is
 * made. A successful response appends to that tab's list, rebinds the adapter to whichever tab is
 * current, and ends the running refresh or load animation.
 */
package com.evtetia.chatmodel.ui.message_review;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.evtetia.chatmodel.R;
import com.evtetia.chatmodel.adapter.MessageReviewAdapter;
import com.evtetia.chatmodel.api.ChatApi;
import com.evtetia.chatmodel.bean.MessageReviewItem;
import com.soltenia.drasanex.commons.base.BaseActivity;
import com.soltenia.drasanex.commons.base.BaseResponse;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper;
import com.soltenia.drasanex.commons.indicator.MagicIndicator;
import com.soltenia.drasanex.commons.indicator.buildins.commonnavigator.CommonNavigator;
import com.soltenia.drasanex.commons.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.soltenia.drasanex.commons.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.soltenia.drasanex.commons.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.soltenia.drasanex.commons.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.soltenia.drasanex.commons.indicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.soltenia.drasanex.commons.indicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.soltenia.drasanex.commons.utils.SPHelper;
import com.soltenia.drasanex.commons.utils.T;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MessageReviewListActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Both colours are resolved once per instance, when the activity object is constructed, and
     * every tab title and the indicator line use them.
     */
    private final int selectColor = ContextHelper.getColor(R.color.tab_tv_selected);
    private final int normalColor = ContextHelper.getColor(R.color.black_33);

    /**
     * One backing list per tab, indexed by ctStatus 0 to 3. Refresh replaces the list object
     * instead of clearing it, so the adapter keeps showing the old object until the next rebind.
     */
    private ArrayList<MessageReviewItem> mPendingReviewList = new ArrayList<>();
    private ArrayList<MessageReviewItem> mHasReviewList = new ArrayList<>();
    private ArrayList<MessageReviewItem> mMyReportList = new ArrayList<>();
    private ArrayList<MessageReviewItem> mMyReviewList = new ArrayList<>();

    private MessageReviewAdapter mMessageReviewAdapter;
    /**
     * Index of the tab now shown; it also selects which list and page counter refresh and
     * load-more act on.
     */
    private int ctStatus = 0;
    /**
     * Last page requested for each tab. It starts at 0 and is incremented before each request, so
     * the first request for a tab asks for page 1.
     */
    private int mPageIndex[] = {0, 0, 0, 0};


    @Override
    public void initView() {
        // CHANNELS and mDataList must be set before initMagicIndicator, because the navigator
        // adapter reads mDataList for its count and its titles.
        setContentView(R.layout.activity_message_review_list);
        CHANNELS = new String[]{getString(R.string.pending_review), getString(R.string.has_review), getString(R.string.my_report), getString(R.string.my_reviewed)};
        mDataList = Arrays.asList(CHANNELS);

        initRecyclerView();

        intSmartRefreshLayout();

        initMagicIndicator();

        // The adapter created in initRecyclerView must exist before this first bind, which shows
        // tab 0 with its initially empty list.
        ChangeRecyclerDataList(ctStatus);
    }

    private void initRecyclerView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mMessageReviewAdapter = new MessageReviewAdapter();
        mRecyclerView.setAdapter(mMessageReviewAdapter);
    }

    private void intSmartRefreshLayout(){
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh and load-more both end in loadMoreRecyclerDataList; they differ only in
                // whether the tab's state is reset first.
                refreshRecyclerDataList();
            }
        });
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadMoreRecyclerDataList();
            }
        });
    }

    private void initMagicIndicator() {
        final MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // One title per entry in mDataList, so there are four tabs.
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(normalColor);
                simplePagerTitleView.setSelectedColor(selectColor);
                simplePagerTitleView.setText(mDataList.get(index));

                // Title size grows with the stored font_size setting, which defaults to 1, and the
                // doubled value is floored at 2. A stored 0 or 1 gives 2, so 14dip; a stored 3
                // gives 6, so 18dip.
                int fontsize = 2 * SPHelper.getInt("font_size", 1);
                fontsize = fontsize > 2 ? fontsize : 2;
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12 + fontsize);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The switch runs 200 ms after the tap, posted through the RecyclerView.
                        // The indicator's scroll-state, selection and scroll callbacks are then
                        // called directly, so its highlight moves to the tapped index with zero
                        // offset.
                        mRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                magicIndicator.onPageScrollStateChanged(2);
                                T.show("点击事件");
                                ChangeRecyclerDataList(index);
                                magicIndicator.onPageSelected(index);
                                magicIndicator.onPageScrolled(index, 0, 0);
                            }
                        }, 200);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(1);
                linePagerIndicator.setColors(selectColor);
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }


    /**
     * Records the tab and binds the adapter to that tab's current list object; the boolean passed
     * is true only for tabs 1 and 3. An index outside 0 to 3 still updates ctStatus but leaves the
     * adapter's list unchanged.
     */
    private void ChangeRecyclerDataList(int index) {
        ctStatus = index;
        switch (ctStatus) {
            case 0:// 待审核
                mMessageReviewAdapter.setMessageReviewItems(mPendingReviewList, false);
                break;
            case 1:// 已审核
                mMessageReviewAdapter.setMessageReviewItems(mHasReviewList, true);
                break;
            case 2:// 被举报
               mMessageReviewAdapter.setMessageReviewItems(mMyReportList, false);
                break;
            case 3:// 我审核的
                mMessageReviewAdapter.setMessageReviewItems(mMyReviewList, true);
                break;
        }
    }

    /**
     * refresh填充recycler数据
     */
    private void refreshRecyclerDataList() {
        // Resetting the counter to 0 makes the following load-more request page 1. The tab also
        // gets a fresh empty list, which the response fills before the adapter is rebound.
        mPageIndex[ctStatus]= 0;
        switch (ctStatus) {
            case 0:// 待审核
                mPendingReviewList = new ArrayList<>();
                break;
            case 1:// 已审核
                mHasReviewList = new ArrayList<>();
                break;
            case 2:// 被举报
                mMyReportList = new ArrayList<>();
                break;
            case 3:// 我审核的
                mMyReviewList = new ArrayList<>();
                break;
        }

        loadMoreRecyclerDataList();
    }


    /**
     * Appends to the list of the tab that requested the page, then rebinds the adapter to the
     * current tab so it sees a replaced list.
     */
    private void addMessageReviewItemList(int status, List<MessageReviewItem> messageReviewItems) {
        // For example, a page for tab 0 that arrives while tab 2 is shown grows
        // mPendingReviewList, but the adapter stays on mMyReportList.
        switch (status) {
            case 0:// 待审核
                mPendingReviewList.addAll(messageReviewItems);
                break;
            case 1:// 已审核
                mHasReviewList.addAll(messageReviewItems);
                break;
            case 2:// 被举报
                mMyReportList.addAll(messageReviewItems);
                break;
            case 3:// 我审核的
                mMyReviewList.addAll(messageReviewItems);
                break;
        }

        ChangeRecyclerDataList(ctStatus);
    }


    private void loadMoreRecyclerDataList(){
        // The tab is copied into a final local so the callback targets the tab that asked, not
        // whatever ctStatus holds when the response arrives.
        final int status = ctStatus;
        // Incremented before the call: after a refresh and two load-mores on tab 2, mPageIndex[2]
        // is 3 and page 3 is requested.
        mPageIndex[status]++;

        ChatApi chatApi = new ChatApi();
        chatApi.reportGetList(mPageIndex[status], status, new FXRxSubscriberHelper<BaseResponse<MessageReviewItemRelulst>>() {
            @Override
            public void _onNext(BaseResponse response) {
                // Items are appended only when the code is 10 and the content is a
                // MessageReviewItemRelulst; otherwise the lists and the adapter are left as they
                // were.
                if (response.getCode() == 10) {
                    Object dReg = response.getContent();
                    if (dReg != null && dReg instanceof MessageReviewItemRelulst) {
                        MessageReviewItemRelulst dr = (MessageReviewItemRelulst)dReg;
                        addMessageReviewItemList(status, dr.getList());
                    }
                }

                // Whichever animation is running is ended whether or not items were added. The
                // error path below makes the same check and passes false to mark the finish as
                // failed.
                if (mSmartRefreshLayout.isRefreshing()){
                    mSmartRefreshLayout.finishRefresh();
                }else if(mSmartRefreshLayout.isLoading()){
                    mSmartRefreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mSmartRefreshLayout.isRefreshing()){
                    mSmartRefreshLayout.finishRefresh(false);
                }else if(mSmartRefreshLayout.isLoading()){
                    mSmartRefreshLayout.finishLoadmore(false);
                }
            }
        });
    }


    /**
     * Tab titles taken from string resources and filled in initView.
     */
    private String[] CHANNELS;

    /**
     * Fixed-size list view over CHANNELS; the navigator reads it for its tab count and its titles.
     */
    private List<String> mDataList;
}
