package jp.co.norladex.trainserviceinfo.model;

import java.io.Serializable;

/**
 * Per-device user state kept through Java serialization. The three alert and visit booleans start
 * false, while mInitFlag starts true and mNotifyType starts at "1".
 */
public class UserInfoBean implements Serializable {

    /**
     * Serialized instances depend on this value; changing it makes existing ones fail to
     * deserialize.
     */
    private static final long serialVersionUID = 450490243508979691L;
    /**
     * Starts true, so a fresh instance reports true until setInitFlag(false) is called.
     */
    private boolean mInitFlag = true;
    private int mTermId = 0;
    /**
     * Empty until a device token is stored; setDeviceToken accepts null, after which
     * getDeviceToken returns null.
     */
    private String mDeviceToken = "";
    // 通知タイプ
    private String mNotifyType = "1";
    private boolean mNeverDisplayRegisterMylineOpenAlert;
    private boolean mNeverDisplayScheduleOpenAlert;
    private boolean mVisitedRouteInfoActivity;


    /**
     * @return the mDeviceToken
     */
    public String getDeviceToken() {
        return mDeviceToken;
    }


    /**
     * @return the mNotifyType
     */
    public String getNotifyType() {
        return mNotifyType;
    }


    /**
     * @return the mTermId
     */
    public int getTermId() {
        return mTermId;
    }


    /**
     * @return the mInitFlag
     */
    public boolean isInitFlag() {
        return mInitFlag;
    }


    /**
     * @return the mNeverDisplayRegisterMylineOpenAlert
     */
    public boolean isNeverDisplayRegisterMylineOpenAlert() {
        return mNeverDisplayRegisterMylineOpenAlert;
    }


    /**
     * @return the mNeverDisplayScheduleOpenAlert
     */
    public boolean isNeverDisplayScheduleOpenAlert() {
        return mNeverDisplayScheduleOpenAlert;
    }


    /**
     * @return the mVisitedRouteInfoActivity
     */
    public boolean isVisitedRouteInfoActivity() {
        return mVisitedRouteInfoActivity;
    }


    /**
     * @param pDeviceToken the mDeviceToken to set
     */
    public void setDeviceToken(String pDeviceToken) {
        this.mDeviceToken = pDeviceToken;
    }


    /**
     * @param pInitFlag the mInitFlag to set
     */
    public void setInitFlag(boolean pInitFlag) {
        this.mInitFlag = pInitFlag;
    }


    /**
     * @param pNeverDisplayRegisterMylineOpenAlert the mNeverDisplayRegisterMylineOpenAlert to set
     */
    public void setNeverDisplayRegisterMylineOpenAlert(boolean pNeverDisplayRegisterMylineOpenAlert) {
        mNeverDisplayRegisterMylineOpenAlert = pNeverDisplayRegisterMylineOpenAlert;
    }


    /**
     * @param pNeverDisplayScheduleOpenAlert the mNeverDisplayScheduleOpenAlert to set
     */
    public void setNeverDisplayScheduleOpenAlert(boolean pNeverDisplayScheduleOpenAlert) {
        mNeverDisplayScheduleOpenAlert = pNeverDisplayScheduleOpenAlert;
    }


    /**
     * @param pNotifyType the mNotifyType to set
     */
    public void setNotifyType(String pNotifyType) {
        this.mNotifyType = pNotifyType;
    }


    /**
     * @param pTermId the mTermId to set
     */
    public void setTermId(int pTermId) {
        this.mTermId = pTermId;
    }


    /**
     * @param pVisitedRouteInfoActivity the mVisitedRouteInfoActivity to set
     */
    public void setVisitedRouteInfoActivity(boolean pVisitedRouteInfoActivity) {
        mVisitedRouteInfoActivity = pVisitedRouteInfoActivity;
    }
}
