/*
 * Pairs an int view type with either a Campaign or a Section. Each constructor sets only one of
 * the two, and the other stays null, so readers must use viewType or a null check to know which
 * one is filled.
 */
package com.valririo.app.campaign.model;

import com.valririo.app.networkapi.model.Campaign;
import com.valririo.app.networkapi.model.Section;

public class ViewTypeItem {
    public int viewType;
    public Campaign campaign;
    public Section section;

    public ViewTypeItem(int viewType, Campaign campaign) {
        this.viewType = viewType;
        this.campaign = campaign;
    }

    public ViewTypeItem(int viewType, Section section) {
        this.viewType = viewType;
        this.section = section;
    }
}
