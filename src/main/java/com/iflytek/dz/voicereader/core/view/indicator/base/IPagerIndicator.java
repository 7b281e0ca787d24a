package com.iflytek.dz.voicereader.core.view.indicator.base;

public interface IPagerIndicator extends com.iflytek.dz.voicereader.core.view.indicator.abs.IPagerIndicator {
}
