package com.valbetro.mvlib;

public final class R {
    private R() {}
}
