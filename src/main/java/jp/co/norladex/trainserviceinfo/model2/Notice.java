package jp.co.norladex.trainserviceinfo.model2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import jp.co.norladex.trainserviceinfo.json1.JNotice;

/**
 * Immutable value holding a list of items, the newest notice when it is unread, and the unread
 * count. equals and hashCode cover all three fields.
 */
public final class Notice{
    private final List<NoticeItem> list;
    private final NoticeItem newestUnread;
    private final int unreadCount;

    public Notice(List<NoticeItem> list, NoticeItem newestUnread, int unreadCount) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        this.list = list;
        this.newestUnread = newestUnread;
        this.unreadCount = unreadCount;
    }

    public final List<NoticeItem> getList() {
        return this.list;
    }

    public final NoticeItem getNewestUnread() {
        return this.newestUnread;
    }

    public final int getUnreadCount() {
        return this.unreadCount;
    }

    @Override
    public boolean equals(Object other) {
        // Same instance is equal at once. Otherwise list, newestUnread and unreadCount must all match.
        if (this != other) {
            if ((other instanceof Notice) && Intrinsics.areEqual(this.list, ((Notice) other).list) && Intrinsics.areEqual(this.newestUnread, ((Notice) other).newestUnread)) {
                if (this.unreadCount == ((Notice) other).unreadCount) {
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
        // Chains with 31 and wraps on int overflow. A null newestUnread adds 0, so list hash L, null
        // newestUnread and unreadCount 2 give L*961 + 2.
        int result = (items != null ? items.hashCode() : 0) * 31;
        NoticeItem newestUnread = this.newestUnread;
        return (result + (newestUnread != null ? newestUnread.hashCode() : 0)) * 31 + this.unreadCount;
    }

    @Override
    public String toString() {
        // The labels are not the field names: newestUnread prints as unread1 and unreadCount as unread2.
        return "DNotice(list=" + this.list + ", unread1=" + this.newestUnread + ", unread2=" + this.unreadCount + ")";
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
            return result + (this.unread ? 1 : 0);
        }

        @Override
        public String toString() {
            return "Item(info=" + this.info + ", unread=" + this.unread + ")";
        }
    }
}
