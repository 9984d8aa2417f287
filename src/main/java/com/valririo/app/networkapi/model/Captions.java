/*
 * Name and id pair from JSON whose equality and hash both ignore the case of id.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

public class Captions {
    @SerializedName("name")
    public String name;
    @SerializedName("id")
    public String id;

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Captions)) return false;
        String other = ((Captions) obj).id;
        return id == null ? other == null : id.equalsIgnoreCase(other);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, matching equals, where two null ids count as equal.
        if (id == null) return 0;
        int h = 0;
        // Folding each char through upper then lower case agrees with equalsIgnoreCase, so equal
        // ids hash alike: "Ab" and "AB" both give 31 * 97 + 98 = 3105.
        for (char c : id.toCharArray()) h = 31 * h + Character.toLowerCase(Character.toUpperCase(c));
        return h;
    }
}
