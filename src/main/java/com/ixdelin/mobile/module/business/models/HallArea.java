/*
 * A venue area parsed from server JSON; conferenceHallStyle and lineNumber are set from the venue
 * block's settings.
 */
package com.ixdelin.mobile.module.business.models;

import java.util.List;

/** A venue area: the conference halls in data. */
public class HallArea extends Area {
    /**
     * A venue area whose data list is empty or missing is dropped from the shop page, as the
     * empty-area test expects.
     */
    private List<Item> data;
    private int conferenceHallStyle;
    private int lineNumber;

    public List<Item> getData() {
        return data;
    }

    public void setConferenceHallStyle(int conferenceHallStyle) {
        this.conferenceHallStyle = conferenceHallStyle;
    }

    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }
}
