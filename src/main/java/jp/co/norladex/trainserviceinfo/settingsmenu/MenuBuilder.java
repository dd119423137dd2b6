/*
 * Builds the rows of a developer-only settings menu as ItemAdapter.RowBinder objects. buildItems
 * returns no rows unless DevSettings is enabled. Otherwise it returns a fixed list in which
 * HeaderItem rows title each group and ClickableItem rows carry a no-argument action built for the
 * given fragment. Each row binder inflates its own layout in createView and fills it in bindView,
 * so bindView depends on the view ids in the layout that its own createView inflates.
 */
package jp.co.norladex.trainserviceinfo.settingsmenu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import jp.co.norladex.trainserviceinfo.DevSettings;
import jp.co.norladex.trainserviceinfo.R;
import jp.co.norladex.trainserviceinfo.ViewIds;
import jp.co.norladex.trainserviceinfo.view.ItemAdapter;

public final class MenuBuilder {
    /**
     * Single shared instance; the private constructor keeps it the only one.
     */
    public static final MenuBuilder INSTANCE = new MenuBuilder();

    private MenuBuilder() {
    }

    /**
     * Returns a new list on each call. The actions keep the fragment and call getActivity() only
     * when clicked, so a list built earlier still reaches the fragment's current activity, or does
     * nothing if there is none.
     */
    public final List<ItemAdapter.RowBinder> buildItems(Fragment fragment) {
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        // With developer settings off, the menu gets no rows at all, not even headers.
        if (!DevSettings.INSTANCE.isEnabled()) {
            return CollectionsKt.emptyList();
        }
        // List order is display order. Each header is followed by the items of its group, so a new
        // item must go after the header it belongs to.
        return CollectionsKt.listOf(
            new HeaderItem("開発 ＞ popinfoSDK"),
            new ClickableItem(
                fragment.getText(R.string.popinfo_settings_header),
                new ShowSettingsAction(fragment)),
            new ClickableItem(
                fragment.getText(R.string.popinfo_segment_settings),
                new ShowSegmentAction(fragment)),

            new HeaderItem("開発 ＞ ローカルファイル"),
            new ClickableItem(
                "路線登録：削除",
                new DeleteRouteAction(fragment)),
            new ClickableItem(
                "お知らせ既読：削除",
                new DeleteNoticeAction(fragment)),

            new HeaderItem("開発 ＞ プリファレンス"),
            new ClickableItem(
                "促進ダイアログOFF：クリア",
                new ClearSuggestAction(fragment)),

            new HeaderItem("開発 ＞ タスク"),
            new ClickableItem(
                "起動処理/マスタ再取得",
                new RestartLaunchAction(fragment))
        );
    }

    private static final class HeaderItem implements ItemAdapter.RowBinder {
        private final CharSequence title;

        public HeaderItem(CharSequence title) {
            Intrinsics.checkParameterIsNotNull(title, "title");
            this.title = title;
        }

        @Override
        public void bindView(View view, int index) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            // Looks up the header id in the header_menu layout. If the view came from another
            // layout, the lookup yields null and the not-null check throws.
            TextView header = view.findViewById(ViewIds.header);
            Intrinsics.checkExpressionValueIsNotNull(header, "view.header");
            header.setText(title);
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent, int row) {
            Intrinsics.checkParameterIsNotNull(inflater, "inflater");
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            // attachToRoot is false: parent only supplies layout parameters, and attaching the row
            // is left to the caller.
            View view = inflater.inflate(R.layout.header_menu, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(R.layou…ader_menu, parent, false)");
            return view;
        }
    }

    private static final class ClickableItem implements ItemAdapter.RowBinder {
        private final CharSequence title;
        private final Function0<Unit> click;

        public ClickableItem(CharSequence title, Function0<Unit> click) {
            Intrinsics.checkParameterIsNotNull(title, "title");
            Intrinsics.checkParameterIsNotNull(click, "click");
            this.title = title;
            this.click = click;
        }

        @Override
        public void bindView(View view, int index) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            // Uses the title2 and icon2 ids of item_menu_2, which createView below inflates. A
            // view from another layout fails these not-null checks.
            TextView titleView = view.findViewById(ViewIds.title2);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "view.title2");
            titleView.setText(this.title);
            ImageView iconView = view.findViewById(ViewIds.icon2);
            Intrinsics.checkExpressionValueIsNotNull(iconView, "view.icon2");
            // The item layout has an icon, but these menu rows always hide it.
            iconView.setVisibility(View.GONE);

            // A new listener is set on every bind and replaces the old one, so a reused view runs
            // only the action of the row most recently bound to it.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    click.invoke();
                }
            });
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent, int row) {
            Intrinsics.checkParameterIsNotNull(inflater, "inflater");
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            View view = inflater.inflate(R.layout.item_menu_2, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(R.layou…em_menu_2, parent, false)");
            return view;
        }
    }
}
