/*
 * Decides which dialog a fragment shows, either an unread-notice dialog or a one-time suggestion
 * dialog, and handles the buttons pressed in those dialogs. Dialogs are attached to the owner's
 * child fragment manager. Whether a suggestion appears depends on LineFilter.hasValidLines and on
 * SuggestPref's never-displayed flag for the suggestion type. The result handlers log Analytics
 * events, reload a notice or run a callback from the caller. They also save the "don't show again"
 * choice that the show methods read later.
 */
package jp.co.norladex.trainserviceinfo.helper;

import android.content.DialogInterface;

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

    /**
     * With no notice and allowSuggestion true, the LINE suggestion appears only when no saved line
     * passes LineFilter and the user has not opted out of it.
     */
    public final void showLineNotice(@NotNull Fragment owner, @Nullable Notice.NoticeItem notice,
                                     boolean allowSuggestion) {
        Intrinsics.checkParameterIsNotNull(owner, "owner");
        // A pending notice takes priority. The suggestion is considered only when there is no
        // notice and allowSuggestion is true.
        if (notice != null) {
            FragmentManager fm = owner.getChildFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(fm, "owner.childFragmentManager");
            // The dialog gets the notice's information ID, headline and contents.
            InfoUnreadDialog.Launcher.show(
                    fm,
                    notice.getInfo()
                            .getInformationId(),
                    notice.getInfo()
                            .getHeadline(),
                    notice.getInfo()
                            .getContents());
        } else if(allowSuggestion) {
            // This is the opposite check from showPushNotice: the line suggestion needs zero valid
            // lines.
            if (!LineFilter.INSTANCE.hasValidLines()) {
                SuggestType type = SuggestType.LINE;
                if (!SuggestPref.INSTANCE.isNeverDisplayed(type)) {
                    FragmentManager fm = owner.getChildFragmentManager();
                    Intrinsics.checkExpressionValueIsNotNull(fm, "owner.childFragmentManager");
                    SuggestDialog.Launcher.show(fm, type);
                }
            }
        }
    }

    /**
     * Follows the same notice-then-suggestion order as showLineNotice, but first checks the host
     * activity's notify flag. requireActivity throws if the fragment is not attached.
     */
    public final void showPushNotice(@NotNull Fragment owner, @Nullable Notice.NoticeItem notice,
                                     boolean allowSuggestion) {
        Intrinsics.checkParameterIsNotNull(owner, "owner");
        // When the notify flag is set, nothing is shown, neither the notice nor a suggestion.
        if (NotificationIntents.instance.hasNotifyFlag(owner.requireActivity())) {
            return;
        }
        if (notice != null) {
            FragmentManager fm = owner.getChildFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(fm, "owner.childFragmentManager");
            InfoUnreadDialog.Launcher.show(
                    fm,
                    notice.getInfo()
                            .getInformationId(),
                    notice.getInfo()
                            .getHeadline(),
                    notice.getInfo()
                            .getContents());
        } else if(allowSuggestion) {
            // The PUSH suggestion needs at least one valid line, for example one saved line ID
            // found in both caches.
            if (LineFilter.INSTANCE.hasValidLines()) {
                SuggestType type = SuggestType.PUSH;
                // Skipped after handleSuggestResult has saved a never-displayed choice for PUSH.
                if (!SuggestPref.INSTANCE.isNeverDisplayed(type)) {
                    FragmentManager fm = owner.getChildFragmentManager();
                    Intrinsics.checkExpressionValueIsNotNull(fm, "owner.childFragmentManager");
                    SuggestDialog.Launcher.show(fm, type);
                }
            }
        }
    }

    /**
     * Positive with alreadyViewed logs 402_Close_AlreadyRead and reloads the notice by ID.
     * Positive when unread logs 403_Close_Unread only. Negative logs 404_InfoDetail and runs
     * showDetail.
     */
    public final boolean handleInfoDialogResult(@NotNull Fragment owner, @NotNull String id,
                                                boolean alreadyViewed,
                                                int which,
                                                @NotNull Function0<Unit> showDetail) {
        Intrinsics.checkParameterIsNotNull(owner, "owner");
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(showDetail, "detail");
        // A value other than BUTTON_POSITIVE or BUTTON_NEGATIVE does nothing, yet still returns
        // true.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (alreadyViewed) {
                Analytics.INSTANCE.trackEvent("C_04_Info",
                        "click", "402_Close_AlreadyRead", 0);
                // Only the already-read close path reloads. The notice is passed by ID, with null
                // as the third argument.
                NoticeLoader.INSTANCE.load(owner, id, null);
            } else {
                Analytics.INSTANCE.trackEvent("C_04_Info",
                        "click", "403_Close_Unread", 0);
            }
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            Analytics.INSTANCE.trackEvent("C_04_Info",
                    "click", "404_InfoDetail", 0);
            showDetail.invoke();
        }
        return true;
    }

    /**
     * noShowAgain is saved before the button is checked, so it is stored whichever button closed
     * the dialog. Both show methods then skip that type.
     */
    public final boolean handleSuggestResult(@NotNull SuggestType type, boolean noShowAgain, int which,
                                             @NotNull Function0<Unit> openSettings) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(openSettings, "setup");
        if (noShowAgain) {
            SuggestPref.INSTANCE.setNeverDisplayed(type, true);
        }
        // Only BUTTON_NEGATIVE opens settings. The method always returns true.
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            openSettings.invoke();
        }
        return true;
    }
}
