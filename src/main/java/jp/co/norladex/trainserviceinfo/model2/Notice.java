package jp.co.norladex.trainserviceinfo.model2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import jp.co.norladex.trainserviceinfo.json1.JNotice;

/**
 * Immutable value holding a list of items, one separate item and a count. equals and hashCode
 * cover all three fields.
 */
public final class Notice{
    private final List<NoticeItem> list;
    private final NoticeItem item;
    private final int count;

    public Notice(List<NoticeItem> list, NoticeItem item, int count) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        this.list = list;
        this.item = item;
        this.count = count;
    }

    public final List<NoticeItem> getList() {
        return this.list;
    }

    public final NoticeItem getItem() {
        return this.item;
    }

    public final int getCount() {
        return this.count;
    }

    @Override
    public boolean equals(Object other) {
        // Same instance is equal at once. Otherwise list, item and count must all match.
        if (this != other) {
            if ((other instanceof Notice) && Intrinsics.areEqual(this.list, ((Notice) other).list) && Intrinsics.areEqual(this.item, ((Notice) other).item)) {
                if (this.count == ((Notice) other).count) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List items = this.list;
        // Chains with 31 and wraps on int overflow. A null item adds 0, so list hash L, null item
        // and count 2 give L*961 + 2.
        int result = (items != null ? items.hashCode() : 0) * 31;
        NoticeItem first = this.item;
        return (result + (first != null ? first.hashCode() : 0)) * 31 + this.count;
    }

    @Override
    public String toString() {
        // The labels are not the field names: item prints as unread1 and count as unread2.
        return "DNotice(list=" + this.list + ", unread1=" + this.item + ", unread2=" + this.count + ")";
    }

    /**
     * Pairs one JNotice.Info with an unread flag. Both fields take part in equality.
     */
    public static final class NoticeItem {
        private final JNotice.Info info;
        private final boolean unread;

        public NoticeItem(JNotice.Info info, boolean unread) {
            Intrinsics.checkParameterIsNotNull(info, "info");
            this.info = info;
            this.unread = unread;
        }

        public final JNotice.Info getInfo() {
            return this.info;
        }

        public final boolean getUnread() {
            return this.unread;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if ((other instanceof NoticeItem) && Intrinsics.areEqual(this.info, ((NoticeItem) other).info)) {
                    if (this.unread == ((NoticeItem) other).unread) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            JNotice.Info noticeInfo = this.info;
            int result = (noticeInfo != null ? noticeInfo.hashCode() : 0) * 31;
            int unreadValue = this.unread ? 1 : 0;
            return result + (unreadValue != 0 ? 1 : unreadValue);
        }

        @Override
        public String toString() {
            return "Item(info=" + this.info + ", unread=" + this.unread + ")";
        }
    }
}
