/*
 * Retrofit contract for the app's REST calls, where every method receives its complete target
 * address through @Url instead of a path relative to a base URL. The two lookup GETs return an
 * untyped Gson JsonObject, so callers read fields by key. Each multipart POST sends exactly one
 * file part together with a map of named text parts and parses the reply into ResCommonSendFileVo.
 * getPenQuestionInfo turns each map entry into a query parameter and parses the reply into
 * ResNoteQuestionInfoDTO.
 */
package com.valbetro.mvm.net.retrofit.service;

import com.google.gson.JsonObject;
import com.valbetro.mvm.activity.A300_ConfRoom.pen.vo.rest.ResNoteQuestionInfoDTO;
import com.valbetro.mvm.net.retrofit.model.ResCommonSendFileVo;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface RestAPIService {
    /**
     * Both query values are appended to the given URL as osTypeCd and packageNm parameters.
     */
    @GET
    Call<JsonObject> checkHashKey(@Url String url,
    @Query("osTypeCd") Integer osTypeCd,
    @Query("packageNm") String packageNm);

    @GET
    Call<JsonObject> checkExecuteAloneMode(@Url String url);

    // 업로드
    @Multipart
    @POST()
    Call<ResCommonSendFileVo> confJoinConfirmVideoCapture(@Url String url, @Part MultipartBody.Part file, @PartMap Map<String, RequestBody> param);

    /**
     * Same multipart shape as the other uploads: the file part comes first, then text fields keyed
     * by the map's keys.
     */
    @Multipart
    @POST()
    Call<ResCommonSendFileVo> roomVideoCapture(@Url String url,
    @Part MultipartBody.Part file,
    @PartMap Map<String, RequestBody> param);


    @Multipart
    @POST()
    Call<ResCommonSendFileVo> roomChatAutoSave(@Url String url,
                                               @Part MultipartBody.Part file,
                                               @PartMap Map<String, RequestBody> param);


    /**
     * hoeWorkSave pairs with a file part built from ReqHomeWorkSendFileVo-style data, sending the
     * remaining values as PartMap entries.
     */
    @Multipart
    @POST()
    Call<ResCommonSendFileVo> hoeWorkSave(@Url String url,
                                               @Part MultipartBody.Part file,
                                               @PartMap Map<String, RequestBody> param);


    @GET()
    Call<ResNoteQuestionInfoDTO> getPenQuestionInfo(@Url String url, @QueryMap Map<String, Object> param);


}
