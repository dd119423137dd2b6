/*
 * Loads the push settings bean from schedule.dat and, on sync, logs it and maps its fields onto
 * popinfo segments. The on/off flag and the receive level each choose one item, by position, from
 * the SegmentCache list for their key. The day and time flags each keep every paired item whose
 * flag is "1". Position is the only link between bean fields and cached items, so the order of
 * items in the cache decides which value ids are set. A null load skips everything.
 */
package jp.co.norladex.trainserviceinfo.storage;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jp.co.norladex.trainserviceinfo.storage.cache.SegmentCache;
import jp.co.norladex.trainserviceinfo.json3.JSegment;
import jp.co.norladex.trainserviceinfo.log.IcoLogger;
import jp.co.norladex.trainserviceinfo.model.MemberPushSettingJsonBean;
import jp.co.norladex.trainserviceinfo.popinfo.PopinfoSegments;

public final class ScheduleFile extends DataFile<MemberPushSettingJsonBean> {
    public static final ScheduleFile INSTANCE;

    static {
        INSTANCE = new ScheduleFile();
    }

    private ScheduleFile() {
        super("schedule.dat", Reflection.getOrCreateKotlinClass(MemberPushSettingJsonBean.class));
    }

    /**
     * Turns the push flag and the receive level into list positions, then sets each key only when
     * the cached list has an item at that position. An unmatched value leaves the index at -1,
     * getOrNull returns null and that key is not set. The day and time keys differ: they always
     * get a setSegments call.
     */
    private final void applyPushLevels(final MemberPushSettingJsonBean memberPushSettingJsonBean) {
        final String pushFlag = memberPushSettingJsonBean.getPushFlag();
        // "1" selects the first push-flag segment, "0" the second
        int flagIndex = -1;
        if (pushFlag != null) {
            // The hash test only narrows the choice and equals decides, so any string other than
            // "1" or "0" keeps flagIndex at -1.
            final int hashCode = pushFlag.hashCode();
            if (hashCode != 48) {
                if (hashCode == 49) {
                    if (pushFlag.equals("1")) {
                        flagIndex = 0;
                    }
                }
            }
            else {
                if (pushFlag.equals("0")) {
                    flagIndex = 1;
                }
            }
        }
        int levelIndex;
        // Level runs opposite to position: receive level 3 picks index 0, level 2 picks 1 and
        // level 1 picks 2. Any other level, such as 0 or 4, gives -1, so no level segment is set.
        switch (memberPushSettingJsonBean.getReceiveLevel()) {
            default: {
                levelIndex = -1;
                break;
            }
            case 3: {
                levelIndex = 0;
                break;
            }
            case 2: {
                levelIndex = 1;
                break;
            }
            case 1: {
                levelIndex = 2;
                break;
            }
        }
        final SegmentCache instance = SegmentCache.INSTANCE;
        final JSegment.Companion companion = JSegment.Companion;
        final List<JSegment.Item> flagSegments = instance.getSegments(companion.getPushFlag());
        JSegment.Item flagItem;
        if (flagSegments != null) {
            // A list too short for the index also gives null. For example, pushFlag "0" with a
            // one-item flag list sets nothing.
            flagItem = CollectionsKt.getOrNull(flagSegments, flagIndex);
        }
        else {
            flagItem = null;
        }
        final List<JSegment.Item> levelSegments = instance.getSegments(companion.getPushLevel());
        JSegment.Item levelItem;
        if (levelSegments != null) {
            levelItem = CollectionsKt.getOrNull(levelSegments, levelIndex);
        }
        else {
            levelItem = null;
        }
        // Flag and level are set independently, so a valid flag with an unknown level still sets
        // the flag key.
        if (flagItem != null) {
            PopinfoSegments.INSTANCE.setSegment(companion.getPushFlag(), flagItem.getValueId());
        }
        if (levelItem != null) {
            PopinfoSegments.INSTANCE.setSegment(companion.getPushLevel(), levelItem.getValueId());
        }
    }

