package jp.co.norladex.trainserviceinfo.helper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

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

    public final void showLineNotice(@NotNull Fragment owner, @Nullable Notice.NoticeItem notice,
                                     boolean showNotice) {
        Intrinsics.checkParameterIsNotNull(owner, "owner");
        // A pending notice takes priority. The suggestion is considered only when there is no
        // notice and showNotice is true.
        if (notice != null) {
            InfoUnreadDialog.Launcher launch = InfoUnreadDialog.Launcher;
            FragmentManager fm = owner.getChildFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(fm, "owner.childFragmentManager");
            launch.show(
                    fm,
                    notice.getInfo()
                            .getInformationId(),
                    notice.getInfo()
                            .getHeadline(),
                    notice.getInfo()
                            .getContents());
        } else if(showNotice) {
            // The line suggestion appears only when no valid lines are stored and it has not been
            // shown before.
            if (!LineFilter.INSTANCE.hasValidLines()) {
                SuggestType type = SuggestType.LINE;
                if (!SuggestPref.INSTANCE.isNeverDisplayed(type)) {
                    SuggestDialog.Launcher launch = SuggestDialog.Launcher;
                    FragmentManager fm = owner.getChildFragmentManager();
                    Intrinsics.checkExpressionValueIsNotNull(fm, "owner.childFragmentManager");
                    launch.show(fm, type);
                }
            }
        }
    }

    public final void showPushNotice(@NotNull Fragment owner, @Nullable Notice.NoticeItem notice,
                                     boolean showNotice) {
        Intrinsics.checkParameterIsNotNull(owner, "owner");
        // While the notify flag is set, neither the notice nor the push suggestion is shown.
        if (NotificationIntents.instance.hasNotifyFlag(owner.requireActivity())) {
            return;
        }
        if (notice != null) {
            InfoUnreadDialog.Launcher launch = InfoUnreadDialog.Launcher;
            FragmentManager fm = owner.getChildFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(fm, "owner.childFragmentManager");
            launch.show(
                    fm,
                    notice.getInfo()
                            .getInformationId(),
                    notice.getInfo()
                            .getHeadline(),
                    notice.getInfo()
                            .getContents());
        } else if(showNotice) {
            // Opposite of showLineNotice: the push suggestion needs at least one valid stored
            // line.
            if (LineFilter.INSTANCE.hasValidLines()) {
                SuggestType type = SuggestType.PUSH;
                if (!SuggestPref.INSTANCE.isNeverDisplayed(type)) {
                    SuggestDialog.Launcher launch = SuggestDialog.Launcher;
                    FragmentManager fm = owner.getChildFragmentManager();
                    Intrinsics.checkExpressionValueIsNotNull(fm, "owner.childFragmentManager");
                    launch.show(fm, type);
                }
            }
        }
    }

    public final boolean handleInfoDialogResult(@NotNull Fragment owner, @NotNull String id,
                                                boolean alreadyViewed,
                                                int which,
                                                @NotNull Function0<Unit> showDetail) {
        Intrinsics.checkParameterIsNotNull(owner, "owner");
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(showDetail, "detail");
        // -1 and -2 equal DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE. Any other value
        // does nothing, yet still returns true.
        if (which == -1) {
            if (alreadyViewed) {
                // Mask 8 makes the bridge send 0 as the value.
                Analytics.trackEventDefaults(Analytics.INSTANCE, "C_04_Info",
                        "click", "402_Close_AlreadyRead", 0, 8, null);
                // Only the already-read close reloads the notice for this id. The unread close
                // only logs the event.
                NoticeLoader.loadWithDefaults(NoticeLoader.INSTANCE, owner, id, null, 4, null);
            } else {
                Analytics.trackEventDefaults(Analytics.INSTANCE, "C_04_Info",
                        "click", "403_Close_Unread", 0, 8, null);
            }
        } else if (which == -2) {
            // Logs the event before showDetail runs.
            Analytics.trackEventDefaults(Analytics.INSTANCE, "C_04_Info",
                    "click", "404_InfoDetail", 0, 8, null);
            showDetail.invoke();
        }
        return true;
    }

    public final boolean handleNoticeResult(@NotNull SuggestType type, boolean noShowAgain, int which,
                                            @NotNull Function0<Unit> openSettings) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(openSettings, "setup");
        if (noShowAgain) {
            // Stored before the button check, so the choice is kept whichever button was pressed.
            SuggestPref.setNeverDisplayed$default(SuggestPref.INSTANCE, type, false, 2, null);
        }
        // Only -2 opens settings. The method always returns true.
        if (which == -2) {
            openSettings.invoke();
        }
        return true;
    }
}
