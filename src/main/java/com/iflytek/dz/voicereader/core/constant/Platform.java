/*
 * Pairs each source platform with a code and a type. BeanConverter writes PDD's type, 2, as
 * user_type, beside the 0 and 1 that it derives from shop types.
 */
package com.iflytek.dz.voicereader.core.constant;

public enum Platform {
    TB(0, 0),
    PDD(1, 2);

    private final int code;
    private final int type;

    Platform(int code, int type) {
        this.code = code;
        this.type = type;
    }

    public int getCode() {
        return code;
    }

    public int getType() {
        return type;
    }
}
