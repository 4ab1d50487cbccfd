/*
 * A mutable bag of connection, conference and user values with get/set accessors. Several setters
 * decrypt their input through SeedUtil.decryptByService, depending on encryption settings already
 * stored in the object. setEncryption and setEncryptionConfInfo must therefore be called before
 * the dependent setters, or the raw text is kept. getWebURL adds an https scheme on read.
 * getClientOption packs three of the numeric fields into request-parameter text, and toString
 * dumps the fields for logging.
 */
package com.valbetro.mvm.activity.A000_Base.WebParam;

import com.loopj.android.http.RequestParams;
import com.valbetro.android.common.util.TraceLog;
import com.valbetro.common.MvConstants;
import com.valbetro.common.util.KISA_SEED.SeedUtil;
import com.valbetro.common.util.MVUtil;
import com.valbetro.mvm.model.e.EncryptMethodType;
import com.valbetro.mvm.setting.Setting;

import org.apache.commons.lang3.StringUtils;

public class WebParam {

    private String command;
    private boolean encryption;
    /**
     * Package-private. Compared against EncryptMethodType BASE and EXTEND values to choose which
     * setters decrypt. It defaults to 0.
     */
    int encryptionConfInfo;
    private String cpsIp;
    private String cpsExtension;
    private String cpsPort;
    private int cpsIndex = 0;
    private String secondIp;
    private int siteId = 0;
    private int theme;
    private int buttonType;
    private int appMode;
    private String confcode;
    private String templateNm;
    private String conftitle;
    private int confSameOpenJoin;
    private String confPwd;
    private boolean passwordCheck;
    private int userType;
    private String companyId;
    private String groupcode;
    private int companyAuthKey;
    private String dbStatus;
    private String userid;
    private String userpwd;
    private String userName;
    private int departNo = 0;
    private String webURL;
    /**
     * Starts as an empty string rather than null, as does confInfoEx, until a setter replaces it.
     */
    private String confOption = "";
    private String confInfoEx = "";
    private int joinCheck;
    private boolean isScheme = false;
    private int isGuest;
    private String mSsoType;
    private String errMsg;
    private String directWebInfo;



    public String getCommand()
    {
        return command;
    }
    public void setCommand(String command)
    {
        this.command = command;
    }

    public boolean isEncryption()
    {
        return encryption;
    }
    public void setEncryption(boolean encryption)
    {
        this.encryption = encryption;
    }

    /**
     * Returns the int level even though the name suggests a boolean.
     */
    public int isEncryptionConfInfo()
    {
        return encryptionConfInfo;
    }
    public void setEncryptionConfInfo(int encryptionConfInfo)
    {
        this.encryptionConfInfo = encryptionConfInfo;
    }

    public String getCpsIp()
    {
        return cpsIp;
    }

    public void setCpsIp(String cpsIp)
    {
        this.cpsIp = cpsIp;
    }

    public String getCpsExtension()
    {
        return cpsExtension;
    }

    public void setCpsExtension(String cpsExtension)
    {
        this.cpsExtension = cpsExtension;
    }

    public String getCpsPort()
    {
        return cpsPort;
    }

    public void setCpsPort(String cpsPort)
    {
        this.cpsPort = cpsPort;
    }

    public int getCpsIndex()
    {
        return cpsIndex;
    }

    public void setCpsIndex(int cpsIndex)
    {
        this.cpsIndex = cpsIndex;
    }

    public String getSecondIp()
    {
        return secondIp;
    }

    public void setSecondIp(String secondIp)
    {
        this.secondIp = secondIp;
    }

    public void setSiteId(int siteId) { this.siteId = siteId; }

    public int getTheme()
    {
        return theme;
    }

    public void setTheme(int theme)
    {
        this.theme = theme;
    }

    public int getButtonType()
    {
        return buttonType;
    }

    public void setButtonType(int buttonType)
    {
        this.buttonType = buttonType;
    }

    public int getAppMode()
    {
        return appMode;
    }

    public void setAppMode(int appMode)
    {
        this.appMode = appMode;
    }

    public String getConfcode()
    {
        return confcode;
    }

