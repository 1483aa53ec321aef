package com.ixnevex.cloud.webtv.yunshang.utils.eventbus;

/**
 * The events sent on BusFactory's bus.
 */
public class Event {

    /** A comment typed on the detail screen, for the comment tab. */
    public static class ActivityEvent {
        private final String text;

        public ActivityEvent(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    /** Sent by the sign-in screen. */
    public static class LoginMessage {
        private final boolean login;

        public LoginMessage(boolean login) {
            this.login = login;
        }

        public boolean isLogin() {
            return login;
        }
    }
}
