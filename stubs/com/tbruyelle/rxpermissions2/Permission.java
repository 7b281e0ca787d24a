package com.tbruyelle.rxpermissions2;

/** Stands in for RxPermissions 0.9's Permission: a = name, b = granted. */
public class Permission {
    public final String a;
    public final boolean b;

    public Permission(String name, boolean granted) {
        a = name;
        b = granted;
    }
}
