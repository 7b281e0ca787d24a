/*
 * Receives a response's raw text through onResult; HttpStringCallback calls it for each response.
 */
package com.iflytek.dz.voicereader.core.net;

public interface TextHandler<T> {

    void onResult(String result);

}
