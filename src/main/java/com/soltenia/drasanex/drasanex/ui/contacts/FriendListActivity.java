/*
 * Shows the members of one department as a paged list: EmpFriend entries passed in through the
 * intent come first, then employee rows fetched from the server pageSize at a time are appended.
 * initView must run before initData, since it binds the layout, reads the intent extras and builds
 * the adapter that the request callbacks fill. Each successful page advances pageCount, which the
 * load-more listener asks for next, while the loading flag stops a second request starting before
 * the first answers. A short page turns load-more off and adds a Foot row at the end.
 */
package com.soltenia.drasanex.drasanex.ui.contacts;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;

import com.evtetia.chatmodel.base.BaseUserInfoActivity;
import com.evtetia.chatmodel.bean.UserBean;
import com.soltenia.drasanex.components.adapter.multitype.MultiTypeAdapter;
import com.soltenia.drasanex.data.Http;
import com.soltenia.drasanex.data.RxSchedulers;
import com.soltenia.drasanex.data.contacts.DeptFriend;
import com.soltenia.drasanex.data.contacts.EmpFriend;
import com.soltenia.drasanex.data.contacts.EmpFriendRequestBody;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.databinding.ActivityFriendListBinding;
import com.soltenia.drasanex.drasanex.ui.contacts.adapter.ContactsDepartmentDeptAdapter;
import com.soltenia.drasanex.drasanex.ui.contacts.adapter.ContactsDepartmentFriendAdapter;
import com.soltenia.drasanex.drasanex.ui.contacts.adapter.ContactsFriendListFootAdapter;
import com.soltenia.drasanex.drasanex.ui.contacts.adapter.Foot;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

public class FriendListActivity extends BaseUserInfoActivity {
    /**
     * These key strings match the "deptId" and "depeName" literals that
     * InquireDepartMemberActivity reads, so changing one means changing both.
     */
    public static final String ID = "deptId";
    public static final String NAME = "depeName";
    public static final String EMP_FRIEND = "EmpFriend";
    private int pageSize = 20;
    /**
     * Index of the next page to request; it advances only when a response arrives, so after a
     * failure the same page is asked for again.
     */
    private int pageCount = 0;
    private boolean loading = false;
    private String deptId;
    private String depeName;
    private List<EmpFriend> empFriends;
    private ActivityFriendListBinding ui;
    private ContactsDepartmentFriendAdapter friendAdapter;
    private ContactsDepartmentDeptAdapter deptAdapter;
    private ContactsFriendListFootAdapter footAdapter;
    private MultiTypeAdapter adapter;
    /**
     * Backing list for the multi-type adapter, holding EmpFriend, UserBean and Foot objects in
     * display order; it only grows, and each callback passes the whole list to the adapter.
     */
    private List<Object> items = new ArrayList<>();

    @Override
    public void initView() {
        super.initView();
        ui = DataBindingUtil.setContentView(this, R.layout.activity_friend_list);
        deptId = getIntent().getStringExtra(ID);
        depeName = getIntent().getStringExtra(NAME);
        // Unchecked cast of a serializable extra; it is null when the caller passed none, which
        // initData checks for.
        empFriends = (List<EmpFriend>) getIntent().getSerializableExtra(EMP_FRIEND);
        ui.viewTitleBar.setTitleText(depeName+getString(R.string.just_friend));
        ui.viewTitleBar.setBack(v -> finish());
        // Searching inside the department opens another screen, which gets the same department id
        // and name.
        ui.viewSearchControl.setOnClickListener(v -> {
            Intent intent = new Intent(FriendListActivity.this, InquireDepartMemberActivity.class);
            intent.putExtra(ID, deptId);
            intent.putExtra(NAME, depeName);
            startActivity(intent);
        });
        initRecyclerView();
        initAdapter();
        setPullRefresher();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Intent-provided entries go in before any fetch, so they stay above the fetched employee
        // rows.
        if(empFriends!=null&&empFriends.size()>0){
            for (EmpFriend empFriend : empFriends) {
                items.add(empFriend);
            }
        }
        // No request is made unless both the department name and id were passed; the adapter only
        // receives items from the request callbacks.
        if (!TextUtils.isEmpty(depeName) && !TextUtils.isEmpty(deptId)) {
            queryUserEmpByDeptHttp(0, pageSize);
        }
    }

