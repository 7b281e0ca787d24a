package com.iflytek.dz.voicereader.core.view.indicator.base;

public interface IPagerTitleView extends com.iflytek.dz.voicereader.core.view.indicator.abs.IPagerTitleView {
}
