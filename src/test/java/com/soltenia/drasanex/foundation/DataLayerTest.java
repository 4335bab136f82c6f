/*
 * Robolectric tests of the local data layer. They cover the secret number repository over
 * greenDAO, the token repository over preferences, the meeting manager's paged query, and
 * GreenDBOpenHelper opening a version 2 database file. setUp gives ContextHelper the application
 * before each test so the repositories and the DAO manager can reach it.
 */
package com.soltenia.drasanex.foundation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.soltenia.drasanex.commons.base.data.SPDataRepository;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.data.login.SecretNumberRespository;
import com.soltenia.drasanex.data.speench.BaiDuTokenRepository;
import com.soltenia.drasanex.data.speench.BaiduToken;
import com.soltenia.drasanex.db.GreenDBOpenHelper;
import com.soltenia.drasanex.db.GreenDaoManager;
import com.soltenia.drasanex.db.greendao.DaoMaster;
import com.soltenia.drasanex.db.greendao.SecretNumDao;
import com.soltenia.drasanex.db.login.SecretNum;
import com.soltenia.drasanex.db.meeting.MeetingManager;
import com.soltenia.drasanex.db.meeting.VideoMeetingEntity;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataLayerTest {

    @Before
    public void setUp() {
        ContextHelper.setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void savedSecretIsStoredEncryptedAndReadBack() {
        // Two saves leave one row, so the second save replaces the first instead of adding to it.
        SecretNumberRespository.setSecretNum("first");
        SecretNumberRespository.setSecretNum("pa55word");

        List<SecretNum> rows = GreenDaoManager.getInstance().getSession().getSecretNumDao().loadAll();
        assertEquals(1, rows.size());
        // The stored column differs from the plain text, yet the repository's getter returns the
        // plain text.
        assertNotEquals("pa55word", rows.get(0).getSecretNum());
        assertEquals("pa55word", SecretNumberRespository.getSecretNum());

        SecretNumberRespository.clearSecretNum();
        // After clearing, the getter returns null, not an empty value.
        assertNull(SecretNumberRespository.getSecretNum());
    }

    @Test
    public void baiduTokenIsKeptInPreferences() {
        BaiduToken token = new BaiduToken();
        token.setAccessToken("t-1");
        BaiDuTokenRepository.getInstance().setBaiduToken(token);

        // A fresh SPDataRepository reading BaiduToken.class sees the token, so the token
        // repository writes where SPDataRepository reads it back. After clearing, the same read
        // gives null.
        assertEquals("t-1", new SPDataRepository<BaiduToken>().getData(BaiduToken.class).getAccessToken());
        BaiDuTokenRepository.getInstance().clearBaiduToken();
        assertNull(new SPDataRepository<BaiduToken>().getData(BaiduToken.class));
    }

    @Test
    public void meetingsPageNewestFirstWithEveryColumnKept() {
        MeetingManager meetings = MeetingManager.getInstance();
        // The two rows differ in start time (1000 and 2000) and in most other columns, so the
        // read-back shows which row came back and whether each column is mapped.
        meetings.addMeetingList(java.util.Arrays.asList(
                new VideoMeetingEntity(null, "m1", "room", 600, "a,b", "hd", 1024, "g", "u1", 2, "pw", "sd", 1, "Weekly", 1000L, "uri", "3F", "open", "av"),
                new VideoMeetingEntity(null, "m2", "room", 60, "a", "hd", 512, "g", "u1", 0, null, "sd", 0, "Standup", 2000L, "uri", "1F", "open", "av2")));

        // One row comes back, Weekly. Its bandwidth, password, avatar and start time must match
        // the values inserted.
        List<VideoMeetingEntity> page = meetings.queryMeetingEntity(1, 1);

        assertEquals(1, page.size());
        VideoMeetingEntity weekly = page.get(0);
        assertEquals("Weekly", weekly.getName());
        assertEquals(1024, weekly.getBand_width());
        assertEquals("pw", weekly.getPassword());
        assertEquals("av", weekly.getAvatarUrl());
        assertEquals(1000L, weekly.getStartTime());
    }

    @Test
    public void upgradeFromVersionTwoGivesTheSecretTable() {
        Application app = RuntimeEnvironment.getApplication();
        // Builds an old file by hand: every current table except the secret table, marked version
        // 2, then closed so that the helper opens it afresh.
        SQLiteDatabase old = app.openOrCreateDatabase("v2.db", 0, null);
        DaoMaster.createAllTables(new StandardDatabase(old), false);
        SecretNumDao.dropTable(new StandardDatabase(old), false);
        old.setVersion(2);
        old.close();

        // Opening the file through GreenDBOpenHelper runs its upgrade from version 2. Inserting
        // and counting a SecretNum works only if that upgrade created the table.
        Database db = new GreenDBOpenHelper(app, "v2.db", null).getWritableDb();
        SecretNumDao secrets = new DaoMaster(db).newSession().getSecretNumDao();
        secrets.insert(new SecretNum(1L, "s", 0L, "k"));
        assertEquals(1, secrets.count());
    }
}
