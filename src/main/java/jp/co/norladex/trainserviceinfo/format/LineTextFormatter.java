/*
 * Turns a line master item into styled display text. The private rangeText chooses the range text,
 * and the two public methods wrap it around the item's name. nameWithRangeHtml puts the range
 * after a bold name, and detailHtml puts it on a second line. Both return null for a null item.
 * Both pass the name and range through Html.fromHtml, so any markup in them is interpreted.
 */
package jp.co.norladex.trainserviceinfo.format;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import jp.co.norladex.trainserviceinfo.R;
import jp.co.norladex.trainserviceinfo.json2.JMstLine;

public final class LineTextFormatter {
    public static final LineTextFormatter INSTANCE = new LineTextFormatter();

    private LineTextFormatter() {
    }

    // Uses the explicit range text, else "from - to" when both ends are set.
    private final String rangeText(Context context, JMstLine.Item item) {
        if (item == null) {
            return null;
        }
        // A non-blank explicit range wins even when rangeFrom and rangeTo are also set.
        if (!(item.getRange() == null || StringsKt.isBlank(item.getRange()))) {
            return item.getRange();
        }
        // Both ends must be non-blank. If either is missing the result is null, and callers then
        // show the name alone.
        if (item.getRangeFrom() == null || StringsKt.isBlank(item.getRangeFrom())) {
            return null;
        }
        if (item.getRangeTo() == null || StringsKt.isBlank(item.getRangeTo())) {
            return null;
        }
        // The two ends fill the line_range resource pattern in the order from, then to.
        return context.getString(R.string.line_range, new Object[]{item.getRangeFrom(), item.getRangeTo()});
    }

    public final CharSequence nameWithRangeHtml(Context context, JMstLine.Item item) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        if (item == null) {
            return null;
        }
        String rangeText = INSTANCE.rangeText(context, item);
        // A null or blank range drops the brackets and spacing entirely, leaving only the bold
        // name.
        if (rangeText == null || StringsKt.isBlank(rangeText)) {
            return Html.fromHtml("<b>" + item.getName() + "</b>");
        }
        // For example, name X and range "A - B" yield bold X, two non-breaking spaces, then [A -
        // B].
        return Html.fromHtml("<b>" + item.getName() + "</b>&nbsp;&nbsp;[" + rangeText + "]");
    }

    public final CharSequence detailHtml(Context context, JMstLine.Item item) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        if (item == null) {
            return null;
        }
        String rangeText = INSTANCE.rangeText(context, item);
        if (rangeText == null || StringsKt.isBlank(rangeText)) {
            // Unlike nameWithRangeHtml, the detail form does not bold the name.
            return Html.fromHtml(item.getName());
        }
        return Html.fromHtml(item.getName() + "<br>" + rangeText);
    }
}
