package com.iflytek.dz.voicereader.core.http;

/**
 * GuessFragment 使用的名称，实现见 core.api.AccountApi
 */
public class AccountApi extends com.iflytek.dz.voicereader.core.api.AccountApi {
}
