package com.valbetro.mvlib.model;

/**
 * Close a conference. MvLibManager.confClose reads mConfCode through this type.
 */
public class MvLibCloseParam extends MvLibParam {
}
