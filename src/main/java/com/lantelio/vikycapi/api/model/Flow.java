/*
 * Describes one flow as Gson reads it: a String id, names and option codes, the ordered list of
 * Module steps, and an on_fail array of other flow ids. ClientConfig holds these both in its flows
 * list and as its single preFlow.
 */
package com.lantelio.vikycapi.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Flow {

    /**
     * fid is a String here, while FlowHierarchy.fid is an Integer, so matching the two needs a
     * conversion.
     */
    private String fid;
    private String name;
    /**
     * An absent on_fail leaves this null, not an empty array, so iterating it needs a null check.
     */
    @SerializedName("on_fail") private int[] onFailFlowIds;
    @SerializedName("module_flow") private List<Module> moduleFlow;
    @SerializedName("option_code") private String optionCode;
    @SerializedName("sub_option_code") private String subOptionCode;
    @SerializedName("sub_name") private String subName;

    public String getFid() {
        return fid;
    }

    public List<Module> getModuleFlow() {
        return moduleFlow;
    }

    public String getName() {
        return name;
    }

    public int[] getOnFailFlowIds() {
        return onFailFlowIds;
    }

    public String getOptionCode() {
        return optionCode;
    }

    public String getSubName() {
        return subName;
    }

    public String getSubOptionCode() {
        return subOptionCode;
    }
}
