package com.ixdelin.mobile.module.common.models;

import java.util.List;

/**
 * One page of a list: its items, and the total of all items that match the request.
 */
public class MaxResponse<T> {
    private List<T> list;
    private int total;

    public List<T> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
