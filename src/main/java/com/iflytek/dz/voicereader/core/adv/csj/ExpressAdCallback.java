/*
 * Optional hooks, each a no-op by default, that ExpressAdLoader calls for a shown ad's render,
 * render failure, click, dismissal and first download.
 */
package com.iflytek.dz.voicereader.core.adv.csj;

import android.view.View;

public abstract class ExpressAdCallback {

  protected void onClicked() {

  }

  protected void onRendered(View view) {

  }

  protected void onDismissed() {

  }

  protected void onDownloadStarted() {

  }

  protected void onRenderFailed() {

  }
}
