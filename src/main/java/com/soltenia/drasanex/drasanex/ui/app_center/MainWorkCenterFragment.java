/*
 * Drives the work-center home screen: a two-image banner, a grid of app tiles grouped under text
 * headers, and a row of four recently used apps. A single main-thread Handler handles three jobs:
 * it switches the banner every five seconds, runs the SMS-code countdown in the salary dialog, and
 * delivers health-code scan results that a worker thread fetches and parses with Jsoup. Tapping a
 * tile or a recent slot stores the item's URL, title and flags in fields, moves it to the front of
 * the recent list and routes it by token system or app code. Salary callbacks from the presenter
 * later read those same fields, so a tap must come before any salary dialog. onCreateView must run
 * before initView, because both use the binding.
 */
package com.soltenia.drasanex.drasanex.ui.app_center;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.example.webview.BrowserActivity;
import com.evtetia.chatmodel.net.network.NetworkUtils;
import com.soltenia.drasanex.commons.app.AppManager;
import com.soltenia.drasanex.commons.base.BaseMVPFragment;
import com.soltenia.drasanex.commons.base.BaseResponse;
import com.soltenia.drasanex.commons.base.data.SPDataRepository;
import com.soltenia.drasanex.commons.base.data.UserInfo;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;
import com.soltenia.drasanex.commons.bean.dialog.HintDialog;
import com.soltenia.drasanex.commons.bean.dialog.ShowDialog;
import com.soltenia.drasanex.commons.global.Route;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.commons.helper.GsonHelper;
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper;
import com.soltenia.drasanex.commons.mvp.factory.CreatePresenter;
import com.soltenia.drasanex.commons.utils.CyptoUtils;
import com.soltenia.drasanex.commons.utils.DensityUtil;
import com.soltenia.drasanex.commons.utils.LanguageUtil;
import com.soltenia.drasanex.commons.utils.SPHelper;
import com.soltenia.drasanex.commons.utils.StringUtils;
import com.soltenia.drasanex.commons.utils.T;
import com.soltenia.drasanex.commons.utils.TDevice;
import com.soltenia.drasanex.commons.utils.encrypt.SPSaveHelper;
import com.soltenia.drasanex.components.adapter.multitype.MultiTypeAdapter;
import com.soltenia.drasanex.components.dialog.InputPasswordDialog;
import com.soltenia.drasanex.commons.bean.dialog.effect.Effectstype;
import com.soltenia.drasanex.commons.bean.dialog.NiftyDialogBuilder;
import com.soltenia.drasanex.data.login.SecretNumberRespository;
import com.soltenia.drasanex.data.work_center.WorkItem;
import com.soltenia.drasanex.db.DaoManager;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.api.PushApi;
import com.soltenia.drasanex.drasanex.databinding.FragmentWabappCenterBinding;
import com.soltenia.drasanex.drasanex.db.HealthInfoUploadDao;
import com.soltenia.drasanex.drasanex.model.bean.HealthCodeUploadBean;
import com.soltenia.drasanex.drasanex.model.bean.QueryBankListBean;
import com.soltenia.drasanex.drasanex.model.bean.QueryUserListBean;
import com.soltenia.drasanex.drasanex.model.result.HealthIBaseInfo;
import com.soltenia.drasanex.drasanex.model.result.HealthItemInfo;
import com.soltenia.drasanex.drasanex.model.result.HealthResultInfo;
import com.soltenia.drasanex.drasanex.ui.bank.activity.BankDisclaimerAcitivity;
import com.soltenia.drasanex.drasanex.ui.brand.BrandActivity;
import com.soltenia.drasanex.drasanex.ui.brand.api.RequestApiData;
import com.soltenia.drasanex.drasanex.ui.code.QRCodeScanActivity;
import com.soltenia.drasanex.drasanex.ui.guide.ImageViewPagerAdapter;
import com.soltenia.drasanex.drasanex.ui.health_code.HealthCodeUploadAcitivity;
import com.soltenia.drasanex.drasanex.ui.settings.IdentifyActivity;
import com.soltenia.drasanex.drasanex.ui.work_center.ControllerBadNet;
import com.soltenia.drasanex.drasanex.ui.work_center.FragmentTabAppCenter;
import com.soltenia.drasanex.drasanex.ui.work_center.HealthInfoActivity;
import com.soltenia.drasanex.drasanex.ui.work_center.MainFunctionPresenter;
import com.soltenia.drasanex.drasanex.ui.work_center.WorkCenterClassAdapter;
import com.soltenia.drasanex.drasanex.ui.work_center.WorkCenterItemAdapter;
import com.soltenia.drasanex.drasanex.ui.work_center.WorkCenterView;
import com.soltenia.drasanex.drasanex.ui.work_center.sign.ClockInActivity;
import com.soltenia.drasanex.drasanex.ui.work_center.videomeet.VideoMeetListActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