    /**
     * The pageCount parameter shadows the field: the request uses the argument, while the callback
     * advances the field through this.pageCount.
     */
    private void queryUserEmpByDeptHttp(int pageCount, int pageSize) {
        EmpFriendRequestBody requestBody = new EmpFriendRequestBody();
        EmpFriendRequestBody.PageBean pageBean = new EmpFriendRequestBody.PageBean(pageCount, pageSize);
        requestBody.setDeptId(deptId);
        requestBody.setPage(pageBean);
        loading = true;
        Http.queryUserEmpByDept(requestBody)
                .compose(RxSchedulers.io_main())
                .subscribe(response -> {
                    loading = false;
                    Log.e("response", String.valueOf(response.getMessage()));
                    // Example with pageSize 20: page 0 returns 20 rows, so pageCount becomes 1 and
                    // load-more stays on; page 1 returns 7 rows, so pageCount becomes 2, load-more
                    // is switched off and a Foot row follows the 27 employee rows.
                    this.pageCount++;
                    if (response.getContent() != null && response.getContent().getData() != null && response.getContent().getData().size() >= 0) {
                        for (int i = 0; i < response.getContent().getData().size(); i++) {
                            items.add(getUserBean(response.getContent().getData().get(i)));
                        }
                        // A page with fewer rows than pageSize, an empty one included, is treated
                        // as the last page.
                        if (response.getContent().getData().size() < pageSize) {
                            ui.srl.setEnableLoadmore(false);
                            items.add(new Foot());
                        }
                        adapter.setItems(items);
                    } else {
                        adapter.setItems(items);
                    }
                }, throwable -> {
                    // On failure the flag is cleared and the footer is finished as failed, while
                    // pageCount stays where it was.
                    loading = false;
                    Log.e("throwable", String.valueOf(throwable.getMessage()));
                    ui.srl.finishLoadmore(false);
                    adapter.setItems(items);
                });
    }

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
        // This and the setDptNo call below replace the intent's department name and id set above,
        // so the bean ends up with the row's own department values.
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

    private void initRecyclerView() {
        LinearLayoutManager mLayouManager = new LinearLayoutManager(this);
        mLayouManager.setOrientation(LinearLayoutManager.VERTICAL);
        ui.recyclerview.setLayoutManager(mLayouManager);
        ui.recyclerview.setItemAnimator(new DefaultItemAnimator());
    }

    private void initAdapter() {
        friendAdapter = new ContactsDepartmentFriendAdapter(this,true);
        deptAdapter = new ContactsDepartmentDeptAdapter(this,true);
        footAdapter = new ContactsFriendListFootAdapter(this);
        adapter = new MultiTypeAdapter();
        adapter.register(UserBean.class, friendAdapter);
        // Each element type goes to its own adapter: fetched employees as UserBean, intent entries
        // as EmpFriend, and the end marker as Foot.
        adapter.register(EmpFriend.class, deptAdapter);
        adapter.register(Foot.class, footAdapter);
        ui.recyclerview.setAdapter(adapter);
    }

    private void setPullRefresher() {
        // Pull-to-refresh is off, and load-more only fires once the list fills the screen.
        ui.srl.setEnableRefresh(false);
        ui.srl.setEnableLoadmoreWhenContentNotFull(false);
        ui.srl.setRefreshFooter(new ClassicsFooter(this));
        ui.srl.setOnLoadmoreListener(refreshlayout -> {
                    if (!loading) {
                        queryUserEmpByDeptHttp(this.pageCount, pageSize);
                    }
                    // The footer is finished at once without waiting for the request; new rows
                    // appear when the callback updates the adapter.
                    refreshlayout.finishLoadmore();
        });
    }
}
