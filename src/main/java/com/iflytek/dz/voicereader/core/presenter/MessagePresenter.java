package com.iflytek.dz.voicereader.core.presenter;

import com.alibaba.fastjson.JSON;
import com.iflytek.dz.voicereader.core.api.AccountApi;
import com.iflytek.dz.voicereader.core.bean.MessageBean;
import com.iflytek.dz.voicereader.core.callback.BeanResultCallback;
import com.iflytek.dz.voicereader.core.net.ResultCallback;

import java.util.List;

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

    /**
     * Fetches the messages from the server and stores each new one unread; a stored one keeps its
     * state. The stored unread ones then go to onListSuccess, on the main looper as the response.
     */
    public void loadMessages(ResultCallback<MessageBean> callback) {
        AccountApi.getMessages(new BeanResultCallback() {
            @Override
            public void onData(String data) {
                try {
                    List<MessageBean> messages = JSON.parseArray(data, MessageBean.class);
                    realm.executeTransaction(r -> {
                        for (MessageBean message : messages) {
                            if (r.where(MessageBean.class).equalTo("id", message.getId()).findFirst() == null) {
                                message.setState(0);
                                r.copyToRealm(message);
                            }
                        }
                    });
                    callback.onListSuccess(realm.where(MessageBean.class).equalTo("state", 0).findAll());
                } catch (Exception e) {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onFailure(int code, Exception e) {
                callback.onFailure(e);
            }
        });
    }

    public void release() {
        realm.close();
    }

    public void destroy() {
        release();
    }
}
