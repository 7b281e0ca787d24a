/*
 * Same fields and accessors as RankBean, under a separate type.
 */
package com.iflytek.dz.voicereader.core.bean;

public class MaterialBean extends RankBean {
}
