/*
 * Models one page row under a note agenda group, keyed by agendaPageKey and shown by name with an
 * icon chosen from its type. Rotation follows the same rule as NoteAgendaInfo: a running total
 * reported modulo 4.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.document.notelist.model;

public class NoteAgendaPageInfo {
    private String agendaPageName;
    private String agendaPageKey;
    private int type;
    private int rotateType;

    public NoteAgendaPageInfo(String agendaPageName, String agendaPageKey, int type, int rotateType) {
        this.agendaPageName = agendaPageName;
        this.agendaPageKey = agendaPageKey;
        this.type = type;
        this.rotateType = rotateType;
    }

    public String getAgendaPageName() {
        return agendaPageName;
    }

    public void setAgendaPageName(String agendaPageName) {
        this.agendaPageName = agendaPageName;
    }

    public String getAgendaPageKey() {
        return agendaPageKey;
    }

    public void setAgendaPageKey(String agendaPageKey) {
        this.agendaPageKey = agendaPageKey;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
    /**
     * Returns the accumulated rotation modulo 4. Because setRotateType adds its argument, a
     * starting value of 2 followed by setRotateType(3) reads as 1.
     */
    public int getRotateType() { return rotateType%4; }
    public void setRotateType(int rotateType) { this.rotateType += rotateType; }

    /**
     * Prints the raw accumulated rotateType, not the modulo-4 value that getRotateType returns.
     */
    @Override
    public String toString() {
        return "NoteAgendaPageInfo{" +
                "agendaPageName='" + agendaPageName + '\'' +
                ", agendaPageKey='" + agendaPageKey + '\'' +
                ", type=" + type +
                ", rotateType=" + rotateType +
                '}';
    }
}
