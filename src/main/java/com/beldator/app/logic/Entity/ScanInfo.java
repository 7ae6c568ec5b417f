/*
 * Holds the values read from a scanned QR code as four Strings: an ID, a type, a tenders name and
 * a component id. It can be filled through the four-argument constructor or the setters, and
 * toString prints every field on one line.
 */
package com.beldator.app.logic.Entity;

/**
 * 存储扫描二维码信息
 */
public class ScanInfo {
    private String ID; // ID 二维码的ID值
    private String TYPE; // type 二维码的类型
    private String TENDERS; //tenders 投标名称
    private String COMPONENTID; //componentId 组件的id

    public ScanInfo() {
    }

    /**
     * Argument order is ID, TYPE, TENDERS, COMPONENTID; since all four are Strings, passing them
     * in another order compiles but stores each value under the wrong field.
     */
    public ScanInfo(String ID, String TYPE, String TENDERS, String COMPONENTID) {
        this.ID = ID;
        this.TYPE = TYPE;
        this.TENDERS = TENDERS;
        this.COMPONENTID = COMPONENTID;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getTENDERS() {
        return TENDERS;
    }

    public void setTENDERS(String TENDERS) {
        this.TENDERS = TENDERS;
    }

    public String getCOMPONENTID() {
        return COMPONENTID;
    }

    public void setCOMPONENTID(String COMPONENTID) {
        this.COMPONENTID = COMPONENTID;
    }

    /**
     * For ID "7", TYPE "A" and the others unset, the result is ScanInfo{ID='7', TYPE='A',
     * TENDERS='null', COMPONENTID='null'}.
     */
    @Override
    public String toString() {
        return "ScanInfo{" +
                "ID='" + ID + '\'' +
                ", TYPE='" + TYPE + '\'' +
                ", TENDERS='" + TENDERS + '\'' +
                ", COMPONENTID='" + COMPONENTID + '\'' +
                '}';
    }
}
