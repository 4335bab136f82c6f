/*
 * Holds the in-memory friend roster as one list ordered as star users, then letters a–z, then "#",
 * with mFirstCharNum counting each group so that each group's slice of the list can be located.
 * Callers reach it through the singleton and change it through the IDateOperation that
 * getmIDateOperation returns. Adds and updates edit the list in place and then write the given
 * users to ProviderUser in the background; deletes edit the list and remove the user's roster and
 * chat rows. reloadAllData and saveAllData rebuild the whole list from a background ProviderUser
 * query whose result arrives on the main thread. Each change bumps mVersionCode and calls the
 * single weakly held IDateListener.
 */
package com.evtetia.chatmodel.date_warehouse;

import android.text.TextUtils;

import com.drasanex.cameralibrary.util.LogUtil;
import com.evtetia.chatmodel.bean.UserBean;
import com.evtetia.chatmodel.db.ProviderChat;
import com.evtetia.chatmodel.db.ProviderUser;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.commons.utils.StringUtils;

import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 好友列表的数据管理，作为单例模式
 *
 */

public class RosterDataWareHouse implements IDateWareHouse<UserBean> {

    /**
     * Created lazily by getInstance.
     */
    private static RosterDataWareHouse Instance;
    /**
     * Held weakly, so a listener nothing else references can be collected, and notifications then
     * stop silently.
     */
    private WeakReference<IDateListener> mIDateListener;
    /**
     * Set before a query starts and cleared in the main-thread subscriber; isReloadPending queues
     * one more query, however many reloads arrive in between.
     */
    private boolean isLoadingData = false;
    private boolean isReloadPending = false;
    /**
     * 首字母分组数：0 为星标用户，1-26 对应 a-z，27 为“#”
     */
    private final int FIRST_CHAR_LENGTH = 28;

    private final int COMPENSATION_VALUE = 1;// int[0]代表星标用户，FIRST_CHAR_LENGTH = 28，int[27]代表“#”类型的用户
    /**
     * 是否初始化
     */
    private boolean isInit = false;
    /**
     * 每个分组的用户数量
     */
    private int[] mFirstCharNum = new int[FIRST_CHAR_LENGTH];
    /**
     * 通过该值判断是否更新过数据  初始值为Integer.MIN_VALUE , 达到Integer.MAX_VALUE后回到Integer.MIN_VALUE
     */
    private int mVersionCode = Integer.MIN_VALUE;

    /**
     * Layout invariant: group i occupies the slice that starts at the sum of mFirstCharNum[0..i-1]
     * and holds mFirstCharNum[i] entries.
     */
    private ArrayList<UserBean> mWareHouseDate = new ArrayList<UserBean>();

    //数据仓库的操作接口
    private IDateOperation<UserBean> mIDateOperation = new ImpDateOperation();


    private RosterDataWareHouse() {

    }


    /**
     * All list changes should go through this object so that counts, version and listener stay in
     * step.
     */
    public IDateOperation<UserBean> getmIDateOperation() {
        return mIDateOperation;
    }

    public void setmIDateListener(IDateListener iDateListener) {
        // Setting the listener that is already held does nothing; any other listener replaces it,
        // since only one is kept.
        if (mIDateListener != null && mIDateListener.get() == iDateListener) return;
        this.mIDateListener = new WeakReference<IDateListener>(iDateListener);
    }

    public int[] getmFirstCharNum() {
        // Returns a copy, so callers cannot change the group counts.
        int[] temp = Arrays.copyOf(mFirstCharNum, mFirstCharNum.length);
        return temp;
    }


    @Override
    public boolean hasInit() {
        return isInit;
    }

    public int getVersionCode() {
        return mVersionCode;
    }

    @Override
    public ArrayList<UserBean> getWareHouseDate() {
        // Returns the live list itself; changing it directly bypasses the group counts.
        return mWareHouseDate;
    }

    @Override
    public void clearWareHouseDate() {
        // Version is not bumped and the listener is not called here.
        mWareHouseDate.clear();
        clearFirstCharNum();
        isInit = false;
    }

    public static RosterDataWareHouse getInstance() {
        // Double-checked creation: the lock is taken only while no instance exists yet.
        if (Instance == null) {
            synchronized (RosterDataWareHouse.class) {
                if (Instance == null) {
                    Instance = new RosterDataWareHouse();
                }
            }
        }
        return Instance;
    }