    /**
     * Flags are positional: Mon through Sun, then holiday. The i-th segment under the push days key pairs with
     * the i-th flag.
     */
    private final void applyWeekFlags(final MemberPushSettingJsonBean memberPushSettingJsonBean) {
        // Built in bean order so that list position i lines up with segment position i. A null
        // flag never equals "1", so that day is left out.
        final List<String> flags = CollectionsKt.listOf(new String[] { memberPushSettingJsonBean.getMonReceiveFlag(), memberPushSettingJsonBean.getTueReceiveFlag(), memberPushSettingJsonBean.getWedReceiveFlag(), memberPushSettingJsonBean.getThuReceiveFlag(), memberPushSettingJsonBean.getFriReceiveFlag(), memberPushSettingJsonBean.getSatReceiveFlag(), memberPushSettingJsonBean.getSunReceiveFlag(), memberPushSettingJsonBean.getHolidayReceiveFlag() });
        final Iterable<JSegment.Item> segments = SegmentCache.INSTANCE.getSegments(JSegment.Companion.getPushDays());
        Collection<Long> collection = null;
        if (segments != null) {
            final Collection<Long> list = new ArrayList<>();
            int index = 0;
            // Walks every cached segment and counts positions by hand. Segments past the eighth
            // get null from getOrNull and are skipped, and flags past the last segment are never
            // read.
            for (final JSegment.Item item : segments) {
                final int nextIndex = index + 1;
                // Guards the counter against int wraparound, which would take more than
                // Integer.MAX_VALUE segments. throwIndexOverflow throws, so the throw null after
                // it is never reached.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                Long valueId;
                // Example: flags ["1", "0", "1", null, ...] over segments with value ids [10, 11,
                // 12, 13, ...] collect [10, 12]. An item whose value id is null is dropped as
                // well.
                if (kotlin.jvm.internal.Intrinsics.areEqual(CollectionsKt.getOrNull(flags, index), "1")) {
                    valueId = item.getValueId();
                }
                else {
                    valueId = null;
                }
                if (valueId != null) {
                    list.add(valueId);
                }
                index = nextIndex;
            }
            // If segments exist but no paired flag is "1", the result is an empty list, not null.
            collection = list;
        }
        // When the cache has no push days key segments, null is passed here instead of a list.
        PopinfoSegments.INSTANCE.setSegments(JSegment.Companion.getPushDays(), collection);
    }

    /**
     * Same positional pairing as applyWeekFlags, over 22 hourly flags from time4 to time25 and the
     * push times key segments.
     */
    private final void applyTimeSlots(final MemberPushSettingJsonBean memberPushSettingJsonBean) {
        // List order alone pairs each time field with a segment. A field placed out of order would
        // shift every later hour onto the wrong segment. If there are fewer segments than flags,
        // the later hours are ignored.
        final List<String> flags = CollectionsKt.listOf(new String[] { memberPushSettingJsonBean.getTime4(), memberPushSettingJsonBean.getTime5(), memberPushSettingJsonBean.getTime6(), memberPushSettingJsonBean.getTime7(), memberPushSettingJsonBean.getTime8(), memberPushSettingJsonBean.getTime9(), memberPushSettingJsonBean.getTime10(), memberPushSettingJsonBean.getTime11(), memberPushSettingJsonBean.getTime12(), memberPushSettingJsonBean.getTime13(), memberPushSettingJsonBean.getTime14(), memberPushSettingJsonBean.getTime15(), memberPushSettingJsonBean.getTime16(), memberPushSettingJsonBean.getTime17(), memberPushSettingJsonBean.getTime18(), memberPushSettingJsonBean.getTime19(), memberPushSettingJsonBean.getTime20(), memberPushSettingJsonBean.getTime21(), memberPushSettingJsonBean.getTime22(), memberPushSettingJsonBean.getTime23(), memberPushSettingJsonBean.getTime24(), memberPushSettingJsonBean.getTime25() });
        final Iterable<JSegment.Item> segments = SegmentCache.INSTANCE.getSegments(JSegment.Companion.getPushTimes());
        Collection<Long> collection = null;
        if (segments != null) {
            final Collection<Long> list = new ArrayList<>();
            int index = 0;
            // Same loop as in applyWeekFlags, including the overflow guard and the skipping of
            // null value ids.
            for (final JSegment.Item item : segments) {
                final int nextIndex = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                Long valueId;
                if (kotlin.jvm.internal.Intrinsics.areEqual(CollectionsKt.getOrNull(flags, index), "1")) {
                    valueId = item.getValueId();
                }
                else {
                    valueId = null;
                }
                if (valueId != null) {
                    list.add(valueId);
                }
                index = nextIndex;
            }
            collection = list;
        }
        // Receives null when the push times key has no cached segments, and an empty list when
        // none of the paired flags is "1".
        PopinfoSegments.INSTANCE.setSegments(JSegment.Companion.getPushTimes(), collection);
    }

    /**
     * Logs before applying, so the loaded contents are recorded even if an apply step throws and
     * DataSync reports the failure. Levels, days and times are applied one after another with no
     * rollback, so an exception partway leaves the earlier keys set.
     */
    public final void sync() {
        final MemberPushSettingJsonBean load = this.load();
        if (load == null) {
            return;
        }
        IcoLogger.INSTANCE.logIcoFile("ico.FilePush", this.getName(), this.toText(load));
        applyPushLevels(load);
        applyWeekFlags(load);
        applyTimeSlots(load);
    }

