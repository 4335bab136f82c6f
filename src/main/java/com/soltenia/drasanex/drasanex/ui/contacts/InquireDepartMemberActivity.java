/*
 * Searches one department's employees by keyword and lists the matches. The department id and name
 * come from the intent, a non-blank keyword triggers a request, and each successful response
 * replaces the list, showing the no-record view when nothing matches. pageCount is never advanced
 * here, so every search asks for the first page of up to pageSize rows.
 */
package com.soltenia.drasanex.drasanex.ui.contacts;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.evtetia.chatmodel.base.BaseUserInfoActivity;
import com.evtetia.chatmodel.bean.UserBean;
import com.evtetia.chatmodel.controller.ControllerNoRecord;
import com.evtetia.chatmodel.interf.ISearchTypeClickListener;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.components.adapter.multitype.MultiTypeAdapter;
import com.soltenia.drasanex.data.Http;
import com.soltenia.drasanex.data.RxSchedulers;
import com.soltenia.drasanex.data.contacts.DeptFriend;
import com.soltenia.drasanex.data.contacts.EmpFriendRequestBody;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.databinding.ActivityInquireDepartMemberBinding;
import com.soltenia.drasanex.drasanex.ui.contacts.adapter.ContactsDepartmentFriendAdapter;
import com.soltenia.drasanex.drasanex.ui.search.ControllerSearchContacts;

import java.util.ArrayList;
import java.util.List;

public class InquireDepartMemberActivity extends BaseUserInfoActivity {

    public ActivityInquireDepartMemberBinding ui;
    private ControllerSearchContacts viewSearch;
    private ControllerNoRecord viewNoRecord;
    private String deptId;
    private String depeName;
    private int pageSize = 20;
    private int pageCount = 0;
    /**
     * Last trimmed, non-empty keyword, set by the search callback just before each request.
     */
    private String mKeyWord;
    private ContactsDepartmentFriendAdapter friendAdapter;
    private MultiTypeAdapter adapter;
    private List<Object> items = new ArrayList<>();

    @Override
    public void initView() {
        super.initView();
        ui = DataBindingUtil.setContentView(this, R.layout.activity_inquire_depart_member);
        // These literal keys match FriendListActivity.ID and NAME, which that screen uses when it
        // starts this one.
        deptId = getIntent().getStringExtra("deptId");
        depeName = getIntent().getStringExtra("depeName");
        viewSearch = new ControllerSearchContacts(ui.viewSearch);
        viewSearch.setSearchType(6);
        viewSearch.setOnClickListener(new ISearchTypeClickListener() {
            @Override
            public void search(String value, boolean needRequestPeople) {
                // Surrounding spaces are trimmed, and a blank or all-space entry leaves the
                // current results as they are.
                mKeyWord = value.trim();
                if (TextUtils.isEmpty(mKeyWord)) {
                    return;
                }

                queryUserEmpByDeptHttp();
            }
        });
        // The no-record view starts hidden, so an empty screen is not reported before any search
        // has run.
        ui.viewNoRecord.setVisibility(View.GONE);
        ui.viewTitleBar.setTitleText(ContextHelper.getString(R.string.search));
        initBackButton(ui.viewTitleBar, false);
        ui.viewTitleBar.setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initRecyclerView();
        initAdapter();
    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ui.recyclerview.setLayoutManager(mLayoutManager);
        ui.recyclerview.setItemAnimator(new DefaultItemAnimator());
    }

    private void initAdapter() {
        // Only UserBean is registered, the single type that getUserBean produces.
        friendAdapter = new ContactsDepartmentFriendAdapter(this, true);
        adapter = new MultiTypeAdapter();
        adapter.register(UserBean.class, friendAdapter);
        ui.recyclerview.setAdapter(adapter);
    }

    /**
     * Same row-to-UserBean mapping as in FriendListActivity; the later setDptName and setDptNo
     * calls replace the intent values set at the top with the row's own department.
     */
    private UserBean getUserBean(DeptFriend.DataBean dataBean) {
        UserBean bean = new UserBean();
        bean.setAvatarUrl(dataBean.getUserImage());
        bean.setDptName(depeName);
        bean.setDptNo(deptId);
        bean.setEmpName(dataBean.getEmpName());
        bean.setEmpNo(dataBean.getEmpNo());
        bean.setJobName(dataBean.getJobName());
        bean.setSex(dataBean.getEmpSexName());
        bean.setWorkAddress(dataBean.getCompany());
        bean.setUserNick(dataBean.getNickName());
        bean.setQuit(0);
        bean.setValid(dataBean.getIsValid());
        bean.setUserId(dataBean.getUserId());
        bean.setDptName(dataBean.getDeptName());
        bean.setVideoNumber(dataBean.getVideoNumber());
        bean.setDptNo(dataBean.getDeptNo());
        bean.setShortNumber(dataBean.getShortNumber());
        bean.setUserSip(dataBean.getUserSip());
        bean.setTitleName(dataBean.getTitleName());
        bean.setEmail(dataBean.getEmail());
        bean.setRelationStatus(5);
        return bean;
    }

    /**
     * 请求部门下的好友
     */
    private void queryUserEmpByDeptHttp() {
        EmpFriendRequestBody requestBody = new EmpFriendRequestBody();
        EmpFriendRequestBody.PageBean pageBean = new EmpFriendRequestBody.PageBean(pageCount, pageSize);
        requestBody.setDeptId(deptId);
        // Always true when reached from the search callback, which returns early on an empty
        // keyword.
        if (!TextUtils.isEmpty(mKeyWord)) {
            requestBody.setKeyword(mKeyWord);
        }
        requestBody.setPage(pageBean);
        Http.queryUserEmpByDept(requestBody)
                .compose(RxSchedulers.io_main())
                .subscribe(response -> {
                    // Earlier results are cleared on each successful response, so a search shows
                    // only its own matches.
                    items.clear();
                    if (response.getContent() != null && response.getContent().getData() != null && response.getContent().getData().size() != 0) {
                        ui.viewNoRecord.setVisibility(View.GONE);
                        for (int i = 0; i < response.getContent().getData().size(); i++) {
                            items.add(getUserBean(response.getContent().getData().get(i)));
                        }
                        adapter.setItems(items);
                    } else {
                        ui.viewNoRecord.setVisibility(View.VISIBLE);
                        // With no rows the cleared list is not passed to setItems again; only a
                        // change notification is sent and the no-record view is shown.
                        adapter.notifyDataSetChanged();
                    }
                }, throwable -> {
                    // On failure items is not cleared, so the previous search's results go back to
                    // the adapter and stay visible, and the no-record view keeps its last state.
                    Log.e("throwable", String.valueOf(throwable.getMessage()));
                    adapter.setItems(items);
                });
    }
}
