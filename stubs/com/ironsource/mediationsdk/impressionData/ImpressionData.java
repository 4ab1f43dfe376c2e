/* Stand-in for the IronSource / LevelPlay SDK (com.ironsource.sdk:mediationsdk, not served by Maven Central): a plain placeholder, no real ads. */
package com.ironsource.mediationsdk.impressionData;

public class ImpressionData {
    private final String instanceId;
    private final Double revenue;

    public ImpressionData(String instanceId, Double revenue) {
        this.instanceId = instanceId;
        this.revenue = revenue;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public Double getRevenue() {
        return revenue;
    }
}
