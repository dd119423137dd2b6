package jp.co.norladex.trainserviceinfo.model;

import java.io.Serializable;

/**
 * Holds one terminal's push settings: a flag for each weekday plus holidays, and one string per
 * hourly slot from 4時台 through 1時台 the next morning. Every string field starts as "" rather than
 * null, so getters return "" until a setter or deserialization stores something else.
 */
public class MemberPushSettingJsonBean implements Serializable {

    /**
     * Serialized instances depend on this value; changing it makes existing ones fail to
     * deserialize.
     */
    private static final long serialVersionUID = 6957802185538073875L;

    //処理フラグ
    private int _procFlg = 0;
    // 端末ＩＤ
    private int _termId = 0;
    // プッシュフラグ
    private String _pushFlag = "";
    // 通知レベル
    private int _receiveLevel = 0;
    //----------------------------
    // 以下、通知スケジュール
    //----------------------------
    // 月曜日
    private String _monReceiveFlag = "";
    // 火曜日
    private String _tueReceiveFlag = "";
    // 水曜日
    private String _wedReceiveFlag = "";
    // 木曜日
    private String _thuReceiveFlag = "";
    // 金曜日
    private String _friReceiveFlag = "";
    // 土曜日
    private String _satReceiveFlag = "";
    // 日曜日
    private String _sunReceiveFlag = "";
    // 祝日
    private String _holidayReceiveFlag = "";
    // ４時台
    private String _time4 = "";
    // ５時台
    private String _time5 = "";
    // ６時台
    private String _time6 = "";
    // ７時台
    private String _time7 = "";
    // ８時台
    private String _time8 = "";
    // ９時台
    private String _time9 = "";
    // １０時台
    private String _time10 = "";
    // １１時台
    private String _time11 = "";
    // １２時台
    private String _time12 = "";
    // １３時台
    private String _time13 = "";
    // １４時台
    private String _time14 = "";
    // １５時台
    private String _time15 = "";
    // １６時台
    private String _time16 = "";
    // １７時台
    private String _time17 = "";
    // １８時台
    private String _time18 = "";
    // １９時台
    private String _time19 = "";
    // ２０時台
    private String _time20 = "";
    // ２１時台
    private String _time21 = "";
    // ２２時台
    private String _time22 = "";
    // ２３時台
    private String _time23 = "";
    // ０時台
    private String _time24 = "";
    // １時台
    private String _time25 = "";

    /**
     * @return the _friReceiveFlag
     */
    public String getFriReceiveFlag() {
        return _friReceiveFlag;
    }


    /**
     * @return the _holidayReceiveFlag
     */
    public String getHolidayReceiveFlag() {
        return _holidayReceiveFlag;
    }


    /**
     * @return the _monReceiveFlag
     */
    public String getMonReceiveFlag() {
        return _monReceiveFlag;
    }


    /**
     * @return the _procFlg
     */
    public int getProcFlg() {
        // The processing flag is an int starting at 0, unlike the string flags elsewhere in this
        // class.
        return _procFlg;
    }


    /**
     * @return the _pushFlag
     */
    public String getPushFlag() {
        return _pushFlag;
    }


    /**
     * @return the _receiveLevel
     */
    public int getReceiveLevel() {
        return _receiveLevel;
    }


    /**
     * @return the _satReceiveFlag
     */
    public String getSatReceiveFlag() {
        return _satReceiveFlag;
    }


    /**
     * @return the _sunReceiveFlag
     */
    public String getSunReceiveFlag() {
        return _sunReceiveFlag;
    }


    /**
     * @return the _termId
     */
    public int getTermId() {
        return _termId;
    }


    /**
     * @return the _thuReceiveFlag
     */
    public String getThuReceiveFlag() {
        return _thuReceiveFlag;
    }


    /**
     * @return the _time10
     */
    public String getTime10() {
        return _time10;
    }


    /**
     * @return the _time11
     */
    public String getTime11() {
        return _time11;
    }


    /**
     * @return the _time12
     */
    public String getTime12() {
        return _time12;
    }


    /**
     * @return the _time13
     */
    public String getTime13() {
        return _time13;
    }


    /**
     * @return the _time14
     */
    public String getTime14() {
        return _time14;
    }


    /**
     * @return the _time15
     */
    public String getTime15() {
        return _time15;
    }


    /**
     * @return the _time16
     */
    public String getTime16() {
        return _time16;
    }


    /**
     * @return the _time17
     */
    public String getTime17() {
        return _time17;
    }


    /**
     * @return the _time18
     */
    public String getTime18() {
        return _time18;
    }


