/*
 * Reuses all of HdkBean's fields and accessors under a separate type.
 */
package com.iflytek.dz.voicereader.core.bean;

public class HdkRankBean extends HdkBean {
}