    /**
     * Decrypts when any of four things holds: the encryption flag is true, SITE_ID() is 11, or the
     * conf-info level is BASE or EXTEND. Otherwise the value is stored as given. For example,
     * encryption=false with level EXTEND still decrypts.
     */
    public void setConfcode(String confcode)
    {
        if(isEncryption() == true || MvConstants.SITE_ID() == 11 || isEncryptionConfInfo() == EncryptMethodType.BASE.getValue() || isEncryptionConfInfo() == EncryptMethodType.EXTEND.getValue())
            this.confcode = SeedUtil.decryptByService(confcode);
        else
            this.confcode = confcode;
    }

    public String getTemplateNm()
    {
        return templateNm;
    }

    public void setTemplateNm(String templateNm)
    {
        this.templateNm = templateNm;
    }

    public String getConftitle()
    {
        return conftitle;
    }

    /**
     * Unlike confcode, this decrypts only at level EXTEND. The encryption flag, site id and level
     * BASE leave the title as given.
     */
    public void setConftitle(String conftitle)
    {
        if(isEncryptionConfInfo() == EncryptMethodType.EXTEND.getValue())
        {
            this.conftitle = SeedUtil.decryptByService(conftitle);
        }
        else
        {
            this.conftitle = conftitle;
        }
    }

    public int getConfSameOpenJoin()
    {
        return confSameOpenJoin;
    }

    public void setConfSameOpenJoin(int confSameOpenJoin)
    {
        this.confSameOpenJoin = confSameOpenJoin;
    }

    public String getConfPwd()
    {
        return confPwd;
    }

    public void setConfPwd(String confPwd)
    {
        this.confPwd = confPwd;
    }

    public boolean isPasswordCheck()
    {
        return passwordCheck;
    }

    public void setPasswordCheck(boolean passwordCheck)
    {
        this.passwordCheck = passwordCheck;
    }

    public int getUserType()
    {
        return userType;
    }

    public void setUserType(int userType)
    {
        this.userType = userType;
    }

    public String getCompanyId()
    {
        return companyId;
    }

    public void setCompanyId(String companyId)
    {
        this.companyId = companyId;
    }

    public String getGroupcode() { return groupcode; }

    public void setGroupcode(String groupcode) { this.groupcode = groupcode; }

    public int getCompanyAuthKey() { return companyAuthKey; }

    public void setCompanyAuthKey(int companyAuthKey) {
        this.companyAuthKey = companyAuthKey;
    }

    public String getDbStatus()
    {
        return dbStatus;
    }

    public void setDbStatus(String dbStatus)
    {
        this.dbStatus = dbStatus;
    }

    public String getUserid()
    {
        return userid;
    }

    /**
     * Uses the same four-way decrypt rule as setConfcode, checked against the fields' values at
     * the time of the call.
     */
    public void setUserid(String userid)
    {
        if(isEncryption() == true || MvConstants.SITE_ID() == 11 || isEncryptionConfInfo() == EncryptMethodType.BASE.getValue() || isEncryptionConfInfo() == EncryptMethodType.EXTEND.getValue())
        {
            this.userid = SeedUtil.decryptByService(userid);
        }
        else
        {
            this.userid = userid;
        }
    }

    public String getUserpwd()
    {
        return userpwd;
    }

    /**
     * Stored exactly as given, whatever the encryption settings.
     */
    public void setUserpwd(String userpwd)
    {
        this.userpwd = userpwd;
    }

    public String getUserName()
    {
        return userName;
    }

    /**
     * Uses the same four-way decrypt rule as setConfcode and setUserid.
     */
    public void setUserName(String userName)
    {
        if(isEncryption() == true || MvConstants.SITE_ID() == 11 || isEncryptionConfInfo() == EncryptMethodType.BASE.getValue() || isEncryptionConfInfo() == EncryptMethodType.EXTEND.getValue())
        {
            this.userName = SeedUtil.decryptByService(userName);
        }
        else
        {
            this.userName = userName;
        }
    }

    public int getDepartNo() {
        return departNo;
    }

    public void setDepartNo(int v) {
        departNo = v;
    }

