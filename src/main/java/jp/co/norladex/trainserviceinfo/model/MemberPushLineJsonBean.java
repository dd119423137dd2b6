package jp.co.norladex.trainserviceinfo.model;

import java.io.Serializable;

/**
 * Serialized instances are tied to serialVersionUID 1. The string IDs start empty rather than
 * null, though the setters accept null.
 */
public class MemberPushLineJsonBean implements Serializable {
    private static final long serialVersionUID = 1;
    private int mTermId = 0;
    // エリアＩＤ
    private String mAreaId = "";
    // 区間ＩＤ
    private String mSectionId = "";
    // 路線ＩＤ
    private String mLineId = "";
    // 登録順
    private int mInsOrder = 0;


    /**
     * @return the mAreaId
     */
    public String getAreaId() {
        return mAreaId;
    }


    /**
     * @return the mInsOrder
     */
    public int getInsOrder() {
        return mInsOrder;
    }


    /**
     * @return the mLineId
     */
    public String getLineId() {
        return mLineId;
    }


    /**
     * @return the mSectionId
     */
    public String getSectionId() {
        return mSectionId;
    }


    /**
     * @return the mTermId
     */
    public int getTermId() {
        return mTermId;
    }


    /**
     * @param pAreaId the mAreaId to set
     */
    public void setAreaId(String pAreaId) {
        this.mAreaId = pAreaId;
    }


    /**
     * @param pInsOrder the mInsOrder to set
     */
    public void setInsOrder(int pInsOrder) {
        // Registration order is stored as given; nothing here checks for duplicates or gaps.
        this.mInsOrder = pInsOrder;
    }


    /**
     * @param pLineId the mLineId to set
     */
    public void setLineId(String pLineId) {
        this.mLineId = pLineId;
    }


    /**
     * @param pSectionId the mSectionId to set
     */
    public void setSectionId(String pSectionId) {
        this.mSectionId = pSectionId;
    }


    /**
     * @param pTermId the mTermId to set
     */
    public void setTermId(int pTermId) {
        this.mTermId = pTermId;
    }
}
