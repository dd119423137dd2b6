/*
 * Sorts notice infos by descending information id, which puts larger ids first.
 * NoticeUtils.sortNewestFirst uses its shared instance.
 */
package jp.co.norladex.trainserviceinfo.format;

import java.util.Comparator;

import jp.co.norladex.trainserviceinfo.json1.JNotice;

final class NewestFirstComparator implements Comparator<JNotice.Info> {
    static final NewestFirstComparator INSTANCE = new NewestFirstComparator();

    NewestFirstComparator() {
    }

    @Override
    public final int compare(JNotice.Info first, JNotice.Info second) {
        // Multiplying by -1 reverses the ids' natural order.
        return first.getInformationId().compareTo(second.getInformationId()) * -1;
    }
}
