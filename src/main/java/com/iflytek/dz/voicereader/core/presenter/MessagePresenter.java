package com.iflytek.dz.voicereader.core.presenter;

import com.iflytek.dz.voicereader.core.bean.MessageBean;
import com.iflytek.dz.voicereader.core.net.ResultCallback;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Stored messages; a state of 0 marks one unread.
 */
public class MessagePresenter {

    private final Realm realm = Realm.getDefaultInstance();

    public interface MessagesListener {
        void onMessages(RealmResults<MessageBean> messages);
    }

    /**
     * Hands over all stored messages; the caller picks the unread ones.
     */
    public void queryUnreadMessages(MessagesListener listener) {
        listener.onMessages(realm.where(MessageBean.class).findAll());
    }

    public void loadMessages(ResultCallback<MessageBean> callback) {
        try {
            callback.onListSuccess(realm.where(MessageBean.class).equalTo("state", 0).findAll());
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }

    public void release() {
        realm.close();
    }

    public void destroy() {
        release();
    }
}
