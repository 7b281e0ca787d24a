/*
 * Marker interface with no methods; BeanResultCallback implements it.
 */
package com.iflytek.dz.voicereader.core.net;

public interface Taggable {
}
