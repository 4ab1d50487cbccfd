/*
 * Parses a launch scheme string of &-separated key=value entries, whose values may hold several
 * |-separated fields, into a WebParam, and caches that result for a repeat of the same input.
 * parse splits every entry into mParamMap first, then reads each known key through the
 * getStringParam, getIntParam and getBooleanParam helpers, which fall back to defaults for a
 * missing key or index. Along the way it writes shared state beyond the result: the masked input
 * into Setting, the site ID into MvConstants, the theme into ThemeManager, and the button type and
 * app mode into SiteOptions.ClientInfo. Validation failures are reported through the result's
 * error message rather than thrown.
 */
package com.valbetro.mvm.activity.A000_Base.WebParam;

import android.util.Base64;

import com.valbetro.android.common.util.Log;
import com.valbetro.android.common.util.TraceLog;
import com.valbetro.common.MvConstants;
import com.valbetro.common.site.SiteOptions;
import com.valbetro.common.util.MVUtil;
import com.valbetro.common.util.ParseUtil;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.model.e.EncryptMethodCd;
import com.valbetro.mvm.model.e.EncryptMethodType;
import com.valbetro.mvm.setting.Setting;
import com.valbetro.mvm.theme.ThemeManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class WebParamManager {

    /**
     * Single shared instance, created lazily on the first getInstance call.
     */
    private static WebParamManager instance;

    private WebParamManager() {
    }

    public static WebParamManager getInstance() {
        if (instance == null)
            instance = new WebParamManager();
        return instance;
    }

    /**
     * Fetched lazily on the first parse from the application context.
     */
    private Setting mSetting;
    /**
     * Maps each key to its value's |-separated fields. It is rebuilt by every parse and read by
     * the getter helpers below.
     */
    private Map<String, List<String>> mParamMap = new HashMap<>();
    /**
     * mScheme and mWebParam together form a one-entry cache of the last input and its result.
     */
    private String mScheme = "";
    private WebParam mWebParam;

    /** WebParamManger 내부에서만 사용 */
    private enum PARAM_KEY {
        /**
         * Each constant's name() is the literal key looked up in mParamMap, so its spelling must
         * match the incoming key exactly.
         */
        redirecUrl,
        command,
        serverInfo,
        tcpsInfo,
        companyInfo,
        clientInfo,
        confInfo,
        joinInfo,
        userInfo,
        confOption,
        webInfo,
        confInfoEx,
        directWebInfo
    }

    public WebParam parse(String schemeData) {
        // A repeat of the cached input returns the same object and skips all side effects below.
        // The first call always parses because mWebParam starts null.
        if (mWebParam != null && mScheme.equals(schemeData)) {
            return mWebParam;
        }

        if (mSetting == null)
            mSetting = Setting.getInstance(MVUtil.getContext());

        StringBuilder errMsg = new StringBuilder(getString(R.string.LANG_ERROR_LOGIN_SCHEME_VALIDATION));
        WebParam paramInfo = new WebParam();
        try {

            /** QA 검증용으로 마지막 파라미터 저장 */
            mSetting.mPrevCommandForQCTest = maskUserPassword(schemeData);   // QA 파라미터 검증 코드
            // The masked input is saved before any parsing, so even a failing input is recorded.
            mSetting.saveDefaultData();

            // Cleared so keys from a previous input cannot leak into this one.
            mParamMap.clear();
            // The limit of -1 keeps trailing empty entries, which are then skipped because they
            // have no '='.
            String[] paramSet = schemeData.split("[&]", -1);
            for (String paramEntry : paramSet) {
                // Only the text between the first and second '=' is kept: "a=b=c" yields key "a"
                // and value "b". An entry like "k=" still counts, with an empty value.
                String[] tmp = paramEntry.split("[=]", -1);
                if (tmp.length < 2) continue;
                String key = tmp[0];
                String value = tmp[1];

                if (StringUtils.isNotEmpty(value))
                    value = value.trim();

                // This split drops trailing empty fields, so "a|b||" becomes [a, b], while ""
                // becomes a single empty field. A later duplicate key replaces the earlier one.
                String[] split = value.split("[|]"); // 파이프가 있는 경우가 있음.
                mParamMap.put(key, new ArrayList<>(Arrays.asList(split)));
            }

            /** confInfoEx 파싱 후 멤버변수로 추출 */
            if (mParamMap.containsKey(PARAM_KEY.confInfoEx.name())) {
                // Index 0 always exists because split returns at least one element.
                String confInfoEx = mParamMap.get(PARAM_KEY.confInfoEx.name()).get(0);
                if (StringUtils.isNotEmpty(confInfoEx)){
                    HashMap<String, JSONObject> confInfoExMap = MVUtil.parseConfInfoEx(confInfoEx);
                    if (confInfoExMap.containsKey("EXT_EXECUTE")){
                        JSONObject extExecute = confInfoExMap.get("EXT_EXECUTE");
                        // A missing "method" makes getInt throw JSONException, which the catch
                        // turns into a parse error.
                        int method = extExecute.getInt("method");
                        paramInfo.setEncryption(method == EncryptMethodCd.SEED_BYTE.getValue());
                        // A missing or JSON-null methodType falls back to the BASE type.
                        if (extExecute.isNull("methodType"))
                            paramInfo.setEncryptionConfInfo(EncryptMethodType.BASE.getValue());
                        else
                            paramInfo.setEncryptionConfInfo(extExecute.getInt("methodType"));
                    }
                }
            }

            // tcpsInfo takes precedence, so serverInfo is ignored whenever both are present.
            if (mParamMap.containsKey(PARAM_KEY.tcpsInfo.name())) {
                // tcpsInfo 존재 시, serverInfo제거.
                mParamMap.remove(PARAM_KEY.serverInfo.name());
            }

            /** redirecUrl 이 있으면 webLoad 로 처리 */
            String redirectUrl = getStringParam(PARAM_KEY.redirecUrl, 0);
            // On the missing-command error return below, the result still carries "webLoad" and
            // this URL.
            if (StringUtils.isNotEmpty(redirectUrl)) {
                paramInfo.setCommand("webLoad");
                paramInfo.setDirectWebInfo(redirectUrl);
            }

            String command = getStringParam(PARAM_KEY.command, 0);
            if (command.isEmpty()) {
                paramInfo.setErrMsg(errMsg.append("(command:null)").toString());
                return paramInfo;
            }
            paramInfo.setCommand(command);

            String cpsIp = "";
            String cpsPort = "";
            String secondIp = "";
            if (mParamMap.containsKey(PARAM_KEY.tcpsInfo.name())) {
                // The first tcpsInfo field is Base64 text of "ip:port", and the second field is
                // the second IP. Invalid Base64 makes Base64.decode throw
                // IllegalArgumentException, which is caught below.
                String tcpsInfo = new String(Base64.decode(getStringParam(PARAM_KEY.tcpsInfo,0), Base64.DEFAULT));
                secondIp = getStringParam(PARAM_KEY.tcpsInfo, 1);

                String[] tmp = tcpsInfo.split("[:]", -1);
                // Decoded text without ':' leaves both values empty, which the checks below report
                // as errors.
                if (tmp.length >= 2) {
                    cpsIp = tmp[0];
                    cpsPort = tmp[1];
                }
            } else {
                cpsIp = getStringParam(PARAM_KEY.serverInfo, 0);
                cpsPort = getStringParam(PARAM_KEY.serverInfo, 1);
                secondIp = getStringParam(PARAM_KEY.serverInfo, 2);
            }

            if (cpsIp.isEmpty()) errMsg.append("(tcpsInfo/serverInfo cpsIp:null)");
            if (cpsPort.isEmpty()) errMsg.append("(tcpsInfo/serverInfo cpsPort:null)");

            // True when either check above appended text, for example "(tcpsInfo/serverInfo
            // cpsPort:null)".
            if (errMsg.length() > getString(R.string.LANG_ERROR_LOGIN_SCHEME_VALIDATION).length()) {
                paramInfo.setErrMsg(errMsg.toString());
                return paramInfo;
            }

            // Server Info
            paramInfo.setCpsIp(cpsIp);
            paramInfo.setCpsPort(cpsPort);
            paramInfo.setSecondIp(secondIp);

            // CompanyInfo - SiteId
            int site_ID = getIntParam(PARAM_KEY.companyInfo, 2, MvConstants.SITE_ID());

            MvConstants.SetSiteIdAndCompanySettings(site_ID);

            // ClientInfo
            int theme = getIntParam(PARAM_KEY.clientInfo, 1, 1);
            int btn = getIntParam(PARAM_KEY.clientInfo, 2, 1);
            int appMode = getIntParam(PARAM_KEY.clientInfo, 3, 0);

            paramInfo.setTheme(theme);

            ThemeManager.getInstance().setContext(MVUtil.getContext().getApplicationContext());
            ThemeManager.getInstance().setTheme(theme);

            paramInfo.setButtonType(btn);
            SiteOptions.ClientInfo.CLIENT_INFO_BUTTON = btn;
            paramInfo.setAppMode(appMode);
            SiteOptions.ClientInfo.CLIENT_INFO_APP_MODE = appMode;

            // confInfo is optional, but when present it must carry a conference code.
            if (mParamMap.containsKey(PARAM_KEY.confInfo.name())) {
                String confCode = getStringParam(PARAM_KEY.confInfo, 0);
                String templateNm = getStringParam(PARAM_KEY.confInfo, 1);
                String confTitle = getStringParam(PARAM_KEY.confInfo, 2);
                int confSameOpenJoin = getIntParam(PARAM_KEY.confInfo, 3);
                boolean passwordCheck = getBooleanParam(PARAM_KEY.confInfo, 4);

                if (confCode.isEmpty()) {
                    paramInfo.setErrMsg(errMsg.append("(confInfo confCode:null)").toString());
                    return paramInfo;
                }

                paramInfo.setConfcode(confCode);
                paramInfo.setTemplateNm(templateNm);
                paramInfo.setConftitle(confTitle);
                paramInfo.setConfSameOpenJoin(confSameOpenJoin);
                paramInfo.setPasswordCheck(passwordCheck);
            }

            // When both confInfo and joinInfo are present, joinInfo's code replaces the one set
            // above.
            if (mParamMap.containsKey(PARAM_KEY.joinInfo.name())) {
                String confCode = getStringParam(PARAM_KEY.joinInfo, 0);
                int userType = getIntParam(PARAM_KEY.joinInfo, 1);
                int cpsIndex = getIntParam(PARAM_KEY.joinInfo, 2);
                String cpsExtension = getStringParam(PARAM_KEY.joinInfo, 3);

                if (confCode.isEmpty()) {
                    paramInfo.setErrMsg(errMsg.append("(joinInfo confCode:null)").toString());
                    return paramInfo;
                }

                paramInfo.setConfcode(confCode);
                paramInfo.setUserType(userType);
                paramInfo.setCpsIndex(cpsIndex);
                paramInfo.setCpsExtension(cpsExtension);
            }

            // UserInfo
            String groupcode = getStringParam(PARAM_KEY.userInfo, 0);
            int companyAuthKey = getIntParam(PARAM_KEY.userInfo, 1);
            String dbStatus = getStringParam(PARAM_KEY.userInfo, 2);
            String id = getStringParam(PARAM_KEY.userInfo, 3);
            String passwd = getStringParam(PARAM_KEY.userInfo, 4);
            String userName = getStringParam(PARAM_KEY.userInfo, 5);
            String userCompanyId = getStringParam(PARAM_KEY.userInfo, 6);

            // dbStatus 가 "0" 일 때만 userName 사용
            if (!"0".equals(dbStatus)) userName = "";

            paramInfo.setGroupcode(groupcode);
            paramInfo.setCompanyAuthKey(companyAuthKey);
            paramInfo.setDbStatus(dbStatus);
            paramInfo.setUserid(id);
            paramInfo.setUserpwd(passwd);
            paramInfo.setUserName(userName);
            paramInfo.setCompanyId(userCompanyId);

            String confOption = getStringParam(PARAM_KEY.confOption, 0);

            // confOption : 신규 파라미터를 멤버로 담는다.
            String[] split1 = confOption.split("&");
            for (String eachGroup : split1) {
                String[] split2 = eachGroup.split("=");
                if (split2.length == 1) continue;

                // Matches any entry whose text contains "8208" anywhere, and takes the part
                // between its first and second '='. For example, "8208=abc" gives "abc". Entries
                // without a value after '=' were skipped above.
                if (eachGroup.contains(String.valueOf(8208))) {  // 회의실 비밀번호
                    paramInfo.setConfPwd(eachGroup.split("=")[1]);
                }
            }

            paramInfo.setConfOption(confOption);

            paramInfo.setWebURL(getStringParam(PARAM_KEY.webInfo, 0));

            paramInfo.setConfInfoEx(getStringParam(PARAM_KEY.confInfoEx, 0));

            paramInfo.setDirectWebInfo(getStringParam(PARAM_KEY.directWebInfo, 0));

        } catch (JSONException | IllegalArgumentException e) {
            // JSONException and IllegalArgumentException are caught here. The result then carries
            // "(parse error)" after the base message.
            TraceLog.e("REQ_CONF_PARAM", e);
            Log.exceptionLog(this, "getCommonReqParams", e);

            paramInfo.setErrMsg(errMsg.append("(parse error)").toString());
        }
        // Reached after normal completion or a caught exception, but not after the early error
        // returns, so an input that failed validation is parsed again on the next call.
        mScheme = schemeData;
        mWebParam = paramInfo;
        return paramInfo;
    }

    /**
     * Returns null until a parse reaches the cache update.
     */
    public  WebParam getParamInfo() {
        return mWebParam;
    }

    private boolean getBooleanParam(PARAM_KEY key, int index) {
        return getBooleanParam(key, index, false);
    }

    private boolean getBooleanParam(PARAM_KEY key, int index, boolean defVal) {
        String val = getStringParam(key, index);
        if (!val.isEmpty()) {
            // Any non-empty value is parsed as an integer, and only a nonzero result gives true.
            defVal = ParseUtil.getInt(val) != 0;
        }
        return defVal;
    }

    private int getIntParam(PARAM_KEY key, int inx) {
        return getIntParam(key, inx, 0);
    }

    private int getIntParam(PARAM_KEY key, int inx, int defVal) {
        String sVal = getStringParam(key, inx);
        // An empty field keeps the default without parsing. A non-empty one is handed to
        // ParseUtil.getInt together with the default.
        if (!sVal.isEmpty()) {
            defVal = ParseUtil.getInt(sVal, defVal);
        }
        return defVal;
    }

    private String getStringParam(PARAM_KEY key, int idx) {
        return getStringParam(key, idx, "");
    }

    private String getStringParam(PARAM_KEY key, int idx, String defVal) {
        // An absent key or an index past the end of the field list returns defVal. Stored fields
        // stay raw and go through MVUtil.ChangeParseData on every read.
        if (mParamMap.containsKey(key.name())) {
            List<String> params = mParamMap.get(key.name());
            if (idx < params.size())
                defVal = MVUtil.ChangeParseData(params.get(idx));
        }
        return defVal;
    }

    private String getString(int stringId) {
        return MVUtil.getContext().getString(stringId);
    }

    /**
     * Blanks only the fifth userInfo field, the one parse reads as the password, and keeps the
     * rest byte for byte. "userInfo=g|1|0|id|pw|nm" becomes "userInfo=g|1|0|id||nm". Entries with
     * five or fewer fields are left unchanged.
     */
    private String maskUserPassword(String schemeData) {
        String prefix = PARAM_KEY.userInfo.name() + "=";
        String[] entries = schemeData.split("[&]", -1);
        for (int i = 0; i < entries.length; i++) {
            if (!entries[i].startsWith(prefix)) continue;
            // A limit of -1 keeps trailing empty fields, so the join reproduces the original
            // layout.
            String[] fields = entries[i].substring(prefix.length()).split("[|]", -1);
            if (fields.length > 4) {
                fields[4] = "";
                entries[i] = prefix + StringUtils.join(fields, "|");
            }
        }
        return StringUtils.join(entries, "&");
    }
}
