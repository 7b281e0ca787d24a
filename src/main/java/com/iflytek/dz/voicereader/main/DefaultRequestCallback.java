/*
 * Subclasses BeanResultCallback without overriding anything, so it inherits all of its behavior.
 */
package com.iflytek.dz.voicereader.main;

import com.iflytek.dz.voicereader.core.callback.BeanResultCallback;

class DefaultRequestCallback extends BeanResultCallback {
}
