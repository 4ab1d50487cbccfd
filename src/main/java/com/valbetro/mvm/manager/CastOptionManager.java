/*
 * Parses cast rules from a text setting and answers whether the local user may monitor another
 * user's audio, video or chat. Each rule names a sender user type, a receiver user type and a
 * monitoring bitmask built from the MONITORING_ flags. canMonitoring allows everything while the
 * option manager's bCastOption is off. Otherwise it needs the local user from cr.me() and a rule
 * matching both user types whose mask holds every requested bit.
 */
package com.valbetro.mvm.manager;

import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.model.CastOption;
import com.valbetro.mvm.model.user.ConfUser;

import java.util.ArrayList;
import java.util.List;

public class CastOptionManager {
    /**
     * These are single-bit flags that can be OR-ed together: a mask of 3 covers audio and video,
     * and 7 covers all three.
     */
    public static final int MONITORING_AUDIO = 1;
    public static final int MONITORING_VIDEO = 2;
    public static final int MONITORING_CHAT = 4;

    public List<CastOption> castOptions = new ArrayList<>();
    private A300_ConfRoomActivity cr;

    public CastOptionManager(A300_ConfRoomActivity cr) {
        this.cr = cr;
    }

    /**
     * Splits on '|' into rules and on ',' into fields; fields past the third are ignored. A rule
     * with a non-number in its first three fields is logged and skipped, but a rule with fewer
     * than three fields is still added as an unfilled CastOption. Rules are appended and never
     * cleared, so a second call adds to the first. Example: "1,2,3|2,2,1" yields sender 1 to
     * receiver 2 with mask 3, and sender 2 to receiver 2 with mask 1.
     */
    public void setCastOptions(String strCastOption){
        String[] castStrs = strCastOption.split("\\|");
        for(String str : castStrs){
            String[] castInfo = str.split("\\,");
            CastOption cOption = new CastOption();
            if(castInfo.length >= 3) {
                try {
                    cOption.senderType = Integer.parseInt(castInfo[0]);
                    cOption.receiverType = Integer.parseInt(castInfo[1]);
                    cOption.monitoring = Integer.parseInt(castInfo[2]);
                } catch (NumberFormatException e) {
                    cr.logE("Cast Option parsing error : " + str);
                    continue;
                }
            }
            castOptions.add(cOption);
        }
    }

    /**
     * Returns the rules whose receiver type equals the local user's type, or an empty list when
     * there is no local user.
     */
    private List<CastOption> getCastOptions(int userType){
        List<CastOption> userOptions = new ArrayList<>();
        if(cr.me() != null){
            for(CastOption option : castOptions){
                if(option.receiverType == cr.me().getUserType()){
                    userOptions.add(option);
                }
            }
        }
        return userOptions;
    }

    public boolean canMonitoring(ConfUser sender, int type){
        if(!cr.mOptionManager.option.bCastOption){
            return true;
        }
        if(cr.me() == null){
            return false;
        }
        List<CastOption> userOptions = getCastOptions(cr.me().getUserType());
        // While the cast option is on, having no rule for the local user's type denies every kind
        // of monitoring.
        if(userOptions.size() == 0){
            return false;
        }

        // Example: a rule with mask 3 and type MONITORING_VIDEO gives 3 & 2 = 2, so it matches;
        // with MONITORING_CHAT it gives 3 & 4 = 0, so it fails. A combined type such as 3 needs a
        // single rule that holds both bits.
        for(CastOption option : userOptions){
            if((option.receiverType == cr.me().getUserType())
                && (option.senderType == sender.getUserType())
                && ((option.monitoring & type) == type)){
                return true;
            }
        }
        return false;
    }
}
