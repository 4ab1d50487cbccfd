/*
 * Site variant that orders the start-up checks with its own index table and keeps login
 * credentials. Credentials live in static id and pass caches backed by a Setting instance. Getters
 * fill an empty cache from storage when saving is on, setters update both the cache and storage,
 * and clearAccount empties both. The Setting field is static and assigned in the constructor, so
 * the instance credential methods need an instance to exist first, while the AES128 variants take
 * a Setting as a parameter.
 */
package com.valbetro.common.site;

import com.valbetro.android.common.util.Log;
import com.valbetro.common.util.EWP_128.EWPAES128;
import com.valbetro.mvm.activity.A000_BaseActivity;
import com.valbetro.mvm.setting.Setting;

import org.apache.commons.lang3.StringUtils;

public class Site_KoreaPower extends Site_Base {
    /**
     * The content URI below is built from this package name when the class loads, so reassigning
     * ONE_GUARD_PACKAGE_NAME later does not change it.
     */
    public static String ONE_GUARD_PACKAGE_NAME = "com.raonsecure.touchen_mguard_4_0";

    public static String ONE_GUARD_CONTENT_URI_BASE = "content://" + ONE_GUARD_PACKAGE_NAME + ".MguardProvider";
    final public static String ONE_GUARD_SERVER_URL = "https://appstore.example";

    final public static String SELF_INSTALL_URL = "https://appstore.example/install";

    final public static String VPN_SERVER_URL = "https://203.0.113.27";
    //APPIRON
    final public static String APPIRON_BASE_URL = "203.0.113.30:9012";
    final public static String APPIRON_AUTH_URL = "http://203.0.113.30:9012/appiron-inspect/authCheck.call";
    final public static String APPIRON_CHECK_TOKEN_URL_ = "http://203.0.113.30:9012/appiron-inspect/authDoubleCheck.jsp";

    public static LoginInfo mLoginInfo;

    /**
     * This field is static and reassigned by every constructor call, and the instance credential
     * methods read it.
     */
    static Setting mSetting;

    public static boolean TRANSKEY_USE = false;

    protected static String id = StringUtils.EMPTY;
    protected static String pass = StringUtils.EMPTY;
    /**
     * setId_AES128 sets this only when the decrypted id is non-empty, while setPass_AES128 sets it
     * every time.
     */
    protected static boolean isSavedID_AES128 = false;

    public static boolean isSavedID_AES128() {
        return isSavedID_AES128;
    }

    public boolean isSaveId() {
        return mSetting.isSaveId();
    }

    public void loadDefaultData() {
        mSetting.loadDefaultData();
    }

    /**
     * Plain holder whose fields all start as null until their setters are called.
     */
    public static class LoginInfo {
        private String url;
        private String certPath;
        private String certPw;
        private String userId;
        private String userPw;
        private CertInfo certInfo;

        public LoginInfo() {
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userid) {
            this.userId = userid;
        }

        public String getUserPw() {
            return userPw;
        }

        public void setUserPw(String userpw) {
            this.userPw = userpw;
        }

        public String getCertPath() {
            return certPath;
        }

        public void setCertPath(String certpath) {
            this.certPath = certpath;
        }

        public String getCertPw() {
            return certPw;
        }

        public void setCertPw(String certpw) {
            this.certPw = certpw;
        }

        public CertInfo getCertInfo() {
            return certInfo;
        }

        public void setCertInfo(CertInfo certinfo) {
            this.certInfo = certinfo;
        }
    }

    /**
     * Values are fixed at construction, because the class has no setters.
     */
    public static class CertInfo {
        private String certPath;
        private String expiryDay;
        private String toCertCn;
        private String byCertCn;
        private boolean CertValid;

        public CertInfo(String cp, String ed, String tcc, String bcc, boolean cv) {
            this.certPath = cp;
            this.expiryDay = ed;
            this.toCertCn = tcc;
            this.byCertCn = bcc;
            this.CertValid = cv;
        }

        public String getCertPath() {
            return this.certPath;
        }

        public String getExpiryDay() {
            return this.expiryDay;
        }

        public String getToCertCn() {
            return this.toCertCn;
        }

        public String getByCertCn() {
            return this.byCertCn;
        }

        public boolean getValid() {
            return this.CertValid;
        }
    }

    /**
     * Lazy load: an empty cache is filled from the stored login id only when id saving is on, and
     * defaultString turns a stored null into an empty string. Once the cache is filled, later
     * calls skip storage.
     */
    public String getId() {
        if(id.isEmpty() && mSetting.isSaveId())
            id = StringUtils.defaultString(mSetting.getLoginId());

        return (id != null ? id : StringUtils.EMPTY);
    }