    /**
     * @return the _time19
     */
    public String getTime19() {
        return _time19;
    }


    /**
     * @return the _time20
     */
    public String getTime20() {
        return _time20;
    }


    /**
     * @return the _time21
     */
    public String getTime21() {
        return _time21;
    }


    /**
     * @return the _time22
     */
    public String getTime22() {
        return _time22;
    }


    /**
     * @return the _time23
     */
    public String getTime23() {
        return _time23;
    }


    /**
     * @return the _time24
     */
    public String getTime24() {
        // Suffix 24 denotes the 0時台 slot after midnight: the clock hour is 24 - 24 = 0, which
        // keeps the slots in one increasing sequence.
        return _time24;
    }


    /**
     * @return the _time25
     */
    public String getTime25() {
        // Suffix 25 is the 1時台 slot, 25 - 24 = 1, and the last slot of the schedule.
        return _time25;
    }


    /**
     * @return the _time4
     */
    public String getTime4() {
        // First hourly slot, index 0 in getTimeItem.
        return _time4;
    }


    /**
     * @return the _time5
     */
    public String getTime5() {
        return _time5;
    }


    /**
     * @return the _time6
     */
    public String getTime6() {
        return _time6;
    }


    /**
     * @return the _time7
     */
    public String getTime7() {
        return _time7;
    }


    /**
     * @return the _time8
     */
    public String getTime8() {
        return _time8;
    }


    /**
     * @return the _time9
     */
    public String getTime9() {
        return _time9;
    }


    /**
     * 指定したインデックスの時間帯の値を返します（0：４時台～21：１時台、範囲外はnull）。
     */
    public String getTimeItem(final int pIndex) {
        // The field suffix is pIndex + 4: index 0 gives _time4, index 6 gives _time10 and index 21
        // gives _time25, 22 slots in all.
        switch(pIndex) {
            case 0:
                return _time4;
            case 1:
                return _time5;
            case 2:
                return _time6;
            case 3:
                return _time7;
            case 4:
                return _time8;
            case 5:
                return _time9;
            case 6:
                return _time10;
            case 7:
                return _time11;
            case 8:
                return _time12;
            case 9:
                return _time13;
            case 10:
                return _time14;
            case 11:
                return _time15;
            case 12:
                return _time16;
            case 13:
                return _time17;
            case 14:
                return _time18;
            case 15:
                return _time19;
            case 16:
                return _time20;
            case 17:
                return _time21;
            case 18:
                return _time22;
            case 19:
                return _time23;
            // Index 20 maps to _time24, the 0時台 slot, so midnight sorts after 23時台 rather than
            // before 4時台.
            case 20:
                return _time24;
            case 21:
                return _time25;
            default:
                // Negative indexes and anything from 22 up end here, so a loop over all slots runs
                // from 0 to 21 and callers must handle null.
                return null;
        }
    }


    /**
     * @return the _tueReceiveFlag
     */
    public String getTueReceiveFlag() {
        return _tueReceiveFlag;
    }


    /**
     * @return the _wedReceiveFlag
     */
    public String getWedReceiveFlag() {
        return _wedReceiveFlag;
    }


    /**
     * @param _friReceiveFlag the _friReceiveFlag to set
     */
    public void setFriReceiveFlag(final String _friReceiveFlag) {
        this._friReceiveFlag = _friReceiveFlag;
    }


    /**
     * @param _holidayReceiveFlag the _holidayReceiveFlag to set
     */
    public void setHolidayReceiveFlag(final String _holidayReceiveFlag) {
        // The holiday flag is kept apart from the seven weekday flags; this class does not decide
        // which applies when a holiday falls on a weekday.
        this._holidayReceiveFlag = _holidayReceiveFlag;
    }


    /**
     * @param _monReceiveFlag the _monReceiveFlag to set
     */
    public void setMonReceiveFlag(final String _monReceiveFlag) {
        this._monReceiveFlag = _monReceiveFlag;
    }


    /**
     * @param flg the _procFlg to set
     */
    public void setProcFlg(final int flg) {
        _procFlg = flg;
    }


    /**
     * @param _pushFlag the _pushFlag to set
     */
    public void setPushFlag(final String _pushFlag) {
        // The push flag is a String; passing null makes getPushFlag return null instead of the
        // empty default.
        this._pushFlag = _pushFlag;
    }


    /**
     * @param _receiveLevel the _receiveLevel to set
     */
    public void setReceiveLevel(final int _receiveLevel) {
        // The receive level is stored as given; no range check happens here.
        this._receiveLevel = _receiveLevel;
    }


