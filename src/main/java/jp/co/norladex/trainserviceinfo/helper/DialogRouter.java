package jp.co.norladex.trainserviceinfo.helper;

import b.k.a.d_2;
import b.k.a.i;

import d.m;
import d.s.b.a_2;
import d.s.c.h;

import jp.co.norladex.trainserviceinfo.analytics.Analytics;
import jp.co.norladex.trainserviceinfo.dialog.InfoUnreadDialog;
import jp.co.norladex.trainserviceinfo.dialog.SuggestDialog;
import jp.co.norladex.trainserviceinfo.dialog.SuggestDialog.SuggestType;
import jp.co.norladex.trainserviceinfo.model2.Notice;
import jp.co.norladex.trainserviceinfo.notification.NotificationIntents;
import jp.co.norladex.trainserviceinfo.pref.SuggestPref;
import jp.co.norladex.trainserviceinfo.status.NoticeLoader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DialogRouter {

    public static final DialogRouter INSTANCE = new DialogRouter();

    private DialogRouter() {
    }

    public final void showLineNotice(@NotNull d_2 owner, @Nullable Notice.NoticeItem notice,
                                     boolean showNotice) {
        h.c(owner, "owner");
        // A pending notice takes priority. The suggestion is considered only when there is no
        // notice and showNotice is true.
        if (notice != null) {
            InfoUnreadDialog.Launcher launch = InfoUnreadDialog.Factory;
            i fm = owner.q();
            h.b(fm, "owner.childFragmentManager");
            launch.show(
                    fm,
                    notice.getInfo()
                            .getTitle(),
                    notice.getInfo()
                            .getBody(),
                    notice.getInfo()
                            .getLink());
        } else if(showNotice) {
            // The line suggestion appears only when no valid lines are stored and it has not been
            // shown before.
            if (!LineFilter.INSTANCE.hasValidLines()) {
                SuggestType type = SuggestType.LINE;
                if (!SuggestPref.INSTANCE.isShown(type)) {
                    SuggestDialog.Launcher launch = SuggestDialog.Factory;
                    i fm = owner.q();
                    h.b(fm, "owner.childFragmentManager");
                    launch.show(fm, type);
                }
            }
        }
    }

    public final void showPushNotice(@NotNull d_2 owner, @Nullable Notice.NoticeItem notice,
                                     boolean showNotice) {
        h.c(owner, "owner");
        // While the notify flag is set, neither the notice nor the push suggestion is shown.
        if (NotificationIntents.instance.hasNotifyFlag(owner.b1())) {
            return;
        }
        if (notice != null) {
            InfoUnreadDialog.Launcher launch = InfoUnreadDialog.Factory;
            i fm = owner.q();
            h.b(fm, "owner.childFragmentManager");
            launch.show(
                    fm,
                    notice.getInfo()
                            .getTitle(),
                    notice.getInfo()
                            .getBody(),
                    notice.getInfo()
                            .getLink());
        } else if(showNotice) {
            // Opposite of showLineNotice: the push suggestion needs at least one valid stored
            // line.
            if (LineFilter.INSTANCE.hasValidLines()) {
                SuggestType type = SuggestType.PUSH;
                if (!SuggestPref.INSTANCE.isShown(type)) {
                    SuggestDialog.Launcher launch = SuggestDialog.Factory;
                    i fm = owner.q();
                    h.b(fm, "owner.childFragmentManager");
                    launch.show(fm, type);
                }
            }
        }
    }

    public final boolean handleInfoDialogResult(@NotNull d_2 owner, @NotNull String id,
                                                boolean alreadyViewed,
                                                int which,
                                                @NotNull a_2<m> showDetail) {
        h.c(owner, "owner");
        h.c(id, "id");
        h.c(showDetail, "detail");
        // -1 and -2 equal DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE. Any other value
        // does nothing, yet still returns true.
        if (which == -1) {
            if (alreadyViewed) {
                // Mask 8 makes the bridge send 0 as the value.
                Analytics.trackEventDefaults(Analytics.INSTANCE, "C_04_Info",
                        "click", "402_Close_AlreadyRead", 0, 8, null);
                // Only the already-read close reloads the notice for this id. The unread close
                // only logs the event.
                NoticeLoader.loadDefaults(NoticeLoader.instance, owner, id, null, 4, null);
            } else {
                Analytics.trackEventDefaults(Analytics.INSTANCE, "C_04_Info",
                        "click", "403_Close_Unread", 0, 8, null);
            }
        } else if (which == -2) {
            // Logs the event before showDetail runs.
            Analytics.trackEventDefaults(Analytics.INSTANCE, "C_04_Info",
                    "click", "404_InfoDetail", 0, 8, null);
            showDetail.c();
        }
        return true;
    }

    public final boolean handleNoticeResult(@NotNull SuggestType type, boolean noShowAgain, int which,
                                            @NotNull a_2<m> openSettings) {
        h.c(type, "type");
        h.c(openSettings, "setup");
        if (noShowAgain) {
            // Stored before the button check, so the choice is kept whichever button was pressed.
            SuggestPref.setValueDefaults(SuggestPref.INSTANCE, type, false, 2, null);
        }
        // Only -2 opens settings. The method always returns true.
        if (which == -2) {
            openSettings.c();
        }
        return true;
    }
}
