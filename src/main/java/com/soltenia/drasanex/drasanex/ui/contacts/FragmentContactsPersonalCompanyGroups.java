/*
 * Shows the locally stored group chats in a pull-to-refresh list with two titled sections: groups
 * the current user owns, then groups where the user is only a member. initView reads the
 * arguments, sets up the RecyclerView and SpringView, and registers two row binders on one
 * MultiTypeAdapter. initData and each pull refresh rebuild the items list through loadData, which
 * reads every stored group and has sortItems split them into ownerItems and memberItems. initData
 * passes items straight to adapter, so it relies on initAdapter having run first.
 */
package com.soltenia.drasanex.drasanex.ui.contacts;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drasanex.proto.message.Muc;
import com.evtetia.chatmodel.db.MucInfo;
import com.evtetia.chatmodel.helper.ChatHelper;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.components.adapter.multitype.MultiTypeAdapter;
import com.soltenia.drasanex.components.springview.container.CustomHeader;
import com.soltenia.drasanex.components.springview.widget.SpringView;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.ui.contacts.adapter.ContactsDepartmentGroupAdapter;
import com.soltenia.drasanex.drasanex.ui.contacts.adapter.ContactsDepartmentTitleAdapter;
import com.soltenia.drasanex.drasanex.view.Sidebar;

import java.util.ArrayList;
import java.util.List;

public class FragmentContactsPersonalCompanyGroups extends BaseFragmentContact
{
	/**
	 * Bundle key under which newInstance stores the room type; initView reads it back with a
	 * default of 0.
	 */
	public static final String ROOM_TYPE = "roomType";

	private MultiTypeAdapter adapter;

	//群分组显示
	private ContactsDepartmentGroupAdapter groupAdapter;
	//群标题
	private ContactsDepartmentTitleAdapter titleAdapter;

	private List<Object> items;

	/** 群类型 */
	private int roomType = 0;
	/** 本地存在的群组 */
	protected List<Muc.MucItem> localMucItems;
	protected List<Muc.MucItem> ownerItems;
	protected List<Muc.MucItem> memberItems;

	private SpringView springView2;
	private RecyclerView recyclerView;
	/** 上一层容器 */
	private FragmentTabContacts parentFragment;

	/**
	 * Passes the room type through the fragment arguments rather than a constructor, so the value
	 * survives when Android recreates the fragment.
	 */
	public static FragmentContactsPersonalCompanyGroups newInstance(int roomType) {
		FragmentContactsPersonalCompanyGroups fragmentContactsGroups = new FragmentContactsPersonalCompanyGroups();
		Bundle bundle = new Bundle();
		bundle.putInt(ROOM_TYPE,roomType);
		fragmentContactsGroups.setArguments(bundle);
		return fragmentContactsGroups;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_contacts_group, null);
		return view;
	}

	@Override
	protected void initView()
	{
		getView().findViewById(R.id.rl).setBackgroundResource(R.color.white);
		// With no arguments, roomType keeps its default of 0.
		if (getArguments() != null) {
			roomType = getArguments().getInt(ROOM_TYPE, 0);
		}
		initRecyclerView();
		initAdapter();
		onRefreshAndLoad();
	}

	private void onRefreshAndLoad() {
		springView2.setListener(new SpringView.OnFreshListener() {
			@Override
			public void onRefresh() {
				// Rebuilds items at once, but the adapter only receives the new list after a fixed
				// 1000 ms delay, when the refresh header is also closed.
				loadData();
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (groupAdapter != null && adapter != null) {
							adapter.setItems(items);
						}
						springView2.onFinished();
					}
				}, 1000);
			}

			@Override
			public void onLoadMore() {
				// Nothing is paged in; pulling up only closes the footer after 1000 ms.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						springView2.onFinished();
					}
				}, 1000);
			}
		});

		// topListener comes from the base class and is attached only if it is already set when
		// this runs.
		if (topListener != null) {
			springView2.setScrollTopListener(topListener);
		}

		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}
		});
	}

	private void initRecyclerView() {
		springView2 = (SpringView) getView().findViewById(R.id.spring_view);
		springView2.setHeader(new CustomHeader(ContextHelper.getContext()));
		recyclerView = (RecyclerView) getView().findViewById(R.id.recyclerview);
		LinearLayoutManager mLayouManager =
				new LinearLayoutManager(getActivity());
		mLayouManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(mLayouManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		Sidebar sidebar = (Sidebar) getView().findViewById(R.id.sidebar);
		// The shared layout includes a sidebar, which is hidden for this list.
		sidebar.setVisibility(View.GONE);
	}

	@Override
	protected void initData() {
		super.initData();
		loadData();
		adapter.setItems(items);
	}

	private void loadData() {

		// Fresh lists on every call keep repeated refreshes from stacking duplicate entries.
		items = new ArrayList<>();
		ownerItems = new ArrayList<>();
		memberItems = new ArrayList<>();

		localMucItems = MucInfo.selectAllMucInfo(getContext());

		sortItems(localMucItems);


		// A section title is added only when its section has groups, so 2 owned and 0 member
		// groups give [title, group1, group2].
		if (ownerItems != null && ownerItems.size() > 0) {
			items.add(ContextHelper.getString(R.string.i_manage_muc));
			items.addAll(ownerItems);
		}
		if (memberItems != null && memberItems.size() > 0) {
			items.add(ContextHelper.getString(R.string.i_managed_muc));
			items.addAll(memberItems);
		}
	}
	private void initAdapter() {
		groupAdapter = new ContactsDepartmentGroupAdapter(getActivity());

		adapter = new MultiTypeAdapter();
		// Row type is chosen by the item's class: MucItem rows go to groupAdapter and String rows
		// to titleAdapter, so section titles in items must be Strings.
		adapter.register(Muc.MucItem.class, groupAdapter);

		titleAdapter = new ContactsDepartmentTitleAdapter(getActivity());
		adapter.register (String.class , titleAdapter);

		recyclerView.setAdapter(adapter);
	}

	@Override
	public void updateTopShow() {

	}

	public void setParentFragment(FragmentTabContacts parent) {
		this.parentFragment = parent;
	}

	public FragmentTabContacts getParent() {
		return this.parentFragment;
	}

	@Override
	public void notifyResumeData() {
		super.notifyResumeData();
	}

	@Override
	public void notifyScrollData() {
		super.notifyScrollData();
		// Jumps back to the first row.
		recyclerView.scrollToPosition(0);
	}

	/**
	 * Each group lands in exactly one list: ownerItems when ChatHelper.isMucOwer matches the
	 * current user name, otherwise memberItems. A null or empty input leaves both lists empty. The
	 * lists must already exist, which loadData ensures.
	 */
	private void sortItems(List<Muc.MucItem> localMucItems) {
		if (localMucItems != null) {
			int len = localMucItems.size();
			if (len > 0) {
				for (Muc.MucItem item : localMucItems) {
					if (ChatHelper.isMucOwer(item, UserInfoRepository.getUserName())) {
						ownerItems.add(item);
					} else {
						memberItems.add(item);
					}
				}
			}
		}
	}

	@Override
	public void finishScrollTop(boolean finish) {
		// Forwards the top-scroll state to the SpringView.
		springView2.finishTopScroll(finish);
	}
}
