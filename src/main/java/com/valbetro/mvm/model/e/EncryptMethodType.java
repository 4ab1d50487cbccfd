package com.valbetro.mvm.model.e;

/**
 * methodType of confInfoEx EXT_EXECUTE: which conference parameters come encrypted.
 * 0 (the default of WebParam) means none.
 */
public enum EncryptMethodType {
    BASE(1),
    EXTEND(2),
    ;


    private int value;

    public int getValue() {
        return value;
    }

    EncryptMethodType(int value) {
        this.value = value;
    }
}
