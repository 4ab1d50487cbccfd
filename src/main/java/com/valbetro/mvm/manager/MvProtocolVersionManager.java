/*
 * Keeps the protocol versions reported by the server in one lazily created shared instance. The
 * open-connection response sets the library and CPS versions and seeds the room version from the
 * CPS values. A later conference-join response replaces only the room version.
 */
package com.valbetro.mvm.manager;

import com.valbetro.mvm.response.ConfJoinResponse;
import com.valbetro.mvm.response.OpenConnectionResponse;

public class MvProtocolVersionManager {
    private static MvProtocolVersionManager instance;

    public int libSpecVersion       ;
    public int libRevisionVersion   ;
    public int cpsSpecVersion       ;
    public int cpsRevisionVersion   ;
    public int roomSpecVersion      ;
    public int roomRevisionVersion  ;

    /**
     * Creates the instance on the first call and returns the same object afterwards.
     */
    public static MvProtocolVersionManager getInstance() {
        if(instance == null) {
            instance = new MvProtocolVersionManager();
        }

        return instance;
    }

    public void SetVersion(OpenConnectionResponse res) {
        this.libSpecVersion      = res.libSpecVersion      ;
        this.libRevisionVersion  = res.libRevisionVersion  ;
        this.cpsSpecVersion      = res.cpsSpecVersion      ;
        this.cpsRevisionVersion  = res.cpsRevisionVersion  ;
        // The room version starts out as the CPS version until a join response overwrites it.
        this.roomSpecVersion     = res.cpsSpecVersion      ;
        this.roomRevisionVersion = res.cpsRevisionVersion  ;
    }

    public void SetVersion(ConfJoinResponse res) {
        this.roomSpecVersion     = res.roomSpecVersion     ;
        this.roomRevisionVersion = res.roomRevisionVersion ;
    }

    /**
     * Returns only the spec part; the revision is left out.
     */
    public int getCpsVersion() {
        return cpsSpecVersion;
    }

    @Override
    public String toString() {
        // Each version prints as "spec.revision", e.g. spec 2 and revision 5 show as 2.5.
        return "\n=== MvProtocolVersionManager ===" +
                "\n===== libVersion : " + libSpecVersion + "." + libRevisionVersion +
                "\n===== cpsVersion : " + cpsSpecVersion  + "." + cpsRevisionVersion +
                "\n===== roomVersion : " + roomSpecVersion + "." + roomRevisionVersion +
                "\n";
    }

}
