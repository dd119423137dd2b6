/*
 * Builds a settings screen that lists rail areas and their sections in a RecyclerView; tapping a
 * row opens the route list for that segment with a slide-right transition and logs an analytics
 * screen name. onCreate builds the adapter once from a fixed list of rows whose titles come from
 * the area and section caches, falling back to an "unknown" string. onViewCreated then attaches
 * that adapter, so onCreate must have run first. Area rows with no callback act as headers for the
 * section rows below them, while section rows are always tappable. onDestroyView clears the
 * fragment's cached view lookups so a later view starts fresh.
 */
package jp.co.norladex.trainserviceinfo.fragment.routine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import jp.co.norladex.trainserviceinfo.R;
import jp.co.norladex.trainserviceinfo.ViewIds;
import jp.co.norladex.trainserviceinfo.analytics.Analytics;
import jp.co.norladex.trainserviceinfo.tutorial.BaseFragment;
import jp.co.norladex.trainserviceinfo.tutorial.ContentFragment;
import jp.co.norladex.trainserviceinfo.tutorial.TransitionHelper;
import jp.co.norladex.trainserviceinfo.storage.cache.AreaCache;
import jp.co.norladex.trainserviceinfo.storage.cache.SectionCache;
import jp.co.norladex.trainserviceinfo.json2.JMstArea;
import jp.co.norladex.trainserviceinfo.json2.JMstSection;
import jp.co.norladex.trainserviceinfo.json3.JSegment;
import jp.co.norladex.trainserviceinfo.helper.ToolbarHelper;
import jp.co.norladex.trainserviceinfo.view.ItemAdapter;
import jp.co.norladex.trainserviceinfo.view.ItemAdapter.RowBinder;

public final class AreaListFragment extends BaseFragment {

  /**
   * Factory's constructor is private, so code outside this class can only reach create() through
   * this shared instance.
   */
  public static final Factory FACTORY = new Factory();
  /**
   * Set in onCreate and read in onViewCreated; if it were still null there, the read would throw
   * an uninitialized-property exception rather than show an empty list.
   */
  private ItemAdapter adapter;

  /**
   * Pushes a RouteListFragment for the given segment id and title through the content fragment's
   * enter transition, using the slide-right preset.
   */
  private final void openRoutine(long id, CharSequence title) {
    ContentFragment.Factory.get()
        .applyEnter(this, RouteListFragment.Companion.newInstance(id, title),
                TransitionHelper.Presets.INSTANCE.getSlideRight());
  }

  /**
   * Looks the area up in AreaCache by id and uses R.string.unknown when the item or its name is
   * missing. With format true the name is passed as the argument of R.string.line1_conv; with
   * false the bare name is returned. Example: id 1 with true gives the header text built around
   * the area's name, and id 1 with false gives just that name for the next screen's title.
   */
  @NotNull
  private final CharSequence areaTitle(long id, boolean format) {
    JMstArea.Item item = AreaCache.instance
        .getItem(id);
    CharSequence text = item != null ? item.getName() : null;
    if (text == null) {
      text = this.getText(R.string.unknown);
      Intrinsics.checkNotNullExpressionValue(text, "getText(R.string.unknown)");
    }

    CharSequence result;
    if (format) {
      String str = this.getString(R.string.line1_conv, text);
      Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.line1_conv, name)");
      result = str;
    } else {
      result = text;
    }