@CreatePresenter(MainFunctionPresenter.class)
public class MainWorkCenterFragment extends BaseMVPFragment<WorkCenterView, MainFunctionPresenter>
    implements WorkCenterView {

  /**
   * Public constant of one second.
   */
  public static final int MIN_TIME = 1000;
  /**
   * The last tapped app's URL, title and navigation flag. clickItem and toRecentUse set them, and
   * salary callbacks such as toSalaryActivty read them after asynchronous presenter round trips.
   */
  private String mUrl;
  private String title;
  private int isHasNav;
  /**
   * Mirrors the literal what-code 100 that the banner branch of mHandler and startAutoScroll use.
   */
  private static final int MSG_START_SCROLL = 100;
  /**
   * TIMER is the what-code for the one-second countdown ticks. INTERVAL_TIMER is the countdown
   * length in seconds, so 45 gives a 45 000 ms window in getCode.
   */
  public final int TIMER = 2;
  public final int INTERVAL_TIMER = 45;
  /**
   * Grid column count. Header rows claim all four spans, so each group's tiles start on a fresh
   * row.
   */
  private static final int SPAN_COUNT = 4;
  /**
   * Delay in milliseconds between automatic banner page switches.
   */
  private static final int VIEWPAGER_SWITCH_DURING = 5000;
  private MultiTypeAdapter adapter;
  /**
   * Mixed list of String headers and WorkItem tiles. onUpdatedItems sets it to the same list the
   * adapter holds, so the indexes used by the span lookup and the drag callbacks match the adapter
   * positions.
   */
  private List<?> items = new ArrayList<>();
  ApItemMoveCallBack itemMoveCallBack;
  /**
   * Set by the tile touch listener: false on ACTION_DOWN, true on ACTION_UP or ACTION_CANCEL.
   * onMoveDrag sends the new order to the presenter only while it is true.
   */
  private boolean isUP = false;

  private FragmentWabappCenterBinding ui;
  private int pagerNum;
  /**
   * Pixel gap between the first two banner dots, measured once after layout. It stays 0 until
   * then, so the highlight dot does not move before the first layout pass.
   */
  private int distance;
  private List<WorkItem> listRecentUse;
  private boolean isValid;
  private String tokenUrl;

  /**
   * Banner images in display order. Their count sets both the number of pages and the number of
   * dark dots.
   */
  private int[] drawableIds =
      new int[] {
        R.drawable.ic_work_bg_3,
        R.drawable.ic_work_bg_1,
      };

  public static MainWorkCenterFragment newInstance() {
    return new MainWorkCenterFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The binding must exist before pullToRefresh, which attaches a listener to ui.refreshLayout.
    ui = DataBindingUtil.inflate(inflater, R.layout.fragment_wabapp_center, container, false);
    pullToRefresh();

    return ui.getRoot();
  }

  /**
   * Order matters here: initPagerAdapter adds the dots that iniSelectPoint later measures, and the
   * adapter built in initItemAdapter is what the drag callback and onUpdatedItems use. The
   * work-center request for page 1 follows, and its result arrives in onUpdatedItems.
   */
  @Override
  protected void initView() {
    // 网络异常占位符
    ControllerBadNet viewBadNet =
        new ControllerBadNet(getView().findViewById(R.id.view_badnet));
    // 添加点击网络异常警告占位符的点击事件
    viewBadNet.setOnClickListener(
        () -> T.showShort(ContextHelper.getContext(), "reload"));

    // Builds the pages and adds one dark dot per page to llPoints, so iniSelectPoint's child 0 and
    // child 1 exist when it measures.
    initPagerAdapter();
    iniSelectPoint();

    initItemAdapter();
    dragSort();
    // 请求工作中心的数据

    getMvpPresenter().getWorkCenter(1);
    // Binds the four recent-use slots. The slot contents themselves are drawn in onResume through
    // updateRecentUsedItem.
    recentUseClick();
    // 保存APNsToken值
    saveApnsToken("fg", UserInfoRepository.getInstance().getUserInfo().getEmpNo());
  }

  /**
   * Each slot reads its preference key at click time, not when the listener is bound. A slot
   * therefore always opens whatever saveRecent last stored there, even after the slots have been
   * reordered.
   */
  private void recentUseClick() {
    ui.rlRecentUse1.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String item1 = SPSaveHelper.getStringValue("recent1", "");
        toRecentUse(item1);
      }
    });
    ui.rlRecentUse2.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String item2 = SPSaveHelper.getStringValue("recent2", "");
        toRecentUse(item2);
      }
    });
    ui.rlRecentUse3.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String item3 = SPSaveHelper.getStringValue("recent3", "");
        toRecentUse(item3);
      }
    });
    ui.rlRecentUse4.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String item4 = SPSaveHelper.getStringValue("recent4", "");
        toRecentUse(item4);
      }
    });
  }

  /**
   * Sets up the light dot that slides over the row of dark dots. The one-shot layout listener
   * records the spacing between dots and then removes itself, so the measurement runs once.
   */
  private void iniSelectPoint() {
    ui.ivPoint.setImageResource(R.drawable.shape_dot_light);
    ui.ivPoint.setMinimumWidth(DensityUtil.dip2px(getContext(), 7));
    ui.ivPoint.setMinimumHeight(DensityUtil.dip2px(getContext(), 7));

    ui.ivPoint
        .getViewTreeObserver()
        .addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
              @SuppressWarnings("deprecation")
              @Override
              public void onGlobalLayout() {
                // Distance is the left edge of dot 1 minus the left edge of dot 0. For example, a
                // 7 dp dot is 14 px at density 2; adding addDot's 40 px right margin puts dot 1 at
                // 54 px, so distance is 54.
                distance = ui.llPoints.getChildAt(1).getLeft() - ui.llPoints.getChildAt(0).getLeft();
                ui.ivPoint.getViewTreeObserver().removeGlobalOnLayoutListener(this);
              }
            });
  }

  /**
   * Attaches the banner pages, starts the five-second auto-switch, and keeps the light dot in step
   * with swipes.
   */
  private void initPagerAdapter() {
    ImageViewPagerAdapter pagerAdapter = new ImageViewPagerAdapter(getImageViewList());
    ui.viewpager.setAdapter(pagerAdapter);
    startAutoScroll();
    ui.viewpager.addOnPageChangeListener(
        new ViewPager.OnPageChangeListener() {
          @Override
          public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Moves the dot continuously during a swipe. With distance 54, position 0 and offset
            // 0.5, the margin is 27 px, halfway between dots 0 and 1.
            float leftMargin = distance * (position + positionOffset);
            RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) ui.ivPoint.getLayoutParams();
            params.leftMargin = (int) leftMargin;
            ui.ivPoint.setLayoutParams(params);
          }

          @Override
          public void onPageSelected(int position) {
            // Snaps the dot to the exact slot of the selected page, for example page 1 gives 54
            // px, which removes any leftover fractional offset.
            float leftMargin = distance * position;
            RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) ui.ivPoint.getLayoutParams();
            params.leftMargin = (int) leftMargin;
            ui.ivPoint.setLayoutParams(params);
          }

          @Override
          public void onPageScrollStateChanged(int state) {}
        });
  }

  /**
   * Builds a four-column grid that renders String items as headers and WorkItem items as tiles,
   * and wires tap and press feedback on the tiles.
   */
  private void initItemAdapter() {
    GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), SPAN_COUNT);
    layoutManager.setSpanSizeLookup(
        new GridLayoutManager.SpanSizeLookup() {
          @Override
          public int getSpanSize(int position) {
            // Tiles take one column and anything else takes the full row. For example, [header, a,
            // b, c, d, e, header, f] puts e alone on a second row and starts f on a new row under
            // its header.
            if (items.get(position) instanceof WorkItem) {
              return 1;
            }
            return SPAN_COUNT;
          }
        });
    ui.workCenterRv.setLayoutManager(layoutManager);
    WorkCenterClassAdapter itemBinder = new WorkCenterClassAdapter(getActivity());
    WorkCenterItemAdapter centerItemAdapter = new WorkCenterItemAdapter(getActivity());
    adapter = new MultiTypeAdapter();
    adapter.register(String.class, itemBinder);
    adapter.register(WorkItem.class, centerItemAdapter);
    ui.workCenterRv.setNestedScrollingEnabled(false);
    ui.workCenterRv.setAdapter(adapter);
    // The tile listener hands over the tapped WorkItem, which toActivity then checks for rights
    // and routes.
    centerItemAdapter.setListener((view, size) -> toActivity(size));
    centerItemAdapter.setTouchListener(
        (view, event) -> {
          int action = event.getAction();
          switch (action) {
            case MotionEvent.ACTION_DOWN:
              isUP = false;
              view.setScaleX(1.15f);
              view.setScaleY(1.15f);
              break;
            case MotionEvent.ACTION_CANCEL:
              isUP = true;
              view.setScaleX(1.0f);
              view.setScaleY(1.0f);
              break;
            case MotionEvent.ACTION_UP:
              isUP = true;
              view.setScaleX(1.0f);
              view.setScaleY(1.0f);
              break;
          }
        });
  }

  /**
   * 得到轮播图view
   */
  private List<View> getImageViewList() {
    // Each image added here also adds one dark dot. Dots and pages are built in the same loop, so
    // their counts stay equal.
    List<View> list = new ArrayList<View>();
    pagerNum = drawableIds.length;
    for (int i = 0; i < pagerNum; i++) {
      ImageView imageView = new ImageView(getContext());
      imageView.setImageResource(drawableIds[i]);
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      list.add(imageView);
      addDot();
    }
    return list;
  }

  private ImageView iv_dot;

  /**
   * Creates one 7 dp dark dot with a 40 px right margin and appends it to llPoints. The margin is
   * part of the spacing that iniSelectPoint measures.
   */
  private void addDot() {
    iv_dot = new ImageView(getContext());
    iv_dot.setMinimumWidth(DensityUtil.dip2px(getContext(), 7));
    iv_dot.setMinimumHeight(DensityUtil.dip2px(getContext(), 7));
    iv_dot.setImageResource(R.drawable.shape_dot_dark);
    LinearLayout.LayoutParams params =
        new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    params.setMargins(0, 0, 40, 0);
    iv_dot.setLayoutParams(params);
    ui.llPoints.addView(iv_dot);
  }

  /**
   * Enables long-press drag that keeps a tile inside its own group. The group bounds come from the
   * nearest header above and below the held position, headers cannot be dragged, and each move
   * swaps neighbours in both the list and the adapter.
   */
  private void dragSort() {
    itemMoveCallBack =
        new ApItemMoveCallBack() {
          @Override
          public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            // Pull-to-refresh is turned off while dragging, so a vertical drag does not reload the
            // grid mid-move. It is turned back on when the helper returns to idle.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
              // 拖动时下拉刷新不可用
              ui.refreshLayout.setEnableRefresh(false);
            } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
              // 下拉刷新恢复可用
              ui.refreshLayout.setEnableRefresh(true);

            }
          }

          @Override
          public int getDragFirstPosition(RecyclerView.ViewHolder viewHolder) {
            // Scans upward for the nearest header. For items [H0, a, b, H1, c], dragging c at
            // index 4 returns 3. If no header lies above, it falls back to 0.
            if (items.get(viewHolder.getAdapterPosition()) instanceof String) {
              return viewHolder.getAdapterPosition();
            } else {
              for (int i = viewHolder.getAdapterPosition(); i >= 0; i--) {
                if (items.get(i) instanceof String) {
                  return i;
                }
              }
            }
            return 0;
          }

          @Override
          int getDragLastPosition(RecyclerView.ViewHolder viewHolder) {
            // Scans downward for the next header. In [H0, a, b, H1, c], dragging b at index 2
            // returns 3. Dragging c finds no later header and returns items.size(), which is 5.
            if (items.get(viewHolder.getAdapterPosition()) instanceof String) {
              return viewHolder.getAdapterPosition();
            } else {
              for (int i = viewHolder.getAdapterPosition(); i < items.size(); i++) {
                if (items.get(i) instanceof String) {
                  return i;
                }
              }
            }
            return items.size();
          }

          @Override
          boolean isDragEnabled(RecyclerView.ViewHolder viewHolder) {
            // Headers cannot be picked up, so the group boundaries stay fixed.
            return !(items.get(viewHolder.getAdapterPosition()) instanceof String);
          }

          @Override
          void onMoveDrag(
              RecyclerView recyclerView,
              RecyclerView.ViewHolder viewHolder,
              RecyclerView.ViewHolder target) {
            // The backing list and the adapter are updated in the same step. Because items and the
            // adapter share one list, later indexes in the span lookup and the group scans see the
            // new order.
            Collections.swap(items, viewHolder.getAdapterPosition(), target.getAdapterPosition());
            adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());

            // Sends the adapter's current order to the presenter only when the tile last saw up or
            // cancel. While the press is still down, isUP is false and nothing is sent.
            if (isUP) {
              getMvpPresenter().dragEnd(adapter.getItems());
            }
          }
        };
    ItemTouchHelper in = new ItemTouchHelper(itemMoveCallBack);
    in.attachToRecyclerView(ui.workCenterRv);
  }

  private String mEmpoyNo;
  private String mPhoneNum;
  private String userId;

  /**
   * Reloads the user fields on every resume. A missing user keeps the previous values, and an
   * empty employee number becomes "" so that later string concatenation never includes the literal
   * null. The recent row is then redrawn so it reflects taps made on other screens.
   */
  @Override
  public void onResume() {
    super.onResume();
    UserInfo userInfo = UserInfoRepository.getInstance().getUserInfo();
    if (userInfo != null) {
      mEmpoyNo = userInfo.getEmpNo();
      mPhoneNum = userInfo.getPhoneNumber();
      userId = userInfo.getUserid();
      mEmpoyNo = StringUtils.isEmpty(mEmpoyNo) ? "" : mEmpoyNo;
    }
    updateRecentUsedItem();
  }

  /**
   * Fills the four recent slots from their JSON preferences. Slot n is considered only when slots
   * 1 to n are all non-empty. Empty or unparseable later slots become INVISIBLE, keeping the other
   * slots in place, while an empty first slot hides the whole row. Any later slot that parses sets
   * the row visible again.
   */
  private void updateRecentUsedItem() {
    String item1 = SPSaveHelper.getStringValue("recent1", "");
    String item2 = SPSaveHelper.getStringValue("recent2", "");
    String item3 = SPSaveHelper.getStringValue("recent3", "");
    String item4 = SPSaveHelper.getStringValue("recent4", "");

    if (!TextUtils.isEmpty(item1)) {
      WorkItem recent = GsonHelper.getObject(item1, WorkItem.class);
      if (recent != null) {
        ui.llRecentUse.setVisibility(View.VISIBLE);
        ui.rlRecentUse1.setVisibility(View.VISIBLE);

        // The icon URL is the item's logo prefix plus ".png"; the placeholder shows while the
        // image loads or if it fails.
        String url = recent.getWebappLogPrefix() + ".png";
        Glide.with(ContextHelper.getContext())
            .load(url)
            .placeholder(R.drawable.add_to)
            .into(ui.ivRecentUse1);
        // Each run of whitespace in the app name becomes a line break, so "Pay Slip" shows as two
        // lines under the icon.
        ui.tvRecentUse1.setText(recent.getWebappName().replaceAll("\\s+", "\n"));
      } else {
        ui.llRecentUse.setVisibility(View.GONE);
        ui.rlRecentUse1.setVisibility(View.GONE);
      }
    } else {
      ui.llRecentUse.setVisibility(View.GONE);
      ui.rlRecentUse1.setVisibility(View.GONE);
    }
    // Slot 2 is drawn only if slot 1 is also set, so the filled slots stay contiguous from the
    // left.
    if (!TextUtils.isEmpty(item1) && !TextUtils.isEmpty(item2)) {
      WorkItem recent = GsonHelper.getObject(item2, WorkItem.class);
      if (recent != null) {
        ui.llRecentUse.setVisibility(View.VISIBLE);
        ui.rlRecentUse2.setVisibility(View.VISIBLE);
        String url = recent.getWebappLogPrefix() + ".png";
        Glide.with(ContextHelper.getContext())
                .load(url)
                .placeholder(R.drawable.add_to)
                .into(ui.ivRecentUse2);
        ui.tvRecentUse2.setText(recent.getWebappName().replaceAll("\\s+", "\n"));
      } else {
        ui.rlRecentUse2.setVisibility(View.INVISIBLE);
      }
    } else {
      ui.rlRecentUse2.setVisibility(View.INVISIBLE);
    }
    if (!TextUtils.isEmpty(item1) && !TextUtils.isEmpty(item2) && !TextUtils.isEmpty(item3)) {
      WorkItem recent = GsonHelper.getObject(item3, WorkItem.class);
      if (recent != null) {
        ui.llRecentUse.setVisibility(View.VISIBLE);
        ui.rlRecentUse3.setVisibility(View.VISIBLE);
        String url = recent.getWebappLogPrefix() + ".png";
        Glide.with(ContextHelper.getContext())
                .load(url)
                .placeholder(R.drawable.add_to)
                .into(ui.ivRecentUse3);
        ui.tvRecentUse3.setText(recent.getWebappName().replaceAll("\\s+", "\n"));
      } else {
        ui.rlRecentUse3.setVisibility(View.INVISIBLE);
      }
    } else {
      ui.rlRecentUse3.setVisibility(View.INVISIBLE);
    }
    if (!TextUtils.isEmpty(item1) && !TextUtils.isEmpty(item2) && !TextUtils.isEmpty(item3) && !TextUtils.isEmpty(item4)) {
      WorkItem recent = GsonHelper.getObject(item4, WorkItem.class);
      if (recent != null) {
        ui.llRecentUse.setVisibility(View.VISIBLE);
        ui.rlRecentUse4.setVisibility(View.VISIBLE);
        String url = recent.getWebappLogPrefix() + ".png";
        Glide.with(ContextHelper.getContext())
                .load(url)
                .placeholder(R.drawable.add_to)
                .into(ui.ivRecentUse4);
        ui.tvRecentUse4.setText(recent.getWebappName().replaceAll("\\s+", "\n"));
      } else {
        ui.rlRecentUse4.setVisibility(View.INVISIBLE);
      }
    } else {
      ui.rlRecentUse4.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * An opFlags value of 1 or more grants use of the app. The user must also pass the presenter's
   * validity check, or the identify dialog appears instead of the app.
   */
  private void toActivity(WorkItem size) {
    if (size.getOpFlags() >= 1) {
      if (getMvpPresenter().checkUserValid()) {
        clickItem(size);
      } else {
        showIdentifyDialog();
      }
    } else {
      T.show(getString(R.string.no_this_function_authority));
    }
  }

  /**
   * Stores the item's URL, title, navigation and validity flags for later callbacks, moves it to
   * the front of the recent list, then routes it. A token system of "oa" wins over every app code.
   * Codes not matched below go to the presenter's generic opener.
   */
  private void clickItem(WorkItem size) {
    title = size.getWebappName();
    mUrl = size.getWebappUrl();
    isHasNav = size.getHasNavigation();
    isValid = size.isIsValid();
    // The recent slots hold the item's JSON string, and saveRecent finds duplicates by exact
    // string match. The same item must therefore serialize identically each time to be found
    // again.
    saveRecent(GsonHelper.optObject(size));
    updateRecentUsedItem();
    if ("oa".equals(size.getTokenSys())) {
      getMvpPresenter().toOAActivity(mUrl, title, isHasNav, isValid);
    } else if ("clock_out".equalsIgnoreCase(size.getWebappCode())
        || "punch_card".equalsIgnoreCase(size.getWebappCode())) {
      goToClockInActivity();
    } else if ("conference_call".equals(size.getWebappCode())) {
      getMvpPresenter().toHexMeetLogin();
    } else if ("e_card".equals(size.getWebappCode())) {
      // Opens the card screen with the user id in a bundle and a fixed "brand_scan" extra.
      Intent intent = new Intent(getActivity(), BrandActivity.class);
      Bundle bundle = new Bundle();
      bundle.putString("user_id", UserInfoRepository.getUserId());
      intent.putExtra("brand_scan", "888");
      intent.putExtras(bundle);
      getActivity().startActivity(intent);
    } else if ("salary_card".equals(size.getWebappCode())) {
      // Asks the presenter for the bank list. A non-empty answer arrives in onResultSuccess, which
      // opens the disclaimer screen.
      getMvpPresenter().getBankList(UserInfoRepository.getInstance().getUserInfo().getEmpNo(), Route.TOKEN);
    } else if ("monthsalary".equals(size.getWebappCode()) || "hoursalary".equals(size.getWebappCode())) {
      // Monthly, hourly and general salary codes all go through hintDialog, which leads to the
      // presenter's getTime and then the password or SMS dialog.
      hintDialog(mUrl, title, isHasNav);
    } else if("salary".equalsIgnoreCase(size.getWebappCode())) {
        hintDialog(mUrl, title, isHasNav);
    } else if ("health_verify".equals(size.getWebappCode())) {
      // Stops if the camera check fails. Otherwise the scanner opens, and its answer arrives in
      // onActivityResult with request code 32.
      if (!AppManager.getInstance().checkCamara(getActivity())) return;
      toActivityQRCode();
    } else if ("health_upload".equals(size.getWebappCode())
        || "hc_upload".equalsIgnoreCase(size.getWebappCode())) {
      // Looks up the current employee by number. The answer comes to onEmpInfoSuccess, which
      // decides whether to prompt for an upload.
      List<String> users = new ArrayList<>();
      users.add(UserInfoRepository.getInstance().getUserInfo().getEmpNo());
      getMvpPresenter().selectEmpInfoByCodes(users);
    } else {
      getMvpPresenter().toOtherActivity(mUrl, title, isHasNav, false, "", isValid, size.getWebappCode());
    }
  }

  /**
   * Opens the clock-in screen only after location access is known to be granted. On Android 6.0
   * and later, a missing grant either triggers the system request (code 2) or shows a toast,
   * depending on the rationale flag. The platform also reports that flag as false for a user who
   * has never been asked. On a grant, and on older versions, a confirm dialog opens
   * ClockInActivity.
   */
  private void goToClockInActivity() {
    // 6.0以上添加定位权限验证
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      int loacationPermisson =
          ContextCompat.checkSelfPermission(
              getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
      if (loacationPermisson != PackageManager.PERMISSION_GRANTED) {
        boolean isCameraBaned =
            ActivityCompat.shouldShowRequestPermissionRationale(
                getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (isCameraBaned) {
          ActivityCompat.requestPermissions(
              getActivity(), new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, 2);
        } else {
          T.show(getString(R.string.location_permission_was_banned));
        }
      } else {
        final NiftyDialogBuilder builder = NiftyDialogBuilder.getInstance(getActivity());

        builder
            .withTitle(getString(R.string.permission_title))
            .withMessage(getString(R.string.location_service))
            .withDuration(300)
            .withIcon(R.mipmap.ic_logo)
            .withButton2Text(getString(R.string.permission_confrim))
            .isCancelableOnTouchOutside(true)
            .setButton2Click(
                new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    builder.dismiss();
                    Intent intent = new Intent(getActivity(), ClockInActivity.class);
                    getActivity().startActivity(intent);
                  }
                })
            .show();
      }
    } else {
      final NiftyDialogBuilder builder = NiftyDialogBuilder.getInstance(getActivity());

      builder
          .withTitle(getString(R.string.permission_title))
          .withMessage(getString(R.string.location_service))
          .withDuration(300)
          .withIcon(R.mipmap.ic_logo)
          .withButton2Text(getString(R.string.permission_confrim))
          .isCancelableOnTouchOutside(true)
          .setButton2Click(
              new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  builder.dismiss();
                  Intent intent = new Intent(getActivity(), ClockInActivity.class);
                  getActivity().startActivity(intent);
                }
              })
          .show();
    }
  }

  /**
   * A single password dialog shared between the salary confirm paths and the countdown branch of
   * mHandler. onSalaryResultSuccess builds a new one on each call.
   */
  private InputPasswordDialog dialog;

  /**
   * Compares the typed value with the stored secret number. An empty value only shows a toast and
   * leaves the dialog open; any other value closes it, then either continues to getTime or shows
   * the wrong-password toast.
   */
  private void querySalaryComfirm(String data, String url, String title, int isHasNav) {
    if (TextUtils.isEmpty(data)) {
      T.showShort(getActivity(), getString(R.string.pwd_cannot_empty));
    } else {
      if (data.equals(SecretNumberRespository.getSecretNum())) {
        dialog.dismiss();
        getMvpPresenter().getTime(url, title, isHasNav, false, isValid);
      } else {
        dialog.dismiss();
        T.show(R.string.pwd_wrong, Gravity.CENTER);
      }
    }
  }

  /**
   * Hands the encrypted data to the presenter, then sets mEndTime to 0 so the next countdown tick
   * sees a negative remainder and stops.
   */
  private void queryHightSalaryComfirm(String data, String url, String title, int isHasNav) {
    getMvpPresenter().toHightSalaryUrl(data, url, title, isHasNav);
    mEndTime = 0;
    dialog.dismiss();
  }

  /**
   * After a secret-number match, builds "time_stamp=<yyyy-MM-dd HH:mm:ss>&user_name=<emp>". It
   * encrypts this with a key made of the first 8 characters of an MD5 digest in upper case,
   * URL-encodes it, and appends it with the employee number. If encryption throws, encodeParam
   * stays null and the text "null" is appended.
   */
  private void comfirmClick(String secretNumber, String url, String title, int isHasNav) {
    String mUrl;
    if (TextUtils.isEmpty(secretNumber)) {
      T.showShort(getActivity(), getString(R.string.pwd_cannot_empty));
    } else {
      if (secretNumber.equals(SecretNumberRespository.getSecretNum())) {
        dialog.dismiss();
        SimpleDateFormat format =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String param = "time_stamp=" + format.format(new Date()) + "&user_name=" + mEmpoyNo;
        String encodeParam = null;
        try {
          String key =
              CyptoUtils.getMD5("YOUR_PARAM_KEY").substring(0, 8).toUpperCase();
          encodeParam = CyptoUtils.EncryptAsDoNet(param, key);
          encodeParam = URLEncoder.encode(encodeParam, "utf-8");
        } catch (Exception e) {
          e.printStackTrace();
        }
        // When the URL already has '?', the parameters are joined straight onto the existing text;
        // otherwise a new '?' starts the query.
        if (url.contains("?")) {
          mUrl = url + "username=" + mEmpoyNo + "&parm=" + encodeParam;
        } else {
          mUrl = url + "?username=" + mEmpoyNo + "&parm=" + encodeParam;
        }

        startBrowserActivity(mUrl, title, isHasNav);
      } else {
        dialog.dismiss();
        T.show(R.string.pwd_wrong, Gravity.CENTER);
      }
    }
  }

  /**
   * Opens the in-app browser with the URL as intent data and the title and navigation flag as
   * extras.
   */
  @Override
  public void startBrowserActivity(String url, String title, int isHasNav) {
    Log.i("startBrowserActivity", "222222 url:" + url);

    Intent intent = new Intent(getActivity(), BrowserActivity.class);
    Uri uri = Uri.parse(url);
    intent.setData(uri);
    intent.putExtra("title", title);
    intent.putExtra("hasNav", isHasNav);
    startActivity(intent);
  }

  /**
   * Same as the three-argument form, plus the app code as a "webCode" extra.
   */
  @Override
  public void startBrowserActivity(String url, String title, int isHasNav, String webCode) {
    Log.i("startBrowserActivity", "222222 url:" + url);

    Intent intent = new Intent(getActivity(), BrowserActivity.class);
    Uri uri = Uri.parse(url);
    intent.setData(uri);
    intent.putExtra("title", title);
    intent.putExtra("hasNav", isHasNav);
    intent.putExtra("webCode", webCode);
    startActivity(intent);
  }

  @Override
  public List<?> getItems() {
    return adapter.getItems();
  }

  /**
   * Stores the new list in items and in the adapter as the same reference, so the drag and span
   * code index the list that is shown. It also ends the spinner when the load came from
   * pull-to-refresh.
   */
  @Override
  public void onUpdatedItems(List<FragmentTabAppCenter.AppCenterItem> items) {
    this.items = items;
    adapter.setItems(items);

    if (ui.refreshLayout != null) {
      if (ui.refreshLayout.isRefreshing()) {
        ui.refreshLayout.finishRefresh();
      }
    }
  }

  @Override
  public void toHexMeetActivity() {
    startActivity(new Intent(getActivity(), VideoMeetListActivity.class));
  }

  @Override
  public void showMsg(String msg) {
    T.show(msg);
  }
  /**
   * Holds the last bank list in preferences for the disclaimer screen that onResultSuccess opens.
   */
  private SPDataRepository<QueryBankListBean> spDataBankListBean = new SPDataRepository<>();

  /**
   * A null or empty list does nothing, so the user stays on this screen with no message.
   */
  @Override
  public void onResultSuccess(List<QueryBankListBean> bankListBeans) {

    if (bankListBeans != null) {
      if (bankListBeans.size() > 0) {
        spDataBankListBean.saveDatas(bankListBeans, QueryBankListBean.class);
        Intent intent = new Intent(getActivity(), BankDisclaimerAcitivity.class);
        intent.putExtra("user_id", UserInfoRepository.getUserId());
        getActivity().startActivity(intent);
      }
    }
  }

  /**
   * 提示认证信息
   */
  @Override
  public void showIdentifyDialog() {
    final NiftyDialogBuilder builder = NiftyDialogBuilder.getInstance(getActivity());
    builder
        .withTitle(getString(R.string.renzheng_tip))
        .withMessage(getString(R.string.go_renzheng))
        .withEffect(Effectstype.Newspager)
        .withButton1Text(getString(R.string.cancel))
        .withButton2Text(getString(R.string.to_renzheng))
        .setButton1Click(v -> builder.dismiss())
        .setButton2Click(
            v -> {
              Intent intent = new Intent(getActivity(), IdentifyActivity.class);
              startActivity(intent);
              builder.dismiss();
            })
        .show();
  }

  /**
   * Button 1 opens the upload screen with the card number, job area and refresh set to true.
   * Button 2 just closes the dialog.
   */
  public void showHealthCodeUploadDialog(
      final String cardNo, final String jobArea, String hint, String buttonText) {
    final HintDialog builder = HintDialog.getInstance(getActivity());
    builder
        .withMessage(hint)
        .withButton1Text(buttonText)
        .setButton2Click(v -> builder.dismiss())
        .setButton1Click(
            v -> {
              Intent intent = new Intent(getActivity(), HealthCodeUploadAcitivity.class);
              intent.putExtra("cardNo", cardNo);
              intent.putExtra("jobArea", jobArea);
              intent.putExtra("refresh", true);
              startActivity(intent);
              builder.dismiss();
            })
        .show();
  }

  /** 切换轮播图、验证码倒计时、健康码核验结果 */
  @SuppressLint("HandlerLeak")
  private Handler mHandler =
      new Handler() {
        // Dispatches on the what-code: 100 switches the banner, TIMER (2) runs the countdown, 1
        // carries a parsed health result and 3 reports a failed health request. All branches run
        // on the looper the handler was created on.
        public void handleMessage(android.os.Message msg) {
          if (msg.what == 100) {
            // Clears any queued switch before posting the next one, so repeated calls never stack
            // into several switching loops.
            mHandler.removeMessages(100);
            int num = ui.viewpager.getCurrentItem();
            // An even page goes to page 1 and an odd page goes to page 0, so with two images the
            // banner simply toggles.
            if (num % 2 == 0) {
              ui.viewpager.setCurrentItem(1);
            } else {
              ui.viewpager.setCurrentItem(0);
            }
            mHandler.sendEmptyMessageDelayed(100, VIEWPAGER_SWITCH_DURING);
          } else if (msg.what == TIMER) {
            // Computes the remaining milliseconds and shows whole seconds, rounded to the nearest
            // second. For example, 44 700 ms left gives a remainder of 700, above 500, so 44 + 1 =
            // 45 shows; 44 300 ms left shows 44.
            long differenceTime = mEndTime - System.currentTimeMillis();

            // Once the deadline has passed, including after mEndTime is reset to 0, the label
            // returns to the get-code text and the ticks stop.
            if (differenceTime < 0) {
              if (getActivity() != null) {
                if (dialog != null) {
                  dialog.setCodeViewText(getString(R.string.getting_code));
                }
              }
              mHandler.removeMessages(TIMER);
            } else {
              if (differenceTime % 1000 > 500) {
                dialog.setCodeViewText(
                    ContextHelper.getContext()
                        .getString(
                            R.string.later_reget2, String.valueOf(differenceTime / 1000 + 1)));
              } else {
                dialog.setCodeViewText(
                    ContextHelper.getContext()
                        .getString(R.string.later_reget2, String.valueOf(differenceTime / 1000)));
              }

              // Re-posts itself every second until the remainder goes negative.
              mHandler.sendEmptyMessageDelayed(TIMER, 1000);
            }
          } else if (msg.what == 1) {
            // The progress indicator is closed before the isAdded check, so it never stays on
            // screen even if the page has gone.
            dismissProgress();
            // The page may have left before the health check answered.
            if (!isAdded()) return;

            HealthResultInfo healthResultInfo = (HealthResultInfo) msg.obj;

            // A hint containing the invalid-code or not-verified text is shown as a toast. Any
            // other result, including one with no hint, opens the detail screen with the whole
            // result object.
            if (healthResultInfo.getHint() != null
                && !healthResultInfo.getHint().isEmpty()
                && healthResultInfo.getHint().contains(getString(R.string.invalid_code))) {
              showMsg(healthResultInfo.getHint());
            } else if (healthResultInfo.getHint() != null
                && !healthResultInfo.getHint().isEmpty()
                && healthResultInfo.getHint().contains(getString(R.string.no_verify))) {
              showMsg(healthResultInfo.getHint());
            } else {
              Intent intent = new Intent(getActivity(), HealthInfoActivity.class);
              intent.putExtra("HealthResultInfo", healthResultInfo);
              startActivity(intent);
            }
          }
          // 健康码核验请求失败
          if (msg.what == 3) {
            dismissProgress();
            if (!isAdded()) return;
            showMsg(getString(R.string.failure_code));
          }
        }
      };

  /**
   * 启动轮播图滚动
   */
  public void startAutoScroll() {
    // Drops any pending switch and schedules the first one five seconds from now.
    if (mHandler != null) {
      mHandler.removeMessages(100);
      mHandler.sendEmptyMessageDelayed(100, VIEWPAGER_SWITCH_DURING);
    }
  }

  /** 停止轮播图滚动 */
  public void stopScroll() {
    mHandler.removeMessages(100);
  }

  /**
   * Removes every queued message, which stops the banner loop and the countdown. A health result
   * posted later still reaches handleMessage, which is why branches 1 and 3 check isAdded.
   */
  @Override
  public void onDetach() {
    super.onDetach();
    clear();
  }

  public void clear() {
    if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
  }

  /**
   * A pull reloads page 1 and the answer ends the spinner in onUpdatedItems. Load-more is closed
   * at once, because the grid has no further pages.
   */
  public void pullToRefresh() {
    ui.refreshLayout.setOnRefreshLoadmoreListener(
        new OnRefreshLoadmoreListener() {
          @Override
          public void onLoadmore(RefreshLayout refreshlayout) {
            refreshlayout.finishLoadmore();
          }

          @Override
          public void onRefresh(RefreshLayout refreshlayout) {
            getMvpPresenter().getWorkCenter(1);
          }
        });
  }

  /**
   * Reopens a stored recent item. It checks only opFlags, not the presenter's validity check. Its
   * routing differs from clickItem: a token system of "h" has its own branch, only an exact
   * "clock_out" opens clock-in directly without the permission dialog, and health upload runs only
   * in a Chinese locale for a user whose valid flag is 1.
   */
  public void toRecentUse(String item) {
    if (TextUtils.isEmpty(item)) return;
    WorkItem items = GsonHelper.getObject(item, WorkItem.class);
    if (items == null) return;
    mUrl = items.getWebappUrl();
    title = items.getWebappName();
    isHasNav = items.getHasNavigation();
    isValid = items.isIsValid();
    String img_url = items.getWebappLogPrefix();
    String webappName = items.getWebappName();
    int opFlags = items.getOpFlags();
    String appCode = items.getWebappCode();
    String tokenSys = items.getTokenSys();

    if( opFlags < 1){
      T.show(getString(R.string.no_this_function_authority));
      return;
    }
    // Saves the stored string unchanged, so saveRecent finds it by exact match and moves it to the
    // front.
    saveRecent(item);
    updateRecentUsedItem();
    if ("oa".equals(tokenSys)) {
      getMvpPresenter().toOAActivity(mUrl, title, isHasNav, isValid);
    } else if ("h".equals(tokenSys)) {
      // The "h" route passes encrypted request data built with the current time, because an empty
      // thickness makes getJsonData use now.
      getMvpPresenter().toHActivity(mUrl, title, getJsonData(""), isHasNav);
    } else if ("clock_out".equals(appCode)) {
      Intent intent = new Intent(getActivity(), ClockInActivity.class);
      getActivity().startActivity(intent);
    } else if ("conference_call".equals(appCode)) {
      getMvpPresenter().toHexMeetLogin();
    } else if ("e_card".equals(appCode)) {
      Intent intent = new Intent(getActivity(), BrandActivity.class);
      Bundle bundle = new Bundle();
      bundle.putString("user_id", UserInfoRepository.getUserId());
      intent.putExtra("brand_scan", "888");
      intent.putExtras(bundle);
      getActivity().startActivity(intent);
    } else if ("salary_card".equals(appCode)) {
      getMvpPresenter().getBankList(UserInfoRepository.getInstance().getUserInfo().getEmpNo(), Route.TOKEN);
    } else if ("hoursalary".equals(appCode)) {
      hintDialog(mUrl, title, isHasNav);
    } else if ("monthsalary".equals(appCode)) {
      hintDialog(mUrl, title, isHasNav);
    } else if ("health_verify".equals(appCode)) {
      if (!AppManager.getInstance().checkCamara(getActivity())) return;
      toActivityQRCode();
    } else if ("health_upload".equals(appCode)) {
      if (LanguageUtil.isChinese()) {
        if (UserInfoRepository.getIsvalid() != 1) {
          showIdentifyDialog();
        } else {
          List<String> users = new ArrayList<>();
          users.add(UserInfoRepository.getInstance().getUserInfo().getEmpNo());
          getMvpPresenter().selectEmpInfoByCodes(users);
        }
      }
    } else {
      getMvpPresenter().toOtherActivity(mUrl, title, isHasNav, false, "", isValid, appCode);
    }
  }

  /**
   * Keeps a four-entry most-recent-first list. With slots [A, B, C, D], tapping C gives [C, A, B,
   * D]; tapping a new E gives [E, A, B, C] and drops D; tapping A leaves the order unchanged. A
   * match in slot 4 takes the last branch, which also lands it in slot 1.
   */
  private void saveRecent(String item) {
    if (item.equals(SPSaveHelper.getStringValue("recent1", ""))) {
      SPHelper.setValue("recent1", item);
    } else if (item.equals(SPSaveHelper.getStringValue("recent2", ""))) {
      SPSaveHelper.setValue("recent2", SPSaveHelper.getStringValue("recent1", ""));
      SPSaveHelper.setValue("recent1", item);
    } else if (item.equals(SPSaveHelper.getStringValue("recent3", ""))) {
      SPSaveHelper.setValue("recent3", SPSaveHelper.getStringValue("recent2", ""));
      SPSaveHelper.setValue("recent2", SPSaveHelper.getStringValue("recent1", ""));
      SPSaveHelper.setValue("recent1", item);
    } else {
      SPSaveHelper.setValue("recent4", SPSaveHelper.getStringValue("recent3", ""));
      SPSaveHelper.setValue("recent3", SPSaveHelper.getStringValue("recent2", ""));
      SPSaveHelper.setValue("recent2", SPSaveHelper.getStringValue("recent1", ""));
      SPSaveHelper.setValue("recent1", item);
    }
  }

  /**
   * 生成加密的请求参数
   */
  private String getJsonData(String thickness) {
    JSONObject jsonObject = new JSONObject();
    String encodeParam = null;

    if (TextUtils.isEmpty(thickness)) {
      SimpleDateFormat format =
          new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
      thickness = format.format(new Date());
    }
    try {
      jsonObject.put("EmpNO", mEmpoyNo);
      jsonObject.put("Version", getVersionName());
      jsonObject.put("Thickness", thickness);
      jsonObject.put("DeviceID", TDevice.getDeviceId(ContextHelper.getApplication()));
      encodeParam = CyptoUtils.salary(jsonObject.toString());
    } catch (Exception e) {
      e.printStackTrace();
    }
    return encodeParam;
  }

  /**
   * Returns "versionName_versionCode", for example "2.3.1_45". If the package manager cannot find
   * this package, it returns null instead.
   */
  private String getVersionName() {
    // 获取packagemanager的实例
    PackageManager packageManager = getActivity().getPackageManager();
    // getPackageName()是你当前类的包名，0代表是获取版本信息
    PackageInfo packInfo;
    try {
      packInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);

      String version = packInfo.versionName + "_" + packInfo.versionCode;
      return version;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * 请求工资回调
   */
  @Override
  public void onSalaryResultSuccess(
      int code, String message, boolean IsNeedMessage, String SalaryType, String token) {
    if (!token.isEmpty()) {
      tokenUrl = token;
    }
    if (code == 0) {
      if (!IsNeedMessage) {
        dialog = new InputPasswordDialog(getActivity(), R.style.PasswordDialog, true);
        dialog.setOnPwdConfrimListener(
            data -> {
              toSalaryActivty();
            });
      } else {
        dialog = new InputPasswordDialog(getActivity(), R.style.PasswordDialog, false, mPhoneNum);
        dialog.setOnGetCodeListener(
            new InputPasswordDialog.OnGetCodeListener() {
              @Override
              public void onGetCode() {
                getCode();
              }
            });

        dialog.setOnPwdConfrimListener(
            data -> {
              getMvpPresenter().checkMessageCode(userId.toLowerCase(), data);
            });
        dialog.setOnOnCancalListener(
            new InputPasswordDialog.OnOnCancalListener() {
              @Override
              public void onCancal() {
                // 取消时停止倒计时
                mEndTime = 0;
              }
            });
      }
      TDevice.showSoftKeyboard(dialog);
      dialog.show();
    } else {
      T.show(message, Gravity.CENTER);
    }
  }

  /**
   * Does nothing without a network. Otherwise it sends the code, sets the deadline 45 s ahead, and
   * schedules the first tick one second later.
   */
  private void getCode() {
    if (!NetworkUtils.isNetAvaliale()) {
      T.show(R.string.no_network_connection, Gravity.CENTER);
      return;
    }
    getMvpPresenter().sendPhoneCode(userId.toLowerCase());
    // For example, requesting at time T sets mEndTime to T + 45 000 ms, so the first tick shows 44
    // seconds.
    mEndTime = System.currentTimeMillis() + INTERVAL_TIMER * 1000;
    mHandler.sendEmptyMessageDelayed(TIMER, 1 * 1000);
  }

  /**
   * Countdown deadline in epoch milliseconds. The value 0, or any time in the past, makes the next
   * tick stop the countdown.
   */
  private long mEndTime = 0;

  /**
   * A correct code opens the salary URL. A wrong code sets the deadline to 0, so the countdown
   * stops on its next tick and the get-code text returns.
   */
  @Override
  public void checkMessageCodeSuccess(boolean isSuccess) {
    if (isSuccess) {
      // 去高薪url
      toSalaryActivty();
    } else {
      mEndTime = 0;
    }
  }

  /**
   * Rewrites the last tapped URL into its detail form. First "salaryseacher" becomes "monthsal",
   * then every "index" becomes "main". For example, ".../salaryseacher/index" becomes
   * ".../monthsal/main".
   */
  private void toSalaryActivty() {
    String urlTra;
    if (mUrl.contains("salaryseacher")) {
      urlTra = mUrl.replace("salaryseacher", "monthsal");
    } else {
      urlTra = mUrl;
    }
    String highUrl = urlTra.replace("index", "main");
    queryHightSalaryComfirm(getUrlJson(), highUrl, title, isHasNav);
  }

  /**
   * Like getJsonData, but it carries the saved token when one exists and has no timestamp. It
   * returns null if building or encrypting throws.
   */
  private String getUrlJson() {
    JSONObject jsonObject = new JSONObject();
    String encodeParam = null;
    try {
      jsonObject.put("EmpNO", mEmpoyNo);
      if (!TextUtils.isEmpty(tokenUrl)) {
        jsonObject.put("Token", tokenUrl);
      }
      jsonObject.put("Version", getVersionName());
      jsonObject.put("DeviceID", TDevice.getDeviceId(ContextHelper.getApplication()));
      encodeParam = CyptoUtils.salary(jsonObject.toString());
    } catch (Exception e) {
      e.printStackTrace();
    }
    return encodeParam;
  }

  /**
   * Presenter callback carrying a time value. That value becomes the Thickness field of the
   * encrypted salary-type request.
   */
  @Override
  public void getTime(String Thickness) {
    getMvpPresenter().getSalaryType(getJsonData(Thickness), "android");
  }

  // 查询薪资前的提示框
  private void hintDialog(final String url, final String title, final int isHasNav) {

    if (LanguageUtil.isChinese()) {
      ShowDialog showDialog =
          new ShowDialog(
              getActivity(),
              () -> {
                if (StringUtils.isEmpty(userId)) {
                  showIdentifyDialog();
                  return;
                }
                getMvpPresenter().getTime(url, title, isHasNav, true, isValid);
              });
      showDialog.show();
    } else {

      if (StringUtils.isEmpty(userId)) {
        showIdentifyDialog();
        return;
      }
      getMvpPresenter().getTime(url, title, isHasNav, true, isValid);
    }
  }

  /**
   * Starts the scanner for result code 32 with its secret-scan mode turned off. The result is
   * handled in onActivityResult.
   */
  public void toActivityQRCode() {
    Intent intent = new Intent();
    intent.setClass(getActivity(), QRCodeScanActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("SCAN_CODE_SECRET", false);
    startActivityForResult(intent, 32);
  }

  private HealthCodeUploadBean healthCodeUploadBean;

  /**
   * Ignores results without data. For code 32 with result_type 1, it takes the scan text and
   * starts a background request. The Message is filled in that thread and then sent to mHandler.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (data == null) {
      return;
    }

    // 健康码核验返回code
    if (requestCode == 32) {
      Bundle bundle = data.getExtras();
      if (bundle.getInt("result_type") == 1) {
        String string = bundle.getString("result_string");
        if (string == null) {
          return;
        }
        // Only the part before the first "::" is used; for example, "abc::def" yields "abc". Text
        // without "::" is used whole.
        final String[] splitText = string.split("::");

        // The progress indicator stays up until mHandler receives what-code 1 or 3.
        showProgress(ContextHelper.getString(R.string.deal_with_ing), true);

        Message message = new Message();
        new Thread(
                new Runnable() {
                  @Override
                  public void run() {

                    try {
                      // Network access runs off the main thread. Jsoup posts the routed URL with
                      // the scan text and parses the reply into a Document.
                      Document doc =
                          Jsoup.connect(RequestApiData.route(
                                  "https://jkkgzh.hnhfpc.gov.cn/Wx_Scan/Handler.ashx?action=scan&qrCodeText="
                                      + splitText[0]))
                              .post();

                      HealthResultInfo healthResultInfo = jsoupData(doc);

                      message.obj = healthResultInfo;
                      message.what = 1;
                      Log.i("jsoup", doc.outerHtml());
                    } catch (Exception e) {
                      e.printStackTrace();
                      // Any failure, whether network or parsing, sets what-code 3 and leaves obj
                      // unset. The message is still sent below, so the user always gets an answer.
                      message.what = 3;
                    }

                    mHandler.sendMessage(message);
                  }
                })
            .start();
      }
    }
  }

  /** 解析Jsoup */
  private HealthResultInfo jsoupData(Document document) {
    HealthResultInfo healthInfo = new HealthResultInfo();
    Elements elements = document.getElementsContainingText(getString(R.string.no_verify));
    Elements elements1 = document.getElementsContainingText(getString(R.string.invalid_code));
    if (elements != null && elements.size() > 0) {
      healthInfo.setHint(elements.get(elements.size() - 1).text());
    } else if (elements1 != null && elements1.size() > 0) {
      healthInfo.setHint(elements1.get(elements1.size() - 1).text());
    } else {
      // 基本信息
      List<HealthIBaseInfo> baseInfoList = new ArrayList<>();
      // Title and value lists are paired by index, so the i-th header cell's label goes with the
      // i-th body cell's label.
      Elements elementsBase = document.select("div.weui-cell__hd");
      Elements elementsBase2 = document.select("div.weui-cell__bd");
      for (int i = 0; i < elementsBase.size(); i++) {
        HealthIBaseInfo baseInfo = new HealthIBaseInfo();

        String title = elementsBase.get(i).select("label").text();
        baseInfo.setTitle(title);
        String value = elementsBase2.get(i).select("label").text();
        baseInfo.setValue(value);
        baseInfoList.add(baseInfo);
      }
      healthInfo.setBaseInfo(baseInfoList);

      Elements elementX = document.select("div.ziti");
      String[] strArrays = new String[elementX.size()];
      for (int i = 0; i < elementX.size(); i++) {
        strArrays[i] = elementX.get(i).text();
      }

      healthInfo.setStrs(strArrays);
      Elements elements2 = document.select("div.weui-flex__item");

      // 每个item
      List<HealthItemInfo> healthItemInfoList = new ArrayList<>();
      // A flex item with span text is taken as a failure notice: its text overwrites the hint and
      // the item adds no entry. The other items collect their date and platform lines from h3
      // headings and their grade from h2.
      for (final Element element : elements2) {
        if (!element.select("span").text().isEmpty()) {
          // 未通过核验 无效二维码
          String invalidCode = element.select("span").text();
          healthInfo.setHint(invalidCode);
          Log.i("span", invalidCode);

          continue;
        }
        final HealthItemInfo healthItemInfo = new HealthItemInfo();
        Elements elementsh3 = element.getElementsByTag("h3");
        // 日期
        for (int i = 0; i < elementsh3.size(); i++) {
          // An h3 whose text contains the date label becomes the report date, and one containing
          // the platform label becomes the city; other h3 headings are ignored.
          if (elementsh3.get(i).text().contains("日期")) {
            healthItemInfo.setReportDate(elementsh3.get(i).text());
          } else if (elementsh3.get(i).text().contains("服务平台")) {
            healthItemInfo.setCity(elementsh3.get(i).text());
          }
        } // 结果 如：绿码:正常
        final String grade = element.select("h2").text();
        // An empty h2 leaves the grade unset instead of storing "".
        if (!grade.isEmpty()) {

          healthItemInfo.setGrade(grade);
        }
        healthItemInfoList.add(healthItemInfo);
      }
      healthInfo.setHealthItemInfoList(healthItemInfoList);
    }
    return healthInfo;
  }

  /**
   * 查询人员信息回调
   */
  @Override
  public void onEmpInfoSuccess(final List<QueryUserListBean> queryEmployeeInfoBean) {
    getActivity()
        .runOnUiThread(
            new Runnable() {
              @Override
              public void run() {
                if (queryEmployeeInfoBean != null) {
                  if (queryEmployeeInfoBean.size() > 0) {
                    try {
                      String cardNo =
                          CyptoUtils.DESDecrypt(
                              queryEmployeeInfoBean.get(0).getCardNo(), "YOUR_DES_KEY");
                      String jobArea =
                          CyptoUtils.DESDecrypt(
                              queryEmployeeInfoBean.get(0).getOrg4(), "YOUR_DES_KEY");

                      double healthTime = 0;
                      try {
                        SPDataRepository<Double> healthSPDataRepository =
                            new SPDataRepository<Double>();
                        healthTime = healthSPDataRepository.getData(Double.class, "healthtime");
                      } catch (Exception e) {
                        e.printStackTrace();
                      }

                      HealthInfoUploadDao healthInfoUploadDao =
                          new HealthInfoUploadDao(getActivity(), DaoManager.getUserID());
                      HealthCodeUploadBean healthCodeUploadBean =
                          healthInfoUploadDao.selectSingle(
                              UserInfoRepository.getInstance().getUserInfo().getEmpNo());
                      if (healthCodeUploadBean != null) {
                        Log.i(
                            "healthCodeUploadBean", "" + healthCodeUploadBean.getCreateTime());
                      }
                      if (healthCodeUploadBean != null) {
                        // 提交时间与现在的时长 小时
                        interTime = (double) (System.currentTimeMillis() - healthCodeUploadBean.getCreateTime()) / (1000 * 60 * 60);
                      }

                      if (cardNo != null && !cardNo.isEmpty()) {
                        if (healthCodeUploadBean == null) {
                          // 提示跳转
                          showHealthCodeUploadDialog(
                              cardNo,
                              jobArea,
                              getString(R.string.go_upload),
                              getString(R.string.upload));
                        } else {
                          // 判断时间 超过healthTime 则提示
                          if (interTime > healthTime) {
                            showHealthCodeUploadDialog(
                                cardNo,
                                jobArea,
                                getString(R.string.go_upload_out),
                                getString(R.string.to_upload));
                          } else {
                            Intent intent =
                                new Intent(getActivity(), HealthCodeUploadAcitivity.class);
                            intent.putExtra("cardNo", cardNo);
                            intent.putExtra("jobArea", jobArea);
                            startActivity(intent);
                          }
                        }
                      } else {
                        // An empty or null card number is passed as "". This branch then follows
                        // the same rules, except that the direct open adds refresh set to false.
                        cardNo = "";
                        if (healthCodeUploadBean == null) {
                          // 提示跳转
                          showHealthCodeUploadDialog(
                              cardNo,
                              jobArea,
                              getString(R.string.go_upload),
                              getString(R.string.upload));
                        } else {
                          // 判断时间 超过healthTime 则提示
                          if (interTime > healthTime) {
                            showHealthCodeUploadDialog(
                                cardNo,
                                jobArea,
                                getString(R.string.go_upload_out),
                                getString(R.string.to_upload));
                          } else {
                            Intent intent =
                                new Intent(getActivity(), HealthCodeUploadAcitivity.class);
                            intent.putExtra("cardNo", cardNo);
                            intent.putExtra("jobArea", jobArea);
                            intent.putExtra("refresh", false);
                            startActivity(intent);
                          }
                        }
                      }
                    } catch (Exception e) {
                      e.printStackTrace();
                    }
                  } else {
                    T.show(getString(R.string.no_people));
                  }
                } else {
                  T.show(getString(R.string.no_people));
                }
              }
            });
  }

  // 提交时间间隔
  private double interTime;

  @Override
  public void onRequestWorkCenterError(String error) {}

  /**
   * Sends the push token registration with the app type, employee number and route token. A
   * response with code 12 has its message logged, and errors go to the subscriber base class.
   */
  private void saveApnsToken(String appType, String userId) {
    PushApi pushApi = new PushApi();
    pushApi.saveApnsToken(
        appType,
        userId,
        Route.TOKEN,
        new FXRxSubscriberHelper<BaseResponse>() {
          @Override
          public void _onNext(BaseResponse baseResponse) {
            if (baseResponse.getCode() == 12) {
              Log.i("apnsToken", baseResponse.getMessage());
            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
          }
        });
  }
}