    /**
     * @param _satReceiveFlag the _satReceiveFlag to set
     */
    public void setSatReceiveFlag(final String _satReceiveFlag) {
        this._satReceiveFlag = _satReceiveFlag;
    }


    /**
     * @param _sunReceiveFlag the _sunReceiveFlag to set
     */
    public void setSunReceiveFlag(final String _sunReceiveFlag) {
        this._sunReceiveFlag = _sunReceiveFlag;
    }


    /**
     * @param _termId the _termId to set
     */
    public void setTermId(final int _termId) {
        // The terminal ID is an int, as in MemberPushLineJsonBean, and stays 0 until set.
        this._termId = _termId;
    }


    /**
     * @param _thuReceiveFlag the _thuReceiveFlag to set
     */
    public void setThuReceiveFlag(final String _thuReceiveFlag) {
        this._thuReceiveFlag = _thuReceiveFlag;
    }


    /**
     * @param _time10 the _time10 to set
     */
    public void setTime10(final String _time10) {
        this._time10 = _time10;
    }


    /**
     * @param _time11 the _time11 to set
     */
    public void setTime11(final String _time11) {
        this._time11 = _time11;
    }


    /**
     * @param _time12 the _time12 to set
     */
    public void setTime12(final String _time12) {
        this._time12 = _time12;
    }


    /**
     * @param _time13 the _time13 to set
     */
    public void setTime13(final String _time13) {
        this._time13 = _time13;
    }


    /**
     * @param _time14 the _time14 to set
     */
    public void setTime14(final String _time14) {
        this._time14 = _time14;
    }


    /**
     * @param _time15 the _time15 to set
     */
    public void setTime15(final String _time15) {
        this._time15 = _time15;
    }


    /**
     * @param _time16 the _time16 to set
     */
    public void setTime16(final String _time16) {
        this._time16 = _time16;
    }


    /**
     * @param _time17 the _time17 to set
     */
    public void setTime17(final String _time17) {
        this._time17 = _time17;
    }


    /**
     * @param _time18 the _time18 to set
     */
    public void setTime18(final String _time18) {
        this._time18 = _time18;
    }


    /**
     * @param _time19 the _time19 to set
     */
    public void setTime19(final String _time19) {
        this._time19 = _time19;
    }


    /**
     * @param _time20 the _time20 to set
     */
    public void setTime20(final String _time20) {
        this._time20 = _time20;
    }


    /**
     * @param _time21 the _time21 to set
     */
    public void setTime21(final String _time21) {
        this._time21 = _time21;
    }


    /**
     * @param _time22 the _time22 to set
     */
    public void setTime22(final String _time22) {
        this._time22 = _time22;
    }


    /**
     * @param _time23 the _time23 to set
     */
    public void setTime23(final String _time23) {
        this._time23 = _time23;
    }


    /**
     * @param _time24 the _time24 to set
     */
    public void setTime24(final String _time24) {
        // Stores the 0時台 slot; code working by clock hour must map hour 0 here, since there is no
        // _time0.
        this._time24 = _time24;
    }


    /**
     * @param _time25 the _time25 to set
     */
    public void setTime25(final String _time25) {
        // Stores the 1時台 slot; clock hour 1 maps here. Hours 2 and 3 have no slot at all.
        this._time25 = _time25;
    }


    /**
     * @param _time4 the _time4 to set
     */
    public void setTime4(final String _time4) {
        this._time4 = _time4;
    }


    /**
     * @param _time5 the _time5 to set
     */
    public void setTime5(final String _time5) {
        this._time5 = _time5;
    }


    /**
     * @param _time6 the _time6 to set
     */
    public void setTime6(final String _time6) {
        this._time6 = _time6;
    }


    /**
     * @param _time7 the _time7 to set
     */
    public void setTime7(final String _time7) {
        this._time7 = _time7;
    }


    /**
     * @param _time8 the _time8 to set
     */
    public void setTime8(final String _time8) {
        this._time8 = _time8;
    }


    /**
     * @param _time9 the _time9 to set
     */
    public void setTime9(final String _time9) {
        this._time9 = _time9;
    }


    /**
     * @param _tueReceiveFlag the _tueReceiveFlag to set
     */
    public void setTueReceiveFlag(final String _tueReceiveFlag) {
        this._tueReceiveFlag = _tueReceiveFlag;
    }


    /**
     * @param _wedReceiveFlag the _wedReceiveFlag to set
     */
    public void setWedReceiveFlag(final String _wedReceiveFlag) {
        this._wedReceiveFlag = _wedReceiveFlag;
    }
}
