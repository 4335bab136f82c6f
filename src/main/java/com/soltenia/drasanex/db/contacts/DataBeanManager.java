/*
 * Eager singleton that wraps the DeptFriendBean DAO from GreenDaoManager's session, offering a
 * batch upsert, a single upsert, a lookup by department id and a wipe of the table.
 */
package com.soltenia.drasanex.db.contacts;

import com.soltenia.drasanex.db.GreenDaoManager;
import com.soltenia.drasanex.db.greendao.DeptFriendBeanDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DataBeanManager {

    /**
     * Built during class initialization, so GreenDaoManager's session must already be usable when
     * getInstance is first called.
     */
    private static final DataBeanManager daoManager = new DataBeanManager();

    private volatile DeptFriendBean bean;
    private DeptFriendBeanDao dao;

    public static DataBeanManager getInstance() {
        return daoManager;
    }

    private DataBeanManager() {
        dao = GreenDaoManager.getInstance().getSession().getDeptFriendBeanDao();
    }

    /**
     * Writes the whole list in one transaction, and a row with an existing key is replaced rather
     * than duplicated.
     */
    public void insertOrReplaceInTx(List<DeptFriendBean> dataBeans){
        dao.insertOrReplaceInTx(dataBeans);
    }

    public void insertOrReplace(DeptFriendBean dataBean){

        dao.insertOrReplace(dataBean);
    }

    public List<DeptFriendBean> getListDataBean(String deptId){
        QueryBuilder<DeptFriendBean> builder =  dao.queryBuilder();
        // Returns every row whose DeptId equals deptId; no match gives an empty list.
        return builder.where(DeptFriendBeanDao.Properties.DeptId.eq(deptId)).build().list();
    }
    public void deleteAll(){
        dao.deleteAll();
    }


}
