/*
 * Models the rows of the notifications list: a Title row that heads a section and a
 * NotificationItem row that wraps one Notification. The list fragment builds these rows, and the
 * adapter observer uses instanceof Title to find section headers. Both subclasses compare by
 * value, so two rows with equal content are equal.
 */
package com.lannetec.app.fragments.notifications;

import i.StringConcat;

import t6.DefaultConstructorMarker;
import t6.Intrinsics;

import s5.Notification;

public abstract class NotificationDataModel {
    /**
     * The nested subclasses call this with null; the marker parameter only distinguishes this
     * overload from the private no-argument constructor.
     */
    public NotificationDataModel(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    private NotificationDataModel() {
    }

    public static final class Title extends NotificationDataModel {
        public final String title;

        public Title(String str) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter("title", str);
            this.title = str;
        }

        /**
         * Two titles are equal when their text is equal, which matches hashCode, since that also
         * uses only the text.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Title)) {
                return false;
            }
            Title title = (Title) obj;
            if (Intrinsics.areEqual(this.title, title.title)) {
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return this.title.hashCode();
        }

        @Override
        public final String toString() {
            return StringConcat.append(new StringBuilder("Title(title="), this.title, ")");
        }
    }

    public static final class NotificationItem extends NotificationDataModel {
        public final Notification notification;

        public NotificationItem(Notification notification) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter("notification", notification);
            this.notification = notification;
        }

        /**
         * Equality and hashCode both defer to Notification's own equals and hashCode, so row
         * equality follows however that class defines them.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof NotificationItem)) {
                return false;
            }
            NotificationItem notificationItem = (NotificationItem) obj;
            if (Intrinsics.areEqual(this.notification, notificationItem.notification)) {
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return this.notification.hashCode();
        }

        @Override
        public final String toString() {
            return "NotificationItem(notification=" + this.notification + ")";
        }
    }
}
