package com.valbetro.mvm.net.retrofit.model;

/**
 * Response of the common file uploads (ReqCommonSendFileVo); the callers read none of its fields.
 */
public class ResCommonSendFileVo {
}
