/*
 * Drives the clock-in tab. A location listener stores the latest coordinates, address and
 * description in fields, and the clock button hands those fields to the host presenter's signIn.
 * The host ClockInActivity calls back into onUpdatedResponse, onSignClockFailed, onUpdateAdapter,
 * onUpdatedPeople and setLocalTimeErrorTipsVisibility to refresh today's clock-ins, the photos and
 * the people line. Location updates run between onStart and onStop, and the listener is dropped in
 * onDestroy.
 */
package com.soltenia.drasanex.drasanex.ui.work_center.sign.framgent;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.soltenia.drasanex.commons.authority.AuthorityManager;
import com.soltenia.drasanex.commons.base.BaseFragment;
import com.soltenia.drasanex.commons.base.Event;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;
import com.soltenia.drasanex.commons.bean.dialog.CommenProgressDialog;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.commons.utils.StringUtils;
import com.soltenia.drasanex.components.adapter.BaseRecyclerAdapter;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.databinding.FragmentClockInLayoutBinding;
import com.soltenia.drasanex.drasanex.ui.work_center.sign.ClockInActivity;
import com.soltenia.drasanex.drasanex.ui.work_center.sign.ClockPhotoAdapter;
import com.soltenia.drasanex.drasanex.ui.work_center.sign.framgent.bean.ClockItem;
import com.soltenia.drasanex.drasanex.v5.MapImpl;
import com.soltenia.drasanex.drasanex.v5.util.GlideUtil;
import com.soltenia.drasanex.drasanex.v5.util.LoadingUtils;

import java.util.ArrayList;
import java.util.List;

public class TabClockInFragment extends BaseFragment {
  /**
   * Gets its listener in onViewCreated and is started and stopped with the fragment's lifecycle.
   */
  private final MapImpl mMapImpl = new MapImpl();
  private BaseRecyclerAdapter<ViewHolder, ClockItem> mClockInAdapter;
  /**
   * Starts empty. Each response later replaces the shown list with today's items from the host.
   */
  private final List<ClockItem> mClockItems = new ArrayList<>();
  private ClockPhotoAdapter mImgAdapter;
  private ClockInActivity mHostActivity;
  /**
   * Stays null until the first location fix arrives, and signIn receives it in whatever state it
   * is in.
   */
  private LatLng mLatLng;
  private String mAddress = "";
  private String mLocationDesc = "";
  /**
   * Stays null until onCreateView runs, which is why onUpdatedResponse and
   * setLocalTimeErrorTipsVisibility check it first.
   */
  FragmentClockInLayoutBinding ui;
  /**
   * Created on every clock click, and dismissed by onUpdatedResponse or onSignClockFailed.
   */
  private CommenProgressDialog mCommenProgressDialog;

  public TabClockInFragment() {

  }

  public static TabClockInFragment newInstance() {
    Bundle args = new Bundle();
    TabClockInFragment fragment = new TabClockInFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View inflate = inflater.inflate(R.layout.fragment_clock_in_layout, container, false);
    ui = DataBindingUtil.bind(inflate);
    return inflate;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The host must be a ClockInActivity, or this cast throws.
    mHostActivity = (ClockInActivity) _mActivity;
    ui.progressBar.setVisibility(View.VISIBLE);
    mMapImpl.registerListener(new BDAbstractLocationListener() {
      @Override
      public void onReceiveLocation(BDLocation bdLocation) {
        // Each fix overwrites all three fields, so signIn always sends the most recent fix.
        mLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        mAddress = bdLocation.getAddrStr();
        mLocationDesc = bdLocation.getLocationDescribe();
        _onUpdatedAddressLayout();
        // The clock text shows the device time of the moment the fix arrived.
        ui.clockTime.setText(ClockItem.toHHMMss(System.currentTimeMillis()));
      }
    }, 1000);

    ui.llClockInAddPeople.setOnClickListener((v) -> {
      ClockInActivity activity = (ClockInActivity) _mActivity;
      activity.reportPeople(activity.getMvpPresenter().getPeople());
    });
    initImageAdapter();
    initUser();
    initListView();
    // When the authority says no photo is needed, the photo section is hidden and the click check
    // below skips the photo rule.
    if (AuthorityManager.getInstance().clockInNotNeedPhoto()) {
      ui.clockPhotoLayout.setVisibility(View.GONE);
    } else {
      ui.clockPhotoLayout.setVisibility(View.VISIBLE);
    }

    ui.clockClick.setOnClickListener((v) -> {
      mCommenProgressDialog = LoadingUtils.make(_mActivity, "正在打卡...");
      // If a photo is required and the presenter holds none, the click shows a toast and stops
      // before the dialog is shown or signIn is called.
      if (!AuthorityManager.getInstance().clockInNotNeedPhoto() && mHostActivity.getMvpPresenter().getReportImgUrls().size() < 1) {
        com.soltenia.drasanex.commons.utils.T.show(ContextHelper.getContext().getString(R.string.upload_one_pic_at_least));
        return;
      }
      // The check keeps an already visible dialog from being shown a second time.
      if (!mCommenProgressDialog.isShowing()) {
        mCommenProgressDialog.show();
      }
      mHostActivity.getMvpPresenter().signIn(mLocationDesc, mAddress, mLatLng);
    });
  }

