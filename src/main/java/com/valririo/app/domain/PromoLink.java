/*
 * Holds a link's title, description and web URL as public mutable fields set together at
 * construction.
 */
package com.valririo.app.domain;

public class PromoLink {

    public String title;
    public String description;
    public String webUrl;

    public PromoLink(String title, String description, String webUrl) {
        this.title = title;
        this.description = description;
        this.webUrl = webUrl;
    }
}
