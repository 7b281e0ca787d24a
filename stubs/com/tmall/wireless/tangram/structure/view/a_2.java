package com.tmall.wireless.tangram.structure.view;

/**
 * Stands in for Tangram's ITangramViewLifeCycle (minified a_2): a = cellInited, c = postBindView,
 * b = postUnBindView.
 */
public interface a_2 {
    void a(c.j.a.a.k.a_2 cell);

    void b(c.j.a.a.k.a_2 cell);

    void c(c.j.a.a.k.a_2 cell);
}
