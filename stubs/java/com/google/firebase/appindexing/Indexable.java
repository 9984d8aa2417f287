// Stand-in for Firebase App Indexing's Indexable (not served by the registry): a page to index.
package com.google.firebase.appindexing;

/**
 * Unlike the library's Indexable interface, a class exposing name, url and description.
 */
public class Indexable {
    public final String name, url, description;

    private Indexable(String name, String url, String description) {
        this.name = name;
        this.url = url;
        this.description = description;
    }

    public static class Builder {
        private String name, url, description;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Indexable build() {
            return new Indexable(name, url, description);
        }
    }
}
