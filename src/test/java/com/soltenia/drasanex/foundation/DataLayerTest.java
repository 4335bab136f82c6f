package com.soltenia.drasanex.foundation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.soltenia.drasanex.commons.base.data.SPDataRepository;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.data.login.SecretNumberRespository;
import com.soltenia.drasanex.data.speench.BaiDuTokenRepository;
import com.soltenia.drasanex.data.speench.BaiduToken;
import com.soltenia.drasanex.db.GreenDaoManager;
import com.soltenia.drasanex.db.login.SecretNum;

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
        SecretNumberRespository.setSecretNum("first");
        SecretNumberRespository.setSecretNum("pa55word");

        List<SecretNum> rows = GreenDaoManager.getInstance().getSession().getSecretNumDao().loadAll();
        assertEquals(1, rows.size());
        assertNotEquals("pa55word", rows.get(0).getSecretNum());
        assertEquals("pa55word", SecretNumberRespository.getSecretNum());

        SecretNumberRespository.clearSecretNum();
        assertNull(SecretNumberRespository.getSecretNum());
    }

    @Test
    public void baiduTokenIsKeptInPreferences() {
        BaiduToken token = new BaiduToken();
        token.setAccessToken("t-1");
        BaiDuTokenRepository.getInstance().setBaiduToken(token);

        assertEquals("t-1", new SPDataRepository<BaiduToken>().getData(BaiduToken.class).getAccessToken());
        BaiDuTokenRepository.getInstance().clearBaiduToken();
        assertNull(new SPDataRepository<BaiduToken>().getData(BaiduToken.class));
    }
}
