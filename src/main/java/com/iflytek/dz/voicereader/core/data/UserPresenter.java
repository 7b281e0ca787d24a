package com.iflytek.dz.voicereader.core.data;

/**
 * The same stored user as core.presenter.UserPresenter.
 */
public class UserPresenter extends com.iflytek.dz.voicereader.core.presenter.UserPresenter {
}
