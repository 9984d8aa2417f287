/*
 * Holds one buzzer entry that the Firebase Realtime Database client fills from snake_case keys
 * into public fields, with identity taken from buzzerId alone.
 */
package com.valririo.app.dotd.model;

import com.google.firebase.database.PropertyName;

/**
 * Buzzer entry read from Firebase.
 * Two records are equal when their buzzer ids match.
 */
public class BuzzerRecord {

    @PropertyName("id")
    public String id;
    @PropertyName("buzzer_id")
    public int buzzerId;
    @PropertyName("sell_activity_id")
    public int sellActivityId;
    @PropertyName("created_at")
    public long createdAt;

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof BuzzerRecord)) {
            return false;
        }
        // The id, sellActivityId and createdAt fields are ignored here, so two records with
        // buzzerId 7 but different ids count as equal.
        return ((BuzzerRecord) obj).buzzerId == buzzerId;
    }

    @Override
    public int hashCode() {
        // This matches equals, because equal records share buzzerId and therefore share this hash.
        return buzzerId;
    }
}
