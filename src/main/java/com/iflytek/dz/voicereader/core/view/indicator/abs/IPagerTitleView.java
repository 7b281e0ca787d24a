/*
 * Callbacks a title view gets when it becomes the selected page or stops being it, with its index
 * and the total title count.
 */
package com.iflytek.dz.voicereader.core.view.indicator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