    return result;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Runs on every onStart, so the title is set again each time, not only once.
    ToolbarHelper.INSTANCE.setTitleRes(this, R.string.line1);
  }

  @Override
  public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    // Both lookups of the list go through the fragment's view cache, which onDestroyView clears;
    // the layout manager is set before the adapter is attached.
    RecyclerView listView = (RecyclerView)this.findCachedView(ViewIds.LIST);
    Intrinsics.checkNotNullExpressionValue(listView, "view_list");
    listView.setLayoutManager(new LinearLayoutManager(view.getContext()));
    listView = (RecyclerView)this.findCachedView(ViewIds.LIST);
    Intrinsics.checkNotNullExpressionValue(listView, "view_list");
    ItemAdapter listAdapter = this.adapter;
    if (listAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
      throw null;
    }

    listView.setAdapter(listAdapter);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FragmentActivity activity = this.requireActivity();
    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
    this.adapter = new ItemAdapter(activity, CollectionsKt.listOf(new RowBinder[]{new AreaItem(this.areaTitle(1L, true), new Function0() {
      // Runs at click time and reads the title again, unformatted, so the next screen gets the
      // plain area name while this row shows the formatted one.
      public final void navigate() {
        AreaListFragment.this.openRoutine(JSegment.Companion.getHokuriku(), AreaListFragment.this.areaTitle(1L, false));
        Analytics.INSTANCE.trackScreen(AreaListFragment.this, "Conf/SelectArea/Hokuriku");
      }

      @Override
      public Object invoke() {
        this.navigate();
        return Unit.INSTANCE;
      }
    }), new AreaItem(this.areaTitle(2L, true), null), new SectionItem(this.sectionTitle(1L), new Function0() {
      // Section rows pass the section name as the title, with no formatting.
      public final void navigate() {
        AreaListFragment.this.openRoutine(JSegment.Companion.getKeihanshin(), AreaListFragment.this.sectionTitle(1L));
        Analytics.INSTANCE.trackScreen(AreaListFragment.this, "Conf/SelectArea/Keihanshin");
      }

      @Override
      public Object invoke() {
        this.navigate();
        return Unit.INSTANCE;
      }
    }), new SectionItem(this.sectionTitle(3L), new Function0() {
      public final void navigate() {
        AreaListFragment.this.openRoutine(JSegment.Companion.getWakayama(), AreaListFragment.this.sectionTitle(3L));
        Analytics.INSTANCE.trackScreen(AreaListFragment.this, "Conf/SelectArea/Wakayama");
      }

      @Override
      public Object invoke() {
        this.navigate();
        return Unit.INSTANCE;
      }
    }), new SectionItem(this.sectionTitle(4L), new Function0() {
      public final void navigate() {
        AreaListFragment.this.openRoutine(JSegment.Companion.getKitakinki(), AreaListFragment.this.sectionTitle(4L));
        Analytics.INSTANCE.trackScreen(AreaListFragment.this, "Conf/SelectArea/Kitakinki");
      }

      @Override
      public Object invoke() {
        this.navigate();
        return Unit.INSTANCE;
      }
    }), new AreaItem(this.areaTitle(3L, true), null), new SectionItem(this.sectionTitle(5L), new Function0() {
      public final void navigate() {
        AreaListFragment.this.openRoutine(JSegment.Companion.getOkayamaFukuyama(), AreaListFragment.this.sectionTitle(5L));
        Analytics.INSTANCE.trackScreen(AreaListFragment.this, "Conf/SelectArea/OkayamaFukuyama");
      }

      @Override
      public Object invoke() {
        this.navigate();
        return Unit.INSTANCE;
      }
    }), new SectionItem(this.sectionTitle(7L), new Function0() {
      // Section 7 is listed before section 6, so the list order does not follow the ids.
      public final void navigate() {
        AreaListFragment.this.openRoutine(JSegment.Companion.getHiroshimaYamaguchi(), AreaListFragment.this.sectionTitle(7L));
        Analytics.INSTANCE.trackScreen(AreaListFragment.this, "Conf/SelectArea/HiroshimaYamaguchi");
      }

      @Override
      public Object invoke() {
        this.navigate();
        return Unit.INSTANCE;
      }
    }), new SectionItem(this.sectionTitle(6L), new Function0() {
      public final void navigate() {
        AreaListFragment.this.openRoutine(JSegment.Companion.getSanin(), AreaListFragment.this.sectionTitle(6L));
        Analytics.INSTANCE.trackScreen(AreaListFragment.this, "Conf/SelectArea/Sanin");
      }

      @Override
      public Object invoke() {
        this.navigate();
        return Unit.INSTANCE;
      }
    }), new AreaItem(this.areaTitle(4L, false), new Function0() {
      // Areas 4, 5 and 0 get a callback and unformatted titles, so they show as tappable area rows
      // with their icon and no section rows under them.
      public final void navigate() {
        AreaListFragment.this.openRoutine(JSegment.Companion.getShinkansen(), AreaListFragment.this.areaTitle(4L, false));
        Analytics.INSTANCE.trackScreen(AreaListFragment.this, "Conf/SelectArea/Shinkansen");
      }

      @Override
      public Object invoke() {
        this.navigate();
        return Unit.INSTANCE;
      }
    }), new AreaItem(this.areaTitle(5L, false), new Function0() {
      public final void navigate() {
        AreaListFragment.this.openRoutine(JSegment.Companion.getHokurikuShinkansen(), AreaListFragment.this.areaTitle(5L, false));
        Analytics.INSTANCE.trackScreen(AreaListFragment.this, "Conf/SelectArea/H-Shinkansen");
      }

      @Override
      public Object invoke() {
        this.navigate();
        return Unit.INSTANCE;
      }
    }), new AreaItem(this.areaTitle(0L, false), new Function0() {
      public final void navigate() {
        AreaListFragment.this.openRoutine(JSegment.Companion.getLimitedExpress(), AreaListFragment.this.areaTitle(0L, false));
        Analytics.INSTANCE.trackScreen(AreaListFragment.this, "Conf/SelectArea/LimitedExp");
      }

      @Override
      public Object invoke() {
        this.navigate();
        return Unit.INSTANCE;
      }
    })}));
  }

  @NotNull
  @Override
  public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // Logged every time a view is inflated, so one fragment instance can log this screen more than
    // once.
    Analytics.INSTANCE.trackScreen(this, "Conf/SelectArea");
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.fragment_line1, container, false);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Runs after super so the cached lookups no longer point at the destroyed view; the next
    // onViewCreated then finds views in the new layout.
    this.clearViewCache();
  }

  @NotNull
  private final CharSequence sectionTitle(long id) {
    JMstSection.Item item = SectionCache.instance.getItem(id);
    CharSequence text = item != null ? item.getName() : null;
    if (text == null) {
      text = this.getText(R.string.unknown);
      Intrinsics.checkNotNullExpressionValue(text, "getText(R.string.unknown)");
    }

    return text;
  }

  /**
   * Area row whose click may be null; a null click turns the row into a plain header.
   */
  static final class AreaItem implements RowBinder {
    @NotNull
    private final CharSequence title;
    @Nullable
    private final Function0 click;

    @Override
    public void bindView(@NotNull View view, int position) {
      Intrinsics.checkNotNullParameter(view, "view");
      TextView titleView = (TextView)view.findViewById(ViewIds.AREA_TITLE);
      Intrinsics.checkNotNullExpressionValue(titleView, "view.area_title");
      titleView.setText(this.title);
      // RecyclerView may bind this view again for another row, so both branches set the icon
      // visibility and the listener; otherwise a header could keep the icon or listener of a
      // tappable row bound here earlier.
      Function0 listener = this.click;
      if (listener != null) {
        ImageView icon = (ImageView)view.findViewById(ViewIds.AREA_ICON);
        Intrinsics.checkNotNullExpressionValue(icon, "view.area_icon");
        icon.setVisibility(View.VISIBLE);
        // A new AreaClickListener is made on each bind, wrapping the current row's callback.
        view.setOnClickListener(new AreaClickListener(listener));
      } else {
        ImageView icon = (ImageView)view.findViewById(ViewIds.AREA_ICON);
        Intrinsics.checkNotNullExpressionValue(icon, "view.area_icon");
        // The icon takes no space.
        icon.setVisibility(View.GONE);
        // setOnClickListener turns clickable on even when given null, so clickable has to be
        // switched off after it, in this order.
        view.setOnClickListener(null);
        view.setClickable(false);
      }

    }

    @NotNull
    @Override
    public View createView(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent, int type) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      Intrinsics.checkNotNullParameter(parent, "parent");
      // attachToRoot is false because the RecyclerView attaches row views itself.
      View itemView = inflater.inflate(R.layout.item_line1_area, parent, false);
      Intrinsics.checkNotNullExpressionValue(itemView, "inflater.inflate(R.layou…ine1_area, parent, false)");
      return itemView;
    }

    public AreaItem(@NotNull CharSequence title, @Nullable Function0 click) {
      super();
      Intrinsics.checkNotNullParameter(title, "title");
      this.title = title;
      this.click = click;
    }
  }

  /**
   * Section row whose click is checked non-null in the constructor, so every bound section row is
   * tappable.
   */
  private static final class SectionItem implements RowBinder {
      @NotNull
      private final CharSequence title;
      @NotNull
      private final Function0 click;

      @Override
      public void bindView(@NotNull View view, int position) {
         Intrinsics.checkNotNullParameter(view, "view");
         TextView titleView = (TextView) view.findViewById(ViewIds.SECTION_TITLE);
         Intrinsics.checkNotNullExpressionValue(titleView, "view.section_title");
         titleView.setText(this.title);
         // The listener is set again on each bind, so a reused view always calls the callback of
         // the row it now shows.
         view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
               SectionItem.this.click.invoke();
            }
         });
      }

      @NotNull
      @Override
      public View createView(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent, int type) {
         Intrinsics.checkNotNullParameter(inflater, "inflater");
         Intrinsics.checkNotNullParameter(parent, "parent");
         // Same pattern as the area row, but with the section row layout.
         View itemView = inflater.inflate(R.layout.item_line1_section, parent, false);
         Intrinsics.checkNotNullExpressionValue(itemView, "inflater.inflate(R.layou…1_section, parent, false)");
         return itemView;
      }

      public SectionItem(@NotNull CharSequence title, @NotNull Function0 click) {
         super();
         Intrinsics.checkNotNullParameter(title, "title");
         Intrinsics.checkNotNullParameter(click, "click");
         this.title = title;
         this.click = click;
      }
   }

  /**
   * create returns a new fragment each
   * time.
   */
  public static final class Factory {
    @NotNull
    public final AreaListFragment create() {
      return new AreaListFragment();
    }

    private Factory() {
    }
  }
}
