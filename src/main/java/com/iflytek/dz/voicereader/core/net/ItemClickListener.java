/*
 * Reports a click on a list row with its view, item and position.
 */
package com.iflytek.dz.voicereader.core.net;

import android.view.View;

import com.lib.list.adapter.entity.ListItem;

public interface ItemClickListener {
    void onItemClick(View v, ListItem item, int index);
}
