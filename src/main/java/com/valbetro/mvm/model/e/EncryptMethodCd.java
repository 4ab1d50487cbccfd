package com.valbetro.mvm.model.e;

/**
 * method of confInfoEx EXT_EXECUTE: how the parameters are encrypted.
 */
public enum EncryptMethodCd {
    SEED_BYTE(1),
    ;


    private int value;

    public int getValue() {
        return value;
    }

    EncryptMethodCd(int value) {
        this.value = value;
    }
}
