/*
 * Reads the user bean from userinfo.dat for two callers: DataSync uses isRegistered to decide
 * whether migration is needed, and sync copies the notify type into PushTypePref and the two
 * never-display alert flags into SuggestPref. Both methods load and log the file again on every
 * call, so a check followed by a sync reads and logs it twice.
 */
package jp.co.norladex.trainserviceinfo.storage;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Reflection;

import jp.co.norladex.trainserviceinfo.dialog.SuggestDialog;
import jp.co.norladex.trainserviceinfo.log.IcoLogger;
import jp.co.norladex.trainserviceinfo.model.UserInfoBean;
import jp.co.norladex.trainserviceinfo.pref.PushTypePref;
import jp.co.norladex.trainserviceinfo.pref.SuggestPref;

public final class UserInfoFile extends DataFile<UserInfoBean> {
    public static final UserInfoFile INSTANCE;

    static {
        INSTANCE = new UserInfoFile();
    }

    private UserInfoFile() {
        super("userinfo.dat", Reflection.getOrCreateKotlinClass(UserInfoBean.class));
    }

    /**
     * Maps notify type "1" to push type 0 and "2" to push type 1. Null or any other string leaves
     * PushTypePref unchanged. The hash test only narrows the choice and equals decides.
     */
    private final void applyNotifyType(final UserInfoBean userInfoBean) {
        final String notifyType = userInfoBean.getNotifyType();
        if (notifyType != null) {
            final int hashCode = notifyType.hashCode();
            if (hashCode != 49) {
                if (hashCode == 50 && notifyType.equals("2")) {
                    PushTypePref.INSTANCE.setValue(1);
                }
            }
            else if (notifyType.equals("1")) {
                PushTypePref.INSTANCE.setValue(0);
            }
        }
    }

    private final void applyAlertFlags(final UserInfoBean userInfoBean) {
        final SuggestPref instance = SuggestPref.INSTANCE;
        // Both flags are written on every sync, whatever their value: the schedule alert flag goes
        // to PUSH and the register-myline alert flag goes to LINE.
        instance.setNeverDisplayed(SuggestDialog.SuggestType.LINE, userInfoBean.isNeverDisplayRegisterMylineOpenAlert());
        instance.setNeverDisplayed(SuggestDialog.SuggestType.PUSH, userInfoBean.isNeverDisplayScheduleOpenAlert());
    }

    public final boolean isRegistered() {
        final UserInfoBean load = this.load();
        if (load == null) {
            return false;
        }
        IcoLogger.INSTANCE.logIcoFile("ico.FileUser", this.getName(), this.toText(load));
        // A term id of 0 counts as unregistered, as does a null load. For example, a file with
        // term id 12345 returns true.
        return load.getTermId() != 0;
    }

    public final void sync() {
        final UserInfoBean load = this.load();
        if (load == null) {
            return;
        }
        IcoLogger.INSTANCE.logIcoFile("ico.FileUser", this.getName(), this.toText(load));
        applyNotifyType(load);
        applyAlertFlags(load);
    }

    protected String toText(final UserInfoBean userInfoBean) {
        if (userInfoBean == null) {
            return null;
        }
        final StringBuilder sb = new StringBuilder();
        sb.append("\n            |mInitFlag = ");
        sb.append(userInfoBean.isInitFlag());
        sb.append("\n            |mTermId = ");
        sb.append(userInfoBean.getTermId());
        sb.append("\n            |mDeviceToken = ");
        sb.append(userInfoBean.getDeviceToken());
        sb.append("\n            |mNotifyType = ");
        sb.append(userInfoBean.getNotifyType());
        sb.append("\n            |mVisitedRouteInfoActivity = ");
        sb.append(userInfoBean.isVisitedRouteInfoActivity());
        sb.append("\n            |mNeverDisplayScheduleOpenAlert = ");
        sb.append(userInfoBean.isNeverDisplayScheduleOpenAlert());
        sb.append("\n            |mNeverDisplayRegisterMylineOpenAlert = ");
        sb.append(userInfoBean.isNeverDisplayRegisterMylineOpenAlert());
        // Uses the same margin layout as ScheduleFile.toText, which gives seven lines such as
        // "mTermId = 12345".
        sb.append("\n            ");
        return StringsKt.trimMargin(sb.toString(), "|");
    }
}
