/*
 * Maps train status labels to integer codes through a fixed, unchangeable table; getStatusCode is
 * its only lookup.
 */
package jp.co.norladex.trainserviceinfo.settingsmenu;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.Map;

public final class TrainStatusLabels {
    public static final TrainStatusLabels INSTANCE = new TrainStatusLabels();

    /**
     * Keys must match incoming labels exactly, including full-width punctuation such as （本日）. Most
     * labels map to 2 or 4; only 運転見合わせ maps to 3.
     */
    private static final Map<String, Integer> statusCodes = MapsKt.mapOf(
        TuplesKt.to("運転見合わせ", 3),
        TuplesKt.to("遅延", 2),
        TuplesKt.to("一部列車運休", 2),
        TuplesKt.to("一部列車遅延", 2),
        TuplesKt.to("一部列車運休・遅延", 2),
        TuplesKt.to("緊急告知", 4),
        TuplesKt.to("お知らせ", 4),
        TuplesKt.to("試験中", 4),
        TuplesKt.to("調整中", 4),
        TuplesKt.to("振替輸送実施中", 2),
        TuplesKt.to("本数わずか、徐行", 2),
        TuplesKt.to("運転取り止め", 2),
        TuplesKt.to("運転再開", 2),
        TuplesKt.to("通常運転", 4),
        TuplesKt.to("振替輸送開始", 4),
        TuplesKt.to("振替輸送終了", 4),
        TuplesKt.to("列車の遅れ", 2),
        TuplesKt.to("運転経路変更", 2),
        TuplesKt.to("旅行見合わせのお願い", 4),
        TuplesKt.to("臨時列車運転", 4),
        TuplesKt.to("運転再開見込み", 4),
        TuplesKt.to("休憩用列車設定", 4),
        TuplesKt.to("代行輸送実施", 4),
        TuplesKt.to("代行輸送開始", 4),
        TuplesKt.to("代行輸送終了", 4),
        TuplesKt.to("一部運転再開", 4),
        TuplesKt.to("運転状況", 4),
        TuplesKt.to("行き先変更", 4),
        TuplesKt.to("情報訂正", 4),
        TuplesKt.to("他経路乗車のご案内", 4),
        TuplesKt.to("一部運転見合わせ", 4),
        TuplesKt.to("全列車運休予定", 4),
        TuplesKt.to("一部列車運休予定", 4),
        TuplesKt.to("運転取り止めの可能性あり（本日）", 4),
        TuplesKt.to("運転取り止めの可能性あり（翌日）", 4),
        TuplesKt.to("本数わずか", 2),
        TuplesKt.to("本数わずか、遅延", 2),
        TuplesKt.to("運転取止め列車の変更", 4),
        TuplesKt.to("振替輸送追加", 4),
        TuplesKt.to("振替輸送一部終了", 4)
    );

    private TrainStatusLabels() {
    }

    /**
     * Returns null, not a default, for any label missing from the table. For example,
     * 運転取り止めの可能性あり(本日) written with half-width parentheses finds no key and gives null, while 遅延
     * gives 2, so callers must handle null.
     */
    public final Integer getStatusCode(String label) {
        return statusCodes.get(label);
    }
}