    public void setId(String Id) {
        try {
            id = Id;
            // The save flag follows the argument: an empty id turns saving off and any other id
            // turns it on, and storage is written at once.
            mSetting.setSaveId((!Id.isEmpty()));
            mSetting.setLoginId(Id);
            mSetting.saveDefaultData();
        } catch (Exception e) {
            Log.exceptionLog(Site_KoreaPower.class.getName(), "setId", e);
        }
    }

    /**
     * The cache gets the decrypted id, but storage receives the argument as passed rather than the
     * decrypted text. Saving is turned on even when the decrypted id is empty.
     */
    public static void setId_AES128(String Id, Setting setting) {
        try {
            id = EWPAES128.AES128decrypt(Id);
            isSavedID_AES128 = (!id.isEmpty());
            setting.setSaveId(true);
            setting.setLoginId(Id);
            setting.saveDefaultData();
        } catch (Exception e) {
            Log.exceptionLog(Site_KoreaPower.class.getName(), "setId", e);
        }
    }

    public String getPass() {
        // The reload condition uses the id save flag, because there is no separate flag for the
        // password.
        if(pass.isEmpty() && mSetting.isSaveId())
            pass = StringUtils.defaultString(mSetting.getLoginPwd());

        return (pass != null ? pass : StringUtils.EMPTY);
    }

    public void setPass(String Pass) {
        try {
            pass = Pass;
            // Unlike setId, this turns saving on even for an empty password.
            mSetting.setSaveId(true);
            mSetting.setLoginPwd(Pass);
            mSetting.saveDefaultData();
        } catch (Exception e) {
            Log.exceptionLog(Site_KoreaPower.class.getName(), "setPass", e);
        }
    }

    public static void setPass_AES128(String Pass, Setting setting) {
        try {
            // As in setId_AES128, only the cache gets the decrypted text, and storage keeps the
            // argument.
            pass = EWPAES128.AES128decrypt(Pass);
            isSavedID_AES128 = true;
            setting.setSaveId(true);
            setting.setLoginPwd(Pass);
            setting.saveDefaultData();
        } catch (Exception e) {
            Log.exceptionLog(Site_KoreaPower.class.getName(), "setPass", e);
        }
    }

    public void setAccount(String id, String pw) {

    }

    /**
     * Clears the stored values and the static id and pass caches.
     */
    public void clearAccount() {
        id = StringUtils.EMPTY;
        pass = StringUtils.EMPTY;
        mSetting.setSaveId(false);
        mSetting.setLoginId(StringUtils.EMPTY);
        mSetting.setLoginPwd(StringUtils.EMPTY);
        mSetting.saveDefaultData();
    }

    public void Init_mGuard() { }

    public Site_KoreaPower(A000_BaseActivity act, CheckListener checkListener, PROCESS_STEP step) {
        super(act, checkListener, step);
        // These indices set the order used by setStep: APPIRON 0, VPN_A010 1, A010_SUCCESS 2,
        // VACCINE 3, and so on up to A100_SUCCESS 8, with NONE at -1 below all others. Every
        // PROCESS_STEP value gets an entry, so index lookups cannot miss, and no step is marked
        // force.
        STEP.put(PROCESS_STEP.STEP_NONE, new StepInfo(-1, false));
        STEP.put(PROCESS_STEP.STEP_APPIRON, new StepInfo(0, false));
        STEP.put(PROCESS_STEP.STEP_VPN_A010, new StepInfo(1, false));
        STEP.put(PROCESS_STEP.STEP_A010_SUCCESS, new StepInfo(2, false));
        STEP.put(PROCESS_STEP.STEP_VACCINE, new StepInfo(3, false));
        STEP.put(PROCESS_STEP.STEP_MTRNSKEY, new StepInfo(4, false));
        STEP.put(PROCESS_STEP.STEP_VPN_A100, new StepInfo(5, false));
        STEP.put(PROCESS_STEP.STEP_MDM, new StepInfo(6, false));
        STEP.put(PROCESS_STEP.STEP_MSABER, new StepInfo(7, false));
        STEP.put(PROCESS_STEP.STEP_A100_SUCCESS, new StepInfo(8, false));
        // This relies on mActivity, which the base constructor has already set.
        mSetting = Setting.getInstance(mActivity.getApplicationContext());
    }

    public void setStep(PROCESS_STEP step){
        setStep(step, false);
    }

    /**
     * Unlike the base, a forced move ignores the current step's force flag, which matters because
     * every entry here has force false. For example, from STEP_VACCINE (3), a non-forced request
     * for STEP_VPN_A010 (1) is ignored, while a forced one becomes current and runs.
     */
    public void setStep(PROCESS_STEP step, boolean force){
        if(force) {
            checkstep = step;
            nextStep(null);
        }else {
            if(STEP.get(checkstep).index > STEP.get(step).index) {
                return;
            }
            if(checkstep == step) return;
            checkstep = step;
            nextStep(null);
        }
    }

    public void finalize() {

    }

    public int getStatus() {
        return 100;
    }
}
