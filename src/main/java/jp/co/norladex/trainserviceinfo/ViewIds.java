/*
 * Gives view ids constant names, so code can look views up through one class instead of R.id. Each
 * constant only copies an R.id value and holds no state. It changes only when the layouts' ids
 * change. Several names share one id: LIST, viewList and view_list are all R.id.view_list, and
 * viewBusy with view_busy and viewEmpty with view_empty are pairs. Any of these spellings finds
 * the same view.
 */
package jp.co.norladex.trainserviceinfo;

/**
 * The code's own names for view ids. Each is the R.id that the layouts give that view.
 */
public final class ViewIds {
    public static final int AREA_ICON = R.id.area_icon;
    public static final int AREA_TITLE = R.id.area_title;
    /**
     * Same id as viewList and view_list. AreaStatusFragment and MenuFragment look it up as
     * view_list, while NoticeFragment uses R.id.view_list directly.
     */
    public static final int LIST = R.id.view_list;
    public static final int SECTION_TITLE = R.id.section_title;
    public static final int addButton = R.id.add_button;
    public static final int agreeButton = R.id.agree_button;
    public static final int button_line = R.id.button_line;
    public static final int check = R.id.check;
    public static final int detail = R.id.detail;
    public static final int errorText = R.id.error_text;
    public static final int errorTitle = R.id.error_title;
    public static final int finishButton = R.id.finish_button;
    public static final int flag_text = R.id.flag_text;
    public static final int guideImage = R.id.guide_image;
    public static final int header = R.id.header;
    public static final int icon2 = R.id.icon2;
    public static final int info = R.id.info;
    public static final int level = R.id.level;
    public static final int level_text = R.id.level_text;
    public static final int other = R.id.other;
    public static final int over = R.id.over;
    public static final int position = R.id.position;
    public static final int removeButton = R.id.remove_button;
    public static final int saveButton = R.id.save_button;
    public static final int setupButton = R.id.setup_button;
    public static final int skipButton = R.id.skip_button;
    public static final int tabbar = R.id.tabbar;
    /**
     * AreaStatusFragment's rows write the area name into the view with this id.
     */
    public static final int title = R.id.title;
    public static final int title2 = R.id.title2;
    public static final int usually = R.id.usually;
    public static final int viewBusy = R.id.view_busy;
    public static final int viewEmpty = R.id.view_empty;
    public static final int viewImage = R.id.view_image;
    public static final int viewIndicator = R.id.view_indicator;
    public static final int viewList = R.id.view_list;
    public static final int viewNext = R.id.view_next;
    public static final int viewPager = R.id.view_pager;
    public static final int viewPrev = R.id.view_prev;
    public static final int viewSkip = R.id.view_skip;
    /**
     * Push uses R.id.view_start directly, which is the same value as this constant.
     */
    public static final int viewStart = R.id.view_start;
    public static final int view_busy = R.id.view_busy;
    public static final int view_check = R.id.view_check;
    public static final int view_contents = R.id.view_contents;
    public static final int view_empty = R.id.view_empty;
    /**
     * AreaStatusFragment casts this view to PanelError, so every layout it inflates must put a
     * PanelError under this id.
     */
    public static final int view_error = R.id.view_error;
    public static final int view_headline = R.id.view_headline;
    public static final int view_list = R.id.view_list;
    public static final int view_read = R.id.view_read;
    /**
     * Cast to PullRefresh by AreaStatusFragment for pull-to-refresh and its spinner.
     */
    public static final int view_refresh = R.id.view_refresh;
    public static final int view_text = R.id.view_text;
    /**
     * Cast to TextView by AreaStatusFragment, which writes the formatted status time into it.
     */
    public static final int view_time = R.id.view_time;
    public static final int view_title = R.id.view_title;
    public static final int view_toolbar = R.id.view_toolbar;

    /**
     * Private, so the class is never instantiated and only its constants are read.
     */
    private ViewIds() {
    }
}
