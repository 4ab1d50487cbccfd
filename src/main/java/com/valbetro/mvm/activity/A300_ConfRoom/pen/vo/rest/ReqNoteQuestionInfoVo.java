/*
 * Request body for a note-question query, written to JSON by Gson under the keys in its
 * annotations. The three Integer fields start as null, and by default Gson leaves null fields out
 * of the JSON. An unset code, page or order is therefore not sent at all. searchCount and
 * questionCount are ints, so they are always sent, as 0 if never set.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.pen.vo.rest;

import com.google.gson.annotations.SerializedName;

public class ReqNoteQuestionInfoVo {

    @SerializedName("companyId")
    private String companyId;

    @SerializedName("tcmtrlCode")
    private Integer tcmtrlCode;

    @SerializedName("pageNumber")
    private Integer pageNumber;

    @SerializedName("orderNumber")
    private Integer orderNumber;

    @SerializedName("searchCount")
    private int searchCount;

    @SerializedName("questionCount")
    private int questionCount;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public Integer getTcmtrlCode() {
        return tcmtrlCode;
    }

    public void setTcmtrlCode(Integer tcmtrlCode) {
        this.tcmtrlCode = tcmtrlCode;
    }

    public Integer getPageNumber() {
        return pageNumber;
    }

    /**
     * Takes an int and boxes it, so once the page number is set through this setter it cannot be
     * returned to null. setOrderNumber works the same way, while setTcmtrlCode accepts null.
     */
    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public Integer getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getSearchCount() {
        return searchCount;
    }

    public void setSearchCount(int searchCount) {
        this.searchCount = searchCount;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    @Override
    public String toString() {
        // questionCount is not included in this string.
        return "ReqNoteQuestionInfoVo{" +
                "companyId='" + companyId + '\'' +
                ", tcmtrlCode=" + tcmtrlCode +
                ", pageNumber=" + pageNumber +
                ", orderNumber=" + orderNumber +
                ", searchCount=" + searchCount +
                '}';
    }
}