  private void initListView() {
    // Two columns with vertical scrolling turned off, so the list never scrolls inside the page.
    ui.clockRecyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 2) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    });
    ui.clockRecyclerView.setHasFixedSize(true);
    mClockInAdapter = new BaseRecyclerAdapter<ViewHolder, ClockItem>(_mActivity) {
      @Override
      public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_sign_list, parent, false);
        return new ViewHolder(view);
      }

      @Override
      public void onBindViewHolder(ViewHolder holder, int position) {
        // The number starts at 1, so position 0 is shown as the first clock-in.
        holder.title.setText("第" + (position + 1) + "次打卡");
        holder.time.setText(ClockItem.toHHMMss(items.get(position).getSignTime()));
      }
    };

    mClockInAdapter.updatedItems(mClockItems);
    ui.clockRecyclerView.setAdapter(mClockInAdapter);
  }

  private void initUser() {
    GlideUtil.load(_mActivity, UserInfoRepository.getImage(), ui.ivAvatar);
    ui.desc.setText(UserInfoRepository.getDptName());
    ui.name.setText(UserInfoRepository.getUsernick());
  }

  private void initImageAdapter() {
    ui.openPhoto.setOnClickListener(
        new View.OnClickListener() {

          @Override
          public void onClick(View v) {
            // Passes the address text shown on screen, or "" when that text is empty.
            mHostActivity.openCameraActivity(mHostActivity, StringUtils.isEmpty(ui.clockAddress.getText().toString()) ? "" : ui.clockAddress.getText().toString(), 1235);
          }
        }
    );
    // The clicked view's tag is read as the index into the presenter's photo list. If the removal
    // fails, for example on an out-of-range index, the error is printed and ignored.
    mImgAdapter = new ClockPhotoAdapter(_mActivity, (v) -> {
      int clickIndex = (int) v.getTag();
      try {
        List<String> imgItems = mHostActivity.getMvpPresenter().getReportImgUrls();
        imgItems.remove(clickIndex);
      } catch (Throwable throwable) {
        throwable.printStackTrace();
      }
    });

    mImgAdapter.setItems(new ArrayList<>());
    ui.statuImgContainer.setAdapter(mImgAdapter);

  }

  private void _onUpdatedAddressLayout() {
    StringBuffer stringBuffer = new StringBuffer();
    // The line is shown only when both parts are non-empty, and they are joined with no separator,
    // so address "A" and description "B" show "AB".
    if (!TextUtils.isEmpty(mAddress) && !TextUtils.isEmpty(mLocationDesc)) {
      ui.clockAddressLayout.setVisibility(View.VISIBLE);
      stringBuffer.append(mAddress);
      stringBuffer.append(mLocationDesc);
      ui.clockAddress.setText(mAddress + mLocationDesc);
    } else {
      ui.clockAddressLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    mMapImpl.start();
  }


  @Override
  public void onStop() {
    super.onStop();
    mMapImpl.stop();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Registering null drops the listener, so no location callback can touch this fragment after
    // it is destroyed.
    mMapImpl.registerListener(null);
  }

  public void onUpdatedPeople(String people) {
    ui.tvReportName.setText(people);
  }

  public void onUpdateAdapter(List<String> items) {
    // Removes every URL from the adapter's delete list out of the caller's list itself. For each
    // URL, List.remove takes out only the first match.
    if (!mImgAdapter.getDeleteUrl().isEmpty()) {
      for (String currentUrl : mImgAdapter.getDeleteUrl()) {
        items.remove(currentUrl);
      }
    }
    // The adapter receives a copy, so later changes to the caller's list do not reach it.
    List<String> nowList = new ArrayList<>(items);
    mImgAdapter.setItems(nowList);
  }

  @Override
  public void onUpdatedResponse(Event event) {
    super.onUpdatedResponse(event);
    // A response that arrives before the view exists is ignored.
    if (ui == null) {
      return;
    }
    ui.progressBar.setVisibility(View.GONE);
    if (mCommenProgressDialog != null) {
      mCommenProgressDialog.dismiss();
    }
    // Whatever the event type, the list is rebuilt from the host's items for today's date key.
    String key = ClockItem.toYYYYMMdd(System.currentTimeMillis());
    List<ClockItem> clockItems = mHostActivity.findClockItemByTime(key);
    mClockInAdapter.updatedItems(clockItems);
    // type 2: clock-in upload response
    if (2 == event.type) {
      // Only a successful clock-in upload clears the photos, both in the adapter and in the
      // presenter.
      if (Event.isSuccess(event)) {
        mImgAdapter.getItems().clear();
        mHostActivity.getMvpPresenter().clearPhoto();
        mImgAdapter.notifyDataSetChanged();
      }
    }
  }

  public void setLocalTimeErrorTipsVisibility(boolean isShow) {
    // This does nothing while the view does not exist yet.
    if (ui == null) {
      return;
    }
    if (isShow) {
      ui.localTimeErrorTips.setVisibility(View.VISIBLE);
    } else {
      ui.localTimeErrorTips.setVisibility(View.GONE);
    }
  }

  public void onSignClockFailed(Throwable throwable) {
    if (mCommenProgressDialog != null) {
      mCommenProgressDialog.dismiss();
    }
    com.soltenia.drasanex.commons.utils.T.show("请重新打卡!");
  }


  static class ViewHolder extends BaseRecyclerAdapter.VH {
    TextView title;
    TextView time;

    public ViewHolder(View itemView) {
      super(itemView);
      title = itemView.findViewById(R.id.text);
      time = itemView.findViewById(R.id.time);
    }
  }
}
