/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage, which no registry here serves: a push
 * message's data and its notification part.
 */
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(Map<String, String> data, Notification notification) {
        this.data = data;
        this.notification = notification;
    }

    public Map<String, String> getData() {
        return data;
    }

    /** Null for a data-only message. */
    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;
        private final String clickAction;

        public Notification(String title, String body, String clickAction) {
            this.title = title;
            this.body = body;
            this.clickAction = clickAction;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        /** The intent action to open when the notification is tapped. */
        public String getClickAction() {
            return clickAction;
        }
    }
}
