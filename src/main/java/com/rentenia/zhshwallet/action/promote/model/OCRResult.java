package com.rentenia.zhshwallet.action.promote.model;

/**
 * Fields returned by OCR, each kept as a raw string. birthday and id_number are not parsed or
 * validated here. The snake_case names are used as they stand.
 */
public class OCRResult {
    private String id_name;
    private String gender;
    private String nation;
    private String birthday;
    private String address;
    private String id_number;
    private String session_id;

    public String getId_name() {
        return id_name;
    }

    public void setId_name(String id_name) {
        this.id_name = id_name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getId_number() {
        return id_number;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }
}
