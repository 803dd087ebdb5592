/*
 * Plain holder for one icon entry, with eight string fields and a getter and setter for each.
 * Instances sort by the sq field alone, so sorting a list of them orders the entries by that key
 * and ignores every other field.
 */
package com.garsalor.model.main.icon;

public class IconInfo implements Comparable<IconInfo>{

    private String iconNme;
    private String r_url;
    private String signNme;
    private String s_id;
    private String use_state;
    private String p_url;
    private String type;
    /**
     * sq is the sort key and is compared as text, not as a number. For example, "10" sorts before
     * "9" because '1' is less than '9'.
     */
    private String sq;


    public String getIconNme() {
        return iconNme;
    }

    public void setIconNme(String iconNme) {
        this.iconNme = iconNme;
    }

    public String getR_url() {
        return r_url;
    }

    public void setR_url(String r_url) {
        this.r_url = r_url;
    }

    public String getSignNme() {
        return signNme;
    }

    public void setSignNme(String signNme) {
        this.signNme = signNme;
    }

    public String getS_id() {
        return s_id;
    }

    public void setS_id(String s_id) {
        this.s_id = s_id;
    }

    public String getUse_state() {
        return use_state;
    }

    public void setUse_state(String use_state) {
        this.use_state = use_state;
    }

    public String getP_url() {
        return p_url;
    }

    public void setP_url(String p_url) {
        this.p_url = p_url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSq() {
        return sq;
    }

    public void setSq(String sq) {
        this.sq = sq;
    }

    @Override
    public String toString() {
        // Every field is printed as name='value', so an unset field appears as 'null'.
        return "IconInfo{" +
                "iconNme='" + iconNme + '\'' +
                ", r_url='" + r_url + '\'' +
                ", signNme='" + signNme + '\'' +
                ", s_id='" + s_id + '\'' +
                ", use_state='" + use_state + '\'' +
                ", p_url='" + p_url + '\'' +
                ", type='" + type + '\'' +
                ", sq='" + sq + '\'' +
                '}';
    }

    @Override
    public int compareTo(IconInfo info) {
        // Ordering uses String.compareTo on sq, which is lexicographic. Both objects must have sq
        // set: a null on this side or on the argument's side throws NullPointerException.
        return this.sq.compareTo(info.getSq());
    }
}
