package jp.co.norladex.trainserviceinfo.format;

import java.util.Comparator;

import jp.co.norladex.trainserviceinfo.json1.JNotice;

final class NewestFirstComparator<T> implements Comparator<JNotice.Info> {
    public static final NewestFirstComparator INSTANCE = new NewestFirstComparator();

    NewestFirstComparator() {
    }

    @Override
    public final int compare(JNotice.Info info, JNotice.Info info2) {
        // Reverses the natural order of informationId; equal ids compare as 0.
        return info.getInformationId().compareTo(info2.getInformationId()) * -1;
    }
}
