package com.garnorex.groupon.api.request;

/**
 * A no-show report: the reason, whether a drop is still required, and the route it is for.
 */
public class NoShowRequest {
    private final String noShowReason;
    private final String dropStatus;
    private final String routeId;

    /**
     * All three are kept as the given strings and never change after construction; dropStatus is
     * text, not a boolean.
     */
    public NoShowRequest(String noShowReason, String dropStatus, String routeId) {
        this.noShowReason = noShowReason;
        this.dropStatus = dropStatus;
        this.routeId = routeId;
    }

    public String getNoShowReason() {
        return noShowReason;
    }

    public String getDropStatus() {
        return dropStatus;
    }

    public String getRouteId() {
        return routeId;
    }
}