    public String getWebURL() {
        if(StringUtils.isNotEmpty(webURL) && false == MVUtil.isContainProtocol(webURL))
            webURL = "https" + "://" + webURL;
        return webURL;
    }

    /**
     * Decrypts only at level EXTEND. The https prefix is applied later by getWebURL, not here.
     */
    public void setWebURL(String v) {
        if(isEncryptionConfInfo() == EncryptMethodType.EXTEND.getValue())
            webURL = SeedUtil.decryptByService(v);
        else
            webURL = v;
    }

    public String getConfOption() {
        return confOption;
    }

    /**
     * Decrypts only at level EXTEND. Passing null replaces the empty-string default with null.
     */
    public void setConfOption(String confOption)
    {
        if(isEncryptionConfInfo() == EncryptMethodType.EXTEND.getValue())
            this.confOption = SeedUtil.decryptByService(confOption);
        else
            this.confOption = confOption;
    }

    public String getConfInfoEx() {
        return confInfoEx;
    }

    public void setConfInfoEx(String v) {
        confInfoEx = v;
    }

    public int getJoinCheck() {
        return joinCheck;
    }

    public void setJoinCheck(int v) {
        joinCheck = v;
    }

    public boolean isScheme() { return isScheme; }

    public void setScheme(boolean v) { isScheme = v; }

    /**
     * Returns the stored int, not a boolean.
     */
    public int isGuest() { return isGuest; }

    public void setIsGuest(int v) { isGuest = v; }

    public void setSsoType(String ssoType){
        this.mSsoType = ssoType;
    }

    public String getSsoType(){
        return this.mSsoType;
    }

    public String getErrMsg() {
        return errMsg;
    }

    /**
     * Besides storing the message, each call writes it to TraceLog as an error.
     */
    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
        TraceLog.e("scheme parse Error. msg = " + errMsg);
    }

    public String getDirectWebInfo(){
        return directWebInfo;

    }
    public void setDirectWebInfo(String webInfo){
        directWebInfo = webInfo;
    }

    public WebParam() {
    }

    /**
     * Puts appMode, siteId and theme under three numeric keys and returns RequestParams' text form
     * of key=value pairs joined by '&'. For example, appMode=1, siteId=3 and theme=2 give pairs
     * "24592=1", "24608=3" and "24624=2".
     */
    public String getClientOption(Setting setting)
    {
        RequestParams params = new RequestParams();

        params.put(String.valueOf(24592), appMode);
        params.put(String.valueOf(24608), siteId);
        params.put(String.valueOf(24624), theme);

        return params.toString();
    }

    @Override
    public String toString() {
        // passwordCheck is printed under the label "confStatic", and departNo does not appear.
        // webURL shows whatever getWebURL has last written back.
        return "#WebParam {" +
                "command=" + command +
                ", encryption=" + encryption +
                ", encryptionConfInfo=" + encryptionConfInfo +
                ", cpsIp=" + cpsIp +
                ", cpsExtension=" + cpsExtension +
                ", cpsPort=" + cpsPort +
                ", cpsIndex=" + cpsIndex +
                ", secondip=" + secondIp +
                ", siteId=" + siteId +
                ", theme=" + theme +
                ", buttonType=" + buttonType +
                ", appMode=" + appMode +
                ", confcode=" + confcode +
                ", templateNm=" + templateNm +
                ", conftitle=" + conftitle +
                ", confSameOpenJoin=" + confSameOpenJoin +
                ", confPwd=" + confPwd +
                ", confStatic=" + passwordCheck +
                ", userType=" + userType +
                ", companyId=" + companyId +
                ", groupcode=" + groupcode +
                ", companyAuthKey=" + companyAuthKey +
                ", dbStatus=" + dbStatus +
                ", userid=" + userid +
                ", userpwd=" + userpwd +
                ", userName=" + userName +
                ", webURL=" + webURL +
                ", confOption=" + confOption +
                ", confInfoEx=" + confInfoEx +
                ", joinCheck=" + joinCheck +
                ", isScheme=" + isScheme +
                ", isGuest=" + isGuest +
                ", mSsoType=" + mSsoType +
                ", errMsg=" + errMsg +
                ", directWebInfo=" + directWebInfo +
                '}';
    }

}
