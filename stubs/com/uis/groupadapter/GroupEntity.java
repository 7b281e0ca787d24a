package com.uis.groupadapter;

/** Stands in for groupadapter's GroupEntity: one item of a group, its view type and data. */
public class GroupEntity {
    public final int viewType;
    public final Object data;

    public GroupEntity(int viewType, Object data) {
        this.viewType = viewType;
        this.data = data;
    }
}
