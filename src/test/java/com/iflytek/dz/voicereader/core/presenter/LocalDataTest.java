package com.iflytek.dz.voicereader.core.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.iflytek.dz.voicereader.MainApplication;
import com.iflytek.dz.voicereader.core.bean.MessageBean;
import com.iflytek.dz.voicereader.core.bean.SrhTagBean;
import com.iflytek.dz.voicereader.core.bean.user.UserBean;
import com.iflytek.dz.voicereader.core.net.ResultCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class LocalDataTest {
    private final Realm realm = Realm.getDefaultInstance();

    @Before
    public void clear() {
        realm.executeTransaction(Realm::deleteAll);
    }

    private static UserBean user(String pid, String phone) {
        UserBean u = new UserBean();
        u.setPid(pid);
        u.setUtoken("t-" + pid);
        u.setPhone(phone);
        return u;
    }

    @Test
    public void userSavedByOnePresenterIsReadByTheOther() {
        UserPresenter users = new UserPresenter();
        users.saveUser(user("p1", "13800000001"));
        users.saveUser(user("p2", "13800000002"));
        com.iflytek.dz.voicereader.core.data.UserPresenter other = new com.iflytek.dz.voicereader.core.data.UserPresenter();
        assertEquals("13800000002", other.getUser().getPhone());
        assertEquals(1, realm.where(UserBean.class).count());
        users.deleteUser("p2");
        assertNull(other.getUser());
    }

    @Test
    public void unreadMessagesAreCountedByState() {
        realm.executeTransaction(r -> {
            for (int i = 0; i < 3; i++) {
                MessageBean m = new MessageBean();
                m.setId(i);
                m.setState(i == 1 ? 1 : 0);
                r.copyToRealmOrUpdate(m);
            }
        });
        int[] count = new int[1];
        new MessagePresenter().loadMessages(new ResultCallback<MessageBean>() {
            @Override
            public void onListSuccess(List<MessageBean> list) {
                count[0] = list.size();
            }
        });
        assertEquals(2, count[0]);
    }

    @Test
    public void searchTagsAreStoredOncePerKeyword() {
        SearchTagPresenter tags = new SearchTagPresenter();
        for (String k : new String[]{"连衣裙", "耳机", "连衣裙"}) {
            SrhTagBean tag = new SrhTagBean();
            tag.setKeyword(k);
            tags.saveTag(tag);
        }
        List<SrhTagBean> stored = realm.where(SrhTagBean.class).sort("keyword").findAll();
        assertEquals(2, stored.size());
        assertEquals("耳机", stored.get(0).getKeyword());
    }
}
