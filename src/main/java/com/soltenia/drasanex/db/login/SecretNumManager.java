/*
 * Keeps a single secret record in a database table and caches it in memory behind one shared
 * instance. setSecretNum replaces any stored rows with a new record and caches it, getSecretNum
 * reads the first row lazily, and clearSecretNum deletes the cached record.
 */
package com.soltenia.drasanex.db.login;

import com.soltenia.drasanex.db.GreenDaoManager;
import com.soltenia.drasanex.db.greendao.SecretNumDao;

import java.util.List;

public class SecretNumManager {

    private volatile SecretNum secretNum;
    private static final SecretNumManager secretRepository = new SecretNumManager();

    private SecretNumManager() {
    }

    /**
     * Initialized when the singleton is built at class load, so the database session must be ready
     * before this class is first used.
     */
    private SecretNumDao secretDao = GreenDaoManager.getInstance().getSession().getSecretNumDao();

    public static SecretNumManager getInstance() {
        return secretRepository;
    }


    public SecretNum getSecretNum() {
        // A null query result is not cached, so the next call queries again.
        if (secretNum == null) {
            secretNum = querySecretNum();
        }
        return secretNum;
    }

    public void setSecretNum( String pw,String secretkey) {
        addSecretNum(pw,secretkey);
    }


    public void clearSecretNum() {
        // Only a record already cached by getSecretNum or setSecretNum is deleted; with an empty
        // cache nothing happens.
        if (secretNum != null) {
            secretDao.delete(secretNum);
            secretNum = null;
        }
    }

    private synchronized void addSecretNum(String pw, String secretkey) {
        if(secretDao.loadAll() != null && secretDao.loadAll().size() > 0){
            secretDao.deleteAll();
        }
        SecretNum secretNum = new SecretNum();
        secretNum.setSecretNum(pw);
        secretNum.setSecretkey(secretkey);
        secretNum.setTime(System.currentTimeMillis());
        this.secretNum = secretNum;
        secretDao.insert(secretNum);
    }

    private SecretNum querySecretNum() {
        List<SecretNum> users = secretDao.queryBuilder().limit(1).build().list();
        if (users.size() > 0) {
            return users.get(0);
        }
        return null;
    }

}
