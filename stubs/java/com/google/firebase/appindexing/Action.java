// Stand-in for Firebase App Indexing's Action (not served by the registry): a user action on a
// page, with only the builder calls the app makes.
package com.google.firebase.appindexing;

public class Action {
    public final String type, name, url;

    private Action(String type, String name, String url) {
        this.type = type;
        this.name = name;
        this.url = url;
    }

    public static class Builder {
        public static final String VIEW_ACTION = "ViewAction";
        private final String type;
        private String name, url;

        public Builder(String type) {
            this.type = type;
        }

        public Builder setObject(String name, String url) {
            this.name = name;
            this.url = url;
            return this;
        }

        public Action build() {
            return new Action(type, name, url);
        }
    }
}
