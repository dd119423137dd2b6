/*
 * Shows the menu tab as a list whose rows come from MenuBuilder for this fragment. The adapter is
 * built fresh in onViewCreated, so the rows are rebuilt each time the view is created and stay
 * fixed while it lives. onStart only sets the toolbar title, and onDestroyView clears the view
 * cache.
 */
package jp.co.norladex.trainserviceinfo.fragment.routine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import jp.co.norladex.trainserviceinfo.R;
import jp.co.norladex.trainserviceinfo.ViewIds;
import jp.co.norladex.trainserviceinfo.helper.ToolbarHelper;
import jp.co.norladex.trainserviceinfo.settingsmenu.MenuBuilder;
import jp.co.norladex.trainserviceinfo.tutorial.BaseFragment;
import jp.co.norladex.trainserviceinfo.view.ItemAdapter;

/**
 * The menu tab: the rows that MenuBuilder gives.
 */
public final class MenuFragment extends BaseFragment {
    public static final Companion Companion = new Companion();

    @Override
    public void onStart() {
        super.onStart();
        ToolbarHelper.INSTANCE.setTitleRes(this, R.string.menu);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.view_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // Unlike the status and notice tabs, a new adapter is made for each view, so the rows
        // always match MenuBuilder's output at the moment of view creation.
        recyclerView.setAdapter(new ItemAdapter(view.getContext(), MenuBuilder.INSTANCE.buildItems(this)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_menu, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super, so a recreated view never gets views cached from the old one.
        clearViewCache();
    }

    public static final class Companion {
        private Companion() {
        }

        public final MenuFragment create() {
            return new MenuFragment();
        }
    }
}
