package com.valbetro.module;

import androidx.databinding.BindingBuildInfo;

/**
 * This dummy class for trigger databinding generated code (if there is no class that uses
 * databinding)
 */
@BindingBuildInfo
public class DataBindingTriggerClass {
}
