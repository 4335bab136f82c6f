/*
 * Holds one DAO per entity type over a single database handle. The constructor clones each DAO's
 * config from the shared map, so every session gets its own identity-scope cache. It then sets the
 * scope type, builds the DAO from that config and registers it under its entity class, so generic
 * session calls reach the right DAO. clear empties those caches without touching stored rows.
 */
package com.soltenia.drasanex.db.greendao;

import com.soltenia.drasanex.db.contacts.DeptFriendBean;
import com.soltenia.drasanex.db.login.SecretNum;
import com.soltenia.drasanex.db.me.FavJsonDB;
import com.soltenia.drasanex.db.meeting.VideoMeetingEntity;
import com.soltenia.drasanex.db.work.WorkItem;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DeptFriendBeanDao deptFriendBeanDao;
    private final SecretNumDao secretNumDao;
    private final FavJsonDBDao favJsonDBDao;
    private final VideoMeetingEntityDao videoMeetingEntityDao;
    private final WorkItemDao workItemDao;

    private final DaoConfig deptFriendBeanDaoConfig;
    private final DaoConfig secretNumDaoConfig;
    private final DaoConfig favJsonDBDaoConfig;
    private final DaoConfig videoMeetingEntityDaoConfig;
    private final DaoConfig workItemDaoConfig;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up next private to this session and leaves the
        // map's config unchanged for reuse; a missing map entry makes get return null and clone
        // throw a NullPointerException.
        deptFriendBeanDaoConfig = daoConfigMap.get(DeptFriendBeanDao.class).clone();
        deptFriendBeanDaoConfig.initIdentityScope(type);

        secretNumDaoConfig = daoConfigMap.get(SecretNumDao.class).clone();
        secretNumDaoConfig.initIdentityScope(type);

        favJsonDBDaoConfig = daoConfigMap.get(FavJsonDBDao.class).clone();
        favJsonDBDaoConfig.initIdentityScope(type);

        videoMeetingEntityDaoConfig = daoConfigMap.get(VideoMeetingEntityDao.class).clone();
        videoMeetingEntityDaoConfig.initIdentityScope(type);

        workItemDaoConfig = daoConfigMap.get(WorkItemDao.class).clone();
        workItemDaoConfig.initIdentityScope(type);

        // The DAOs are created only after every config has its scope, since each DAO is handed its
        // finished config here.
        deptFriendBeanDao = new DeptFriendBeanDao(deptFriendBeanDaoConfig, this);
        secretNumDao = new SecretNumDao(secretNumDaoConfig, this);
        favJsonDBDao = new FavJsonDBDao(favJsonDBDaoConfig, this);
        videoMeetingEntityDao = new VideoMeetingEntityDao(videoMeetingEntityDaoConfig, this);
        workItemDao = new WorkItemDao(workItemDaoConfig, this);

        // Registration maps each entity class to its DAO, which is how the session's generic
        // insert, load and query calls pick the right one.
        registerDao(DeptFriendBean.class, deptFriendBeanDao);
        registerDao(SecretNum.class, secretNumDao);
        registerDao(FavJsonDB.class, favJsonDBDao);
        registerDao(VideoMeetingEntity.class, videoMeetingEntityDao);
        registerDao(WorkItem.class, workItemDao);
    }
    
    /**
     * Drops cached entity instances so that later loads read fresh objects from the database; rows
     * are not deleted.
     */
    public void clear() {
        deptFriendBeanDaoConfig.clearIdentityScope();
        secretNumDaoConfig.clearIdentityScope();
        favJsonDBDaoConfig.clearIdentityScope();
        videoMeetingEntityDaoConfig.clearIdentityScope();
        workItemDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the instance made in the constructor, so all callers of one session
     * share a single DAO per entity.
     */
    public DeptFriendBeanDao getDeptFriendBeanDao() {
        return deptFriendBeanDao;
    }

    public SecretNumDao getSecretNumDao() {
        return secretNumDao;
    }

    public FavJsonDBDao getFavJsonDBDao() {
        return favJsonDBDao;
    }

    public VideoMeetingEntityDao getVideoMeetingEntityDao() {
        return videoMeetingEntityDao;
    }

    public WorkItemDao getWorkItemDao() {
        return workItemDao;
    }

}
