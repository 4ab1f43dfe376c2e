/* Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served by Maven Central): a plain placeholder, no real ads. */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class RequestConfiguration {
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED = -1;
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE = 0;
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE = 1;

    private final List<String> testDeviceIds;
    private final int tagForChildDirectedTreatment;

    private RequestConfiguration(Builder b) {
        testDeviceIds = b.testDeviceIds;
        tagForChildDirectedTreatment = b.tag;
    }

    public List<String> getTestDeviceIds() {
        return testDeviceIds;
    }

    public int getTagForChildDirectedTreatment() {
        return tagForChildDirectedTreatment;
    }

    public static class Builder {
        private List<String> testDeviceIds = new ArrayList<>();
        private int tag = TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED;

        public Builder setTestDeviceIds(List<String> ids) {
            testDeviceIds = ids == null ? new ArrayList<>() : new ArrayList<>(ids);
            return this;
        }

        /**
         * Any int is kept here; the SDK accepts only the three constants above and leaves the
         * value unchanged otherwise.
         */
        public Builder setTagForChildDirectedTreatment(int tag) {
            this.tag = tag;
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(this);
        }
    }
}
