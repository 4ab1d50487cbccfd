/*
 * Detection categories, each a distinct single bit, so they can be ORed into the service's mask
 * and tested with AND.
 */
package com.cyvinix.product.appsuit.appsuitextendcore;

public enum AppSuitDetectType {
    REMOTE(0b1),
    REMOTE_NOTIFICATION(0b10),
    DEBUG(0b100),
    EMULATOR(0b1000),
    THREAT(0b10000),
    HOOKING(0b100000),
    ROOT(0b1000000);

    private final int id;

    private AppSuitDetectType(int id) {
        this.id = id;
    }

    public int getValue() {
        return id;
    }

}
