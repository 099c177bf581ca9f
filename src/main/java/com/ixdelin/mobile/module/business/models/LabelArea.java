package com.ixdelin.mobile.module.business.models;

import java.util.List;

/** A brand area: each label is a brand with its products. */
public class LabelArea extends Area {
    private List<Brand> labels;
    private int labelsStyle;

    public List<Brand> getLabels() {
        return labels;
    }

    public void setLabelsStyle(int labelsStyle) {
        this.labelsStyle = labelsStyle;
    }
}