    /**
     * Each field goes on its own line with a "|" marker, and the result is passed to trimMargin
     * before logging.
     */
    protected String toText(final MemberPushSettingJsonBean memberPushSettingJsonBean) {
        if (memberPushSettingJsonBean == null) {
            return null;
        }
        final StringBuilder sb = new StringBuilder();
        sb.append("\n            |_procFlg = ");
        sb.append(memberPushSettingJsonBean.getProcFlg());
        sb.append("\n            |_termId = ");
        sb.append(memberPushSettingJsonBean.getTermId());
        sb.append("\n            |_pushFlag = ");
        sb.append(memberPushSettingJsonBean.getPushFlag());
        sb.append("\n            |_receiveLevel = ");
        sb.append(memberPushSettingJsonBean.getReceiveLevel());
        sb.append("\n            |_monReceiveFlag = ");
        sb.append(memberPushSettingJsonBean.getMonReceiveFlag());
        sb.append("\n            |_tueReceiveFlag = ");
        sb.append(memberPushSettingJsonBean.getTueReceiveFlag());
        sb.append("\n            |_wedReceiveFlag = ");
        sb.append(memberPushSettingJsonBean.getWedReceiveFlag());
        sb.append("\n            |_thuReceiveFlag = ");
        sb.append(memberPushSettingJsonBean.getThuReceiveFlag());
        sb.append("\n            |_friReceiveFlag = ");
        sb.append(memberPushSettingJsonBean.getFriReceiveFlag());
        sb.append("\n            |_satReceiveFlag = ");
        sb.append(memberPushSettingJsonBean.getSatReceiveFlag());
        sb.append("\n            |_sunReceiveFlag = ");
        sb.append(memberPushSettingJsonBean.getSunReceiveFlag());
        sb.append("\n            |_holidayReceiveFlag = ");
        sb.append(memberPushSettingJsonBean.getHolidayReceiveFlag());
        sb.append("\n            |_time4 = ");
        sb.append(memberPushSettingJsonBean.getTime4());
        sb.append("\n            |_time5 = ");
        sb.append(memberPushSettingJsonBean.getTime5());
        sb.append("\n            |_time6 = ");
        sb.append(memberPushSettingJsonBean.getTime6());
        sb.append("\n            |_time7 = ");
        sb.append(memberPushSettingJsonBean.getTime7());
        sb.append("\n            |_time8 = ");
        sb.append(memberPushSettingJsonBean.getTime8());
        sb.append("\n            |_time9 = ");
        sb.append(memberPushSettingJsonBean.getTime9());
        sb.append("\n            |_time10 = ");
        sb.append(memberPushSettingJsonBean.getTime10());
        sb.append("\n            |_time11 = ");
        sb.append(memberPushSettingJsonBean.getTime11());
        sb.append("\n            |_time12 = ");
        sb.append(memberPushSettingJsonBean.getTime12());
        sb.append("\n            |_time13 = ");
        sb.append(memberPushSettingJsonBean.getTime13());
        sb.append("\n            |_time14 = ");
        sb.append(memberPushSettingJsonBean.getTime14());
        sb.append("\n            |_time15 = ");
        sb.append(memberPushSettingJsonBean.getTime15());
        sb.append("\n            |_time16 = ");
        sb.append(memberPushSettingJsonBean.getTime16());
        sb.append("\n            |_time17 = ");
        sb.append(memberPushSettingJsonBean.getTime17());
        sb.append("\n            |_time18 = ");
        sb.append(memberPushSettingJsonBean.getTime18());
        sb.append("\n            |_time19 = ");
        sb.append(memberPushSettingJsonBean.getTime19());
        sb.append("\n            |_time20 = ");
        sb.append(memberPushSettingJsonBean.getTime20());
        sb.append("\n            |_time21 = ");
        sb.append(memberPushSettingJsonBean.getTime21());
        sb.append("\n            |_time22 = ");
        sb.append(memberPushSettingJsonBean.getTime22());
        sb.append("\n            |_time23 = ");
        sb.append(memberPushSettingJsonBean.getTime23());
        sb.append("\n            |_time24 = ");
        sb.append(memberPushSettingJsonBean.getTime24());
        sb.append("\n            |_time25 = ");
        sb.append(memberPushSettingJsonBean.getTime25());
        // The leading newline and this trailing indented line make the first and last lines blank,
        // and trimMargin drops both. On every other line it strips the indentation and the "|", so
        // each line begins with the field name, as in "_pushFlag = 1".
        sb.append("\n            ");
        return StringsKt.trimMargin(sb.toString(), "|");
    }
}
