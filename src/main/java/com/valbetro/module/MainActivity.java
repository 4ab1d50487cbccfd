/*
 * Subclasses A001_SplashActivity without change; onCreate only forwards to the superclass, so all
 * startup behaviour is inherited.
 */
package com.valbetro.module;

import android.os.Bundle;

import com.valbetro.mvm.activity.A001_SplashActivity;

public class MainActivity extends A001_SplashActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
