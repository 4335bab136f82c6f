/*
 * Shows the statistics tab as a month calendar above a timeline list. A month change clears the
 * list and asks the host to request that month. The host then calls onUpdatedResponse, which marks
 * each day of the month from the host's per-day map. Selecting a day filters the host's
 * mAllClocksItem down to that day and shows the result in the timeline.
 */
package com.soltenia.drasanex.drasanex.ui.work_center.sign.framgent;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.soltenia.drasanex.commons.base.BaseFragment;
import com.soltenia.drasanex.commons.base.Event;
import com.soltenia.drasanex.components.adapter.BaseRecyclerAdapter;
import com.soltenia.drasanex.components.widget.TimelineView;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.databinding.FragmentStatisticsLayoutBinding;
import com.soltenia.drasanex.drasanex.ui.work_center.sign.ClockInActivity;
import com.soltenia.drasanex.drasanex.ui.work_center.sign.framgent.bean.ClockItem;
import com.soltenia.drasanex.drasanex.v5.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabStatisticsFragment extends BaseFragment {


  /**
   * The animation length passed to the calendar layout's expand and shrink.
   */
  private static final int DURATION = 500;
  /**
   * The two scheme strings that onUpdatedResponse sets on each day of the shown month.
   */
  public static final String CLOCK_NORMAL = "norma";
  public static final String CLOCK_ABNORMAL = "abnormal";
  private BaseRecyclerAdapter<ViewHolder, ClockItem> mAdapter;
  /**
   * Holds the host's mClockMapsForDay and mAllClocksItem, which this fragment reads but never
   * changes.
   */
  private ClockInActivity mClockInActivity;


  FragmentStatisticsLayoutBinding ui;

  public TabStatisticsFragment() {

  }

  public static TabStatisticsFragment newInstance() {
    Bundle args = new Bundle();
    TabStatisticsFragment fragment = new TabStatisticsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View inflate = inflater.inflate(R.layout.fragment_statistics_layout, container, false);
    ui = DataBindingUtil.bind(inflate);
    return inflate;
  }


  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mClockInActivity = (ClockInActivity) _mActivity;
    // initCalendar runs before initListView, so the month header ends up with the text that
    // initListView sets.
    initCalendar();
    initListView();
  }

  private void initListView() {
    ui.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
    mAdapter = new BaseRecyclerAdapter<ViewHolder, ClockItem>(_mActivity) {

      @Override
      public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_sign_bottom_list, parent, false);
        return new ViewHolder(view);
      }

      @Override
      public int getItemViewType(int position) {
        // TimelineView picks the row type from where the row sits among all the rows.
        return TimelineView.getTimeLineViewType(position, getItemCount());
      }

      @Override
      public void onBindViewHolder(ViewHolder holder, int position) {
        // A new marker drawable is loaded on every bind.
        holder.mTimelineView.setMarker(getDrawable(mContext));
        ClockItem clockItem = items.get(position);
        try {
          // Splits on a literal "$$". A single part is shown as it is. Four parts show part 1
          // followed by part 0, so "a$$b$$c$$d" shows "ba". Any other count clears the text to
          // "", and a null value is caught and cleared to "" as well.
          String[] split = clockItem.getLocationData().split("\\$\\$");
          AppLogger.i("static", "onBindViewHolder length :" + split.length);
          if (split.length == 1) {
            AppLogger.i("static", "clockItem.getLocationData():" + clockItem.getLocationData());
            holder.addr.setText(clockItem.getLocationData());
          } else if (split.length == 4) {
            StringBuffer addr = new StringBuffer();
            addr.append(split[1]);
            addr.append(split[0]);
            holder.addr.setText(addr.toString());
          } else {
            holder.addr.setText("");
          }
        } catch (Throwable throwable) {
          throwable.printStackTrace();
          holder.addr.setText("");
        }
        // The number starts at 1, so position 0 is shown as the first clock-in.
        holder.title.setText("第" + (position + 1) + "次打卡");
        holder.date.setText(ClockItem.toHHMMss(items.get(position).getSignTime()));
      }

    };
    ui.recyclerView.setAdapter(mAdapter);
    // The list stays empty until a day is selected.
    mAdapter.updatedItems(new ArrayList<>());
    ui.month.setText("(" + ui.calendarView.getCurMonth() + "月)");
  }

  /**
   * Context.getDrawable needs API level 21 or higher.
   */
  private static Drawable getDrawable(Context activity) {
    Drawable drawable = activity.getDrawable(R.drawable.ic_timeline2);
    return drawable;
  }

  private void initCalendar() {
    ui.month.setText(ui.calendarView.getCurYear() + "年" + ui.calendarView.getCurMonth() + "月");
    // A rotation of 360 marks the collapsed state and 180 the expanded state, and the click below
    // switches between them.
    ui.open.setRotation(360);
    // Each click either shrinks an expanded calendar or expands a collapsed one, and turns the
    // arrow to match.
    ui.openContent.setOnClickListener(v -> {
      if (ui.calendarLayout.isExpand()) {
        ui.calendarLayout.shrink(DURATION);
        ui.open.setRotation(360);
        return;
      }
      ui.calendarLayout.expand(DURATION);
      ui.open.setRotation(180);

    });
    // Only one day can be selected at a time, and the week view cannot be scrolled.
    ui.calendarView.setSelectSingleMode();
    ui.calendarView.setWeekViewScrollable(false);
    // A month change clears the list to the empty state right away. It then asks the host for that
    // month, and the data comes back through onUpdatedResponse.
    ui.calendarView.setOnMonthChangeListener((year, month) -> {
      ui.month.setText(year + "年" + month + "月");
      ui.tips.setVisibility(View.GONE);
      ui.recyclerView.setVisibility(View.GONE);
      ui.empty.setVisibility(View.VISIBLE);
      ui.emptyTips.setVisibility(View.VISIBLE);
      mClockInActivity.requestApi(ClockItem.formatCalendar(year, month));
    });
    ui.calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
      @Override
      public boolean onCalendarIntercept(Calendar calendar) {
        // days outside the current month cannot be selected
        return !calendar.isCurrentMonth();
      }

      // Clicks on days that were intercepted are ignored.
      @Override
      public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
      }
    });
    ui.calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
      @Override
      public void onCalendarOutOfRange(Calendar calendar) {

      }

      @Override
      public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Every selection rebuilds the bottom list from the host's items.
        clickUpdateBottomList(calendar);
      }
    });
  }


  @Override
  public void onUpdatedResponse(Event event) {
    super.onUpdatedResponse(event);
    // Each day of the shown month whose formatCalendar key has an entry in the host's per-day map
    // becomes normal, and every other day becomes abnormal. The days are collected under their
    // toString key and applied together in one call.
    List<Calendar> currentMonthCalendars = ui.calendarView.getCurrentMonthCalendars();
    Map<String, Calendar> map = new HashMap<>();
    for (Calendar moonthCalendar : currentMonthCalendars) {
      if (mClockInActivity.mClockMapsForDay.get(ClockItem.formatCalendar(moonthCalendar)) != null) {
        moonthCalendar.setScheme(CLOCK_NORMAL);
      } else {
        moonthCalendar.setScheme(CLOCK_ABNORMAL);
      }
      map.put(moonthCalendar.toString(), moonthCalendar);
    }

    ui.calendarView.addSchemeDate(map);
    // Waits 1000 ms before the calendar scrolls back to the current date.
    ui.calendarView.postDelayed(() -> {
      ui.calendarView.scrollToCurrent();
    }, 1000);
  }

  private void clickUpdateBottomList(Calendar calendar) {
    List<ClockItem> items = new ArrayList<>();
    String key = ClockItem.formatCalendar(calendar);
    Log.i("ppppppppppp", "clickUpdateBottomList key:" + key);
    for (ClockItem clockItem : mClockInActivity.mAllClocksItem) {
      // The empty check stops a null or empty sign time from reaching toYYYYMMdd. A clock-in
      // matches when its day key equals the selected day's key.
      if (!TextUtils.isEmpty(clockItem.getSignTime()) && ClockItem.toYYYYMMdd(clockItem.getSignTime()).equals(key)) {
        items.add(clockItem);
      }
    }
    // For three matches the tips line reads "共计3次打卡" and the list is shown. With no match, the
    // empty views are shown instead.
    if (!items.isEmpty()) {
      ui.recyclerView.setVisibility(View.VISIBLE);
      mAdapter.updatedItems(items);
      ui.tips.setVisibility(View.VISIBLE);
      ui.tips.setText("共计" + items.size() + "次打卡");
      ui.empty.setVisibility(View.GONE);
      ui.emptyTips.setVisibility(View.GONE);
    } else {
      ui.tips.setVisibility(View.GONE);
      ui.recyclerView.setVisibility(View.GONE);
      ui.empty.setVisibility(View.VISIBLE);
      ui.emptyTips.setVisibility(View.VISIBLE);

    }
  }

  static class ViewHolder extends BaseRecyclerAdapter.VH {
    TimelineView mTimelineView;
    TextView title;
    TextView date;
    TextView addr;

    public ViewHolder(View itemView) {
      super(itemView);
      mTimelineView = itemView.findViewById(R.id.time_marker);
      title = itemView.findViewById(R.id.text_timeline_title);
      date = itemView.findViewById(R.id.text_timeline_date);
      addr = itemView.findViewById(R.id.text_timeline_addr);
    }
  }


}
