package com.lib.list.adapter.entity;

/** Stands in for the list library's ListItem: the item type handed to item click listeners. */
public interface ListItem {
}
