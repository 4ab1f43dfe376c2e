/*
 * A value key made of placement id, date text and hour text. Two keys are equal when all three
 * fields match, with null allowed in any field, and equal keys hash alike, so the key can be used
 * in hash-based maps and sets.
 */
package com.ralbetec.jalnoren.ad.strategy.manager.limit;

import java.util.Objects;

/** A placement's show counts are cached per day and hour. */
public class ImpressionCacheKey {
    private final String placementId;
    private final String date;
    private final String hour;

    public ImpressionCacheKey(String placementId, String date, String hour) {
        this.placementId = placementId;
        this.date = date;
        this.hour = hour;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImpressionCacheKey)) return false;
        ImpressionCacheKey k = (ImpressionCacheKey) o;
        // All three fields must match; keys differing only in hour are different entries.
        return Objects.equals(placementId, k.placementId) && Objects.equals(date, k.date) && Objects.equals(hour, k.hour);
    }

    @Override
    public int hashCode() {
        return Objects.hash(placementId, date, hour);
    }
}
