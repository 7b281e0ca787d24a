package com.tmall.wireless.tangram.structure.view;

import com.tmall.wireless.tangram.structure.BaseCell;

/** Stands in for Tangram's ITangramViewLifeCycle. */
public interface ITangramViewLifeCycle {
    void cellInited(BaseCell cell);

    void postUnBindView(BaseCell cell);

    void postBindView(BaseCell cell);
}
