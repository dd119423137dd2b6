/*
 * Serializable holder for a list of line beans. The getter returns the live list, so edits made
 * through it change this bean.
 */
package jp.co.norladex.trainserviceinfo.model;

import java.io.Serializable;
import java.util.ArrayList;

public class UserLineBean implements Serializable {

    private static final long serialVersionUID = -8683018451061251129L;
    private ArrayList<MemberPushLineJsonBean> _userLineListData = new ArrayList<MemberPushLineJsonBean>();


    /**
     * @return the _userLineListData
     */
    public ArrayList<MemberPushLineJsonBean> getUserLineListData() {
        return _userLineListData;
    }


    /**
     * @param _userLineListData the _userLineListData to set
     */
    public void setUserLineListData(final ArrayList<MemberPushLineJsonBean> _userLineListData) {
        // Stores the given list itself, not a copy. Passing null makes the getter return null.
        this._userLineListData = _userLineListData;
    }
}
