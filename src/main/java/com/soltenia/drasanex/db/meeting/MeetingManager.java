/*
 * Wraps the video meeting table behind one shared instance, offering inserts, deletes, updates and
 * several read queries. Reads are sorted either by start time, newest first, for paging and full
 * lists, or by numericId descending, which feeds the per-user search and the total count.
 * addMeetingList swaps the whole table for a new list, and clearCrash drops cached entities so
 * later reads come from the database.
 */
package com.soltenia.drasanex.db.meeting;

import android.text.TextUtils;
import android.util.Log;

import com.soltenia.drasanex.db.GreenDaoManager;
import com.soltenia.drasanex.db.greendao.VideoMeetingEntityDao;

import java.util.ArrayList;
import java.util.List;

public class MeetingManager {
    private VideoMeetingEntityDao meetingDao;
    private static final MeetingManager meetingManager = new MeetingManager();

    public MeetingManager() {
        meetingDao = GreenDaoManager.getInstance().getSession().getVideoMeetingEntityDao();
    }

    public static MeetingManager getInstance() {
        return meetingManager;
    }

    public void addMeeting(VideoMeetingEntity meetingEntity) {
        meetingDao.insertOrReplace(meetingEntity);
    }

    public void addMeetingList(List<VideoMeetingEntity> meetingEntityList) {
        // Clearing first makes the table hold exactly the given list, and rows sharing a key in
        // the list end as one row; this delete runs outside the insert transaction.
        meetingDao.deleteAll();
        meetingDao.insertOrReplaceInTx(meetingEntityList);
    }

    public void deleteByKey(long id) {
        meetingDao.deleteByKey(id);
    }

    public void deleteVideoMeetingEntity(VideoMeetingEntity meetingEntity) {
        meetingDao.delete(meetingEntity);
    }

    public void deleteAll() {
        meetingDao.deleteAll();
    }

    public void update(VideoMeetingEntity entity) {
        meetingDao.update(entity);
    }

    public VideoMeetingEntity getMettingEntity(long id) {
        return meetingDao.load(id);
    }

    /**
     * Keeps only rows whose uuid equals loginUserId; a null or empty title keeps all of them,
     * otherwise the name must contain title, e.g. title "sync" keeps "Weekly sync". Each row needs
     * a non-null uuid, and a non-null name when title is given.
     */
    public List<VideoMeetingEntity> queryContent(String title,String loginUserId) {
        List<VideoMeetingEntity> list = new ArrayList<>();
        if (TextUtils.isEmpty(title)) {
            for (VideoMeetingEntity item : queryMeetingList()) {
                if(item.getUuid().equals(loginUserId)){
                    list.add(item);
                }
            }
        } else {
            for (VideoMeetingEntity item : queryMeetingList()) {
                if(item.getUuid().equals(loginUserId)){
                    if (item.getName().contains(title))
                        list.add(item);
                }
            }
        }
        return list;
    }
    /**
     * 判断相同的id的 视频会议邀请消息
     */

    public boolean checkDuplicateMsgId (String favMsgId) {
        // Scans every row in turn; favMsgId must be non-null.
        List<VideoMeetingEntity> list = meetingDao.loadAll();
        for (VideoMeetingEntity item : list) {
            if(favMsgId.equals(item.getNumericId())){
                return true;
            }
        }
        return false;
    }

    /**
     * 查询所有一定范围内的视频邀请
     */
    public List<VideoMeetingEntity> queryMeetingEntity(int currentPage,int PAGE_SIZE_MEET){
        // currentPage is zero-based: page 2 with a size of 10 skips 20 rows and returns rows 21 to
        // 30 by start time.
        List<VideoMeetingEntity> list=meetingDao.queryBuilder()
                .offset(currentPage*PAGE_SIZE_MEET)
                .limit(PAGE_SIZE_MEET)
                .orderDesc(VideoMeetingEntityDao.Properties.StartTime)
                .build()
                .list();
        return list;
    }

    /**
     * 某条消息之后的消息
     */
    public List<VideoMeetingEntity> queryMeetingEntityLast(int currentPage){
        // currentPage is used directly as the number of rows to skip, not multiplied by a page
        // size.
        List<VideoMeetingEntity> list=meetingDao.queryBuilder()
                .offset(currentPage)
                .orderDesc(VideoMeetingEntityDao.Properties.StartTime)
                .build()
                .list();
        return list;
    }

    /**
     * 所有的视频会议邀请消息
     */
    public List<VideoMeetingEntity> queryMeetingVideoList() {
        // Runs a separate unsorted query only to log the row count.
        Log.e("size",""+meetingDao.queryBuilder().build().list().size());
        List<VideoMeetingEntity> list = meetingDao.queryBuilder()
                .orderDesc(VideoMeetingEntityDao.Properties.StartTime)
                .build()
                .list();
        return list;
    }
    public List<VideoMeetingEntity> queryMeetingList() {
        List<VideoMeetingEntity> list = meetingDao.queryBuilder()
                .orderDesc(VideoMeetingEntityDao.Properties.NumericId)
                .build()
                .list();
        return list;
    }



    public void clearCrash(){
        meetingDao.detachAll();
    }

    public int getTotalSum(){
        // Counts every row, whatever its uuid.
        int sum = queryMeetingList().size();
        return sum;
    }


}
