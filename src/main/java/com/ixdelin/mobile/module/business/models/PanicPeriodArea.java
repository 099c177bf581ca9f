/*
 * A recommend area of panic periods whose start and end times stay as the server's strings; an
 * empty list drops it.
 */
package com.ixdelin.mobile.module.business.models;

import java.util.List;

public class PanicPeriodArea extends Area {
    private List<PanicPeriod> panicPeriods;

    public static class PanicPeriod {
        public String startTime;
        public String endTime;
    }

    public List<PanicPeriod> getPanicPeriods() {
        return panicPeriods;
    }
}