    public void updateVersionCode() {
        int vCode = mVersionCode;
        // Wraps around instead of overflowing, e.g. Integer.MAX_VALUE becomes Integer.MIN_VALUE,
        // while any other value is increased by one.
        if (vCode == Integer.MAX_VALUE) {
            vCode = Integer.MIN_VALUE;
        } else {
            vCode++;
            mVersionCode = vCode;
        }
        mVersionCode = vCode;
    }


    /**
     * 查询数据
     */
    private void loadDataBySql() {
        // Only one query runs at a time; a reload requested while loading runs once it finishes.
        if (isLoadingData) {
            isReloadPending = true;
            return;
        }
        isLoadingData = true;
        // The query runs on the io scheduler, and the result is applied on the Android main
        // thread.
        io.reactivex.Observable.just(0)
                .map(new Function<Integer, List<UserBean>>() {
                    @Override
                    public List<UserBean> apply(Integer integer) {
                        List<UserBean> userBeans = ProviderUser.selectRosterPage(ContextHelper.getContext(), 1, -1);
                        return userBeans;
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .onErrorReturnItem(new ArrayList<UserBean>())
                .subscribe(new io.reactivex.functions.Consumer<List<UserBean>>() {
                    @Override
                    public void accept(List<UserBean> temp) throws Exception {
                        // An empty result leaves the list, counts, version and isInit as they
                        // were.
                        if (temp != null && temp.size() > 0) {
                            initAndSortRosters(temp);

                            updateVersionCode();

                            isInit = true;
                            if (mIDateListener != null && mIDateListener.get() != null) {
                                mIDateListener.get().onDateUpdateListener();
                            }

                        }

                        // Runs for every result, so a reload queued during this query always
                        // starts next.
                        isLoadingData = false;
                        if (isReloadPending) {
                            isReloadPending = false;
                            loadDataBySql();
                        }
                    }
                });

    }


    /**
     * 初始化好友列表
     *
     * @param list roster
     * @return ArrayList<UserBean>
     */
    private List<UserBean> initAndSortRosters(List<UserBean> list) {
        // Rebuilds the list and counts from a full query. Star users go first and are counted only
        // in group 0. Users with a letter first char go to the a–z slice in the order the query
        // returned them, so the counts match positions only if that order is already grouped by
        // letter. Users with no nick or a non-letter first char are set to "#" and go last.
        clearFirstCharNum();

        List<UserBean> starUserBeans = new ArrayList<>();
        List<UserBean> temp = new ArrayList<>();
        List<UserBean> terminal = new ArrayList<>();

        UserBean bean;
        String tempFirstChar = "";
        for (int i = 0, len = list.size(); i < len; i++) {
            bean = list.get(i);
            if (bean != null) {
                if (bean.isStar()) {
                    starUserBeans.add(bean);
                } else {
                    if (TextUtils.isEmpty(bean.getUserNick())) {
                        bean.setFirstChar("#");
                        terminal.add(bean);
                    } else {
                        tempFirstChar = bean.getFirstChar();
                        if (StringUtils.matchAllLetter(tempFirstChar)) {
                            // Maps a letter to its group, e.g. 'B' becomes 'b' (98), and 98 - 97 +
                            // 1 = 2.
                            int pos = Character.toLowerCase(tempFirstChar.toCharArray()[0]) - 97 + COMPENSATION_VALUE;
                            mFirstCharNum[pos]++;
                            temp.add(bean);
                        } else {
                            bean.setFirstChar("#");
                            terminal.add(bean);
                        }
                    }
                }
            }
        }
        if (mWareHouseDate == null) {
            mWareHouseDate = new ArrayList<>();
        } else {
            mWareHouseDate.clear();
        }
        // Group 0 and group 27 are set from list sizes, while groups 1–26 were counted in the
        // loop.
        mFirstCharNum[0] = starUserBeans.size();
        mFirstCharNum[FIRST_CHAR_LENGTH - 1] = terminal.size();

        mWareHouseDate.addAll(starUserBeans);
        mWareHouseDate.addAll(temp);
        mWareHouseDate.addAll(terminal);

        return mWareHouseDate;
    }

    private void clearFirstCharNum() {
        if (mFirstCharNum != null) {
            for (int i = 0; i < mFirstCharNum.length; i++) {
                mFirstCharNum[i] = 0;
            }
        } else {
            mFirstCharNum = new int[FIRST_CHAR_LENGTH];
        }
    }

    private void addFriendList(List<UserBean> userBeans) {
        // Whether a user is merged or added is decided by the list's equals-based contains.
        for (UserBean userBean : userBeans) {
            if (mWareHouseDate.contains(userBean)) {
                UpdateFriend(userBean);
            } else {
                addFriend(userBean);
            }
        }
        // Writes the whole incoming list to storage in the background, after memory has been
        // updated.
        saveRosters(userBeans, null);

    }

    /**
     * 更新好友信息
     */
    private void UpdateFriend(UserBean userBean) {
        String tempFirstChar = userBean.getFirstChar();

        // indexOf matches by equals, so the stored entry may be a different object; the incoming
        // bean replaces it.
        int oldPostition = mWareHouseDate.indexOf(userBean);
        UserBean OlderUserBean = mWareHouseDate.get(oldPostition);
        // The old group is read from the position and the counts, not from the stored bean's
        // fields.
        int OldCharAsc = getFirstCharNum(oldPostition);
        int NewCharAsc;
        if (userBean.isStar()) {
            NewCharAsc = 0;
        } else {
            if (StringUtils.matchAllLetter(tempFirstChar)) {
                NewCharAsc = Character.toLowerCase(tempFirstChar.toCharArray()[0]) - 97 + COMPENSATION_VALUE;
            } else {
                NewCharAsc = FIRST_CHAR_LENGTH - 1;
            }
        }

        // Unlike the full load, an empty nick is not checked here; only star status and first char
        // choose the group.
        if (OldCharAsc != NewCharAsc) {
            //首字母的类型改变了
            mWareHouseDate.remove(OlderUserBean);
            mFirstCharNum[OldCharAsc]--;

            // Computed after the removal and decrement, e.g. with counts star=1, a=2, b=3, moving
            // an "a" user to "b" leaves a=1, so it is inserted at index 1+1=2, the start of group
            // b.
            int insetPosition = getInsertPosition(NewCharAsc);
            mWareHouseDate.add(insetPosition, userBean);
            mFirstCharNum[NewCharAsc]++;
        } else {
            // Removing and re-adding at the old index keeps the entry in the same slot.
            mWareHouseDate.remove(OlderUserBean);
            mWareHouseDate.add(oldPostition, userBean);
        }

    }

    /**
     * 添加用户
     */
    private void addFriend(UserBean userBean) {

        if (userBean.isStar()) {
            // New users go to the start of their group; star users go to index 0.
            mWareHouseDate.add(0, userBean);
            mFirstCharNum[0]++;
        } else {
            String tempFirstChar = userBean.getFirstChar();
            if (StringUtils.matchAllLetter(tempFirstChar)) {
                int insetPosition;
                int indexType = Character.toLowerCase(tempFirstChar.toCharArray()[0]) - 97 + COMPENSATION_VALUE;
                insetPosition = getInsertPosition(indexType);

                mWareHouseDate.add(insetPosition, userBean);
                mFirstCharNum[indexType]++;

            } else {

                // The "#" group is last, so appending to the end places the user in it.
                mWareHouseDate.add(userBean);
                mFirstCharNum[FIRST_CHAR_LENGTH - 1]++;
            }
        }
    }

    private void deleteFriendList(List<UserBean> userBeans) {
        for (UserBean userBean : userBeans) {
            deleteFriend(userBean);
        }


    }

    private void deleteFriend(UserBean userBean) {
        // Unknown users are ignored, and storage is not touched for them.
        if (!mWareHouseDate.contains(userBean)) {
            return;
        }
        // The group is taken from the stored copy, whose fields set its place in the list.
        UserBean olderUserBean = mWareHouseDate.get(mWareHouseDate.indexOf(userBean));
        if (olderUserBean.isStar()) {
            mFirstCharNum[0]--;
        } else {
            String tempFirstChar = olderUserBean.getFirstChar();
            if (StringUtils.matchAllLetter(tempFirstChar)) {
                int indexType = Character.toLowerCase(tempFirstChar.toCharArray()[0]) - 97 + COMPENSATION_VALUE;
                mFirstCharNum[indexType]--;

            } else {

                mFirstCharNum[FIRST_CHAR_LENGTH - 1]--;
            }
        }
        mWareHouseDate.remove(olderUserBean);
        //删除本地的数据
        ProviderUser.deleRoster(ContextHelper.getContext(), olderUserBean.getUserId());
        ProviderChat.deleChat(ContextHelper.getContext(), olderUserBean.getUserId());
    }

    private int getInsertPosition(int charType) {
        // Sums the counts of all groups before charType, e.g. counts 1,0,3 with charType 2 gives
        // 1.
        int insetPosition = 0;
        for (int i = 0; i < charType; i++) {
            insetPosition += mFirstCharNum[i];
        }
        return insetPosition;
    }

    /**
     * 根据列表位置查找其所在的首字母分组类型
     *
     * @param position
     * @return firstCharType
     */
    private int getFirstCharNum(int position) {
        int pre = 0;
        // Positions are zero-based and the counts are cumulative, e.g. counts 2,0,3 with position
        // 2 gives target 3, so it returns 2 when the running sum reaches 5.
        int currentValue = position + 1;
        for (int i = 0; i < mFirstCharNum.length; i++) {
            pre += mFirstCharNum[i];
            if (pre >= currentValue) {
                return i;
            }
        }
        // Reached when the position lies past the counted entries; the "#" group is assumed.
        return mFirstCharNum.length - 1;
    }

    /**
     * 保存或者更新联系人
     * ProviderUser.updateOrInsertRosterList,
     */
    private void saveRosters(final List<UserBean> rosters, final Runnable afterSave) {
        // Writes to storage on the io scheduler and runs afterSave on the main thread once the
        // write finishes.
        io.reactivex.Observable.just(0).map(new Function<Integer, Boolean>() {
            @Override
            public Boolean apply(Integer integer) throws Exception {
                ProviderUser.updateOrInsertRosterList(ContextHelper.getContext(), rosters);
                return true;
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        LogUtil.e("保存或更新好友数据");
                        if (afterSave != null) {
                            afterSave.run();
                        }
                    }
                });
    }


    private class ImpDateOperation implements IDateOperation<UserBean> {

        @Override
        public void addOrUpdateDataList(List<UserBean> rosterBeen) {
            // A null or empty list returns at once, so there is no version bump or notification.
            if (rosterBeen == null || rosterBeen.size() == 0) return;
            addFriendList(rosterBeen);

            // Bumped once per batch, not once per user.
            updateVersionCode();

            if (mIDateListener != null && mIDateListener.get() != null) {
                mIDateListener.get().onDateUpdateListener();
            }
        }

        @Override
        public void addOrUpdateData(UserBean rosterBean) {
            if (rosterBean == null) return;
            // A single user goes through the batch path, so it also causes one bump and one
            // notification.
            List<UserBean> revisedRoster = new ArrayList<>();
            revisedRoster.add(rosterBean);
            addOrUpdateDataList(revisedRoster);
        }

        @Override
        public void deleteDataList(List<UserBean> rosters) {

            if (rosters == null || rosters.size() == 0) return;
            deleteFriendList(rosters);

            updateVersionCode();

            if (mIDateListener != null && mIDateListener.get() != null) {
                mIDateListener.get().onDateUpdateListener();
            }
        }

        @Override
        public void deleteData(UserBean rosterBean) {
            if (rosterBean == null) return;
            // Same effect as deleteDataList on a one-element list.
            deleteFriend(rosterBean);

            updateVersionCode();

            if (mIDateListener != null && mIDateListener.get() != null) {
                mIDateListener.get().onDateUpdateListener();
            }
        }

        @Override
        public void reloadAllData() {
            // If a query is already running, this only queues one more.
            loadDataBySql();
        }

        @Override
        public void saveAllData(List<UserBean> rosters) {
            if (rosters == null || rosters.size() == 0) {
                return;
            }
            for (UserBean rlo : rosters) {
                rlo.getFirstChar();
            }

            // The in-memory list is rebuilt from storage, once the write has finished, rather than
            // merged with this list.
            saveRosters(rosters, new Runnable() {
                @Override
                public void run() {
                    // Runs on the main thread after the write has finished, so the query sees the
                    // saved rows.
                    reloadAllData();
                }
            });
        }
    }
}
