/*
 * Holds one version-update record as eight String fields, each with a getter and setter, plus a
 * toString for logging. Nothing here checks or converts the values, so flags such as the
 * forced-update and hint fields stay as whatever text the caller set.
 */
package com.garsalor.model.main.version;

/**
 * Fields start as null, and every setter accepts null or any text, so a partly filled record is
 * possible.
 */
public class VersionInfo {
    private String v_id;//V_ID	版本id
    private String app_os;//APP_OS	操作系统
    private String app_version;//APP_VERSION	版本编码
    private String constraint_update;//CONSTRAINT_UPDATE	是否强制更新
    private String new_version;//NEW_VERSION	最新版本编码
    private String hint_update;//HINT_UPDATE	是否发出提示更新
    private String down_url;//DOWN_URL	下载路径
    private String remark;//REMARK	备注

    public String getV_id() {
        return v_id;
    }

    public void setV_id(String v_id) {
        this.v_id = v_id;
    }

    public String getApp_os() {
        return app_os;
    }

    public void setApp_os(String app_os) {
        this.app_os = app_os;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getConstraint_update() {
        return constraint_update;
    }

    public void setConstraint_update(String constraint_update) {
        this.constraint_update = constraint_update;
    }

    public String getNew_version() {
        return new_version;
    }

    public void setNew_version(String new_version) {
        this.new_version = new_version;
    }

    public String getHint_update() {
        return hint_update;
    }

    public void setHint_update(String hint_update) {
        this.hint_update = hint_update;
    }

    public String getDown_url() {
        return down_url;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Each field is printed between single quotes, and a null field prints as the text null, so a
     * fresh record gives v_id='null', app_os='null' and so on for all eight fields.
     */
    @Override
    public String toString() {
        return "VersionInfo{" +
                "v_id='" + v_id + '\'' +
                ", app_os='" + app_os + '\'' +
                ", app_version='" + app_version + '\'' +
                ", constraint_update='" + constraint_update + '\'' +
                ", new_version='" + new_version + '\'' +
                ", hint_update='" + hint_update + '\'' +
                ", down_url='" + down_url + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }
}
