/*
 * Describes one step of a Flow's module_flow list as Gson reads it. A step has a module code and
 * scope typed by FlowConstants, an array of input parameter pairs, an adaptor code, a position
 * index, and integer values for back, fail and retry.
 */
package com.lantelio.vikycapi.api.model;

import com.google.gson.annotations.SerializedName;
import com.lantelio.vikycapi.FlowConstants;

public class Module {

    @SerializedName("adaptor_code") private String adapterCode;
    private int index;
    @SerializedName("in_params") private FlowConstants.ParamPair[] params;
    @SerializedName("module_code") private FlowConstants.ModuleCode moduleCode;
    /**
     * onBack, onFail and retry are primitive ints, so a missing key reads as 0, and that cannot be
     * told apart from an explicit 0.
     */
    @SerializedName("on_back") private int onBack;
    @SerializedName("on_fail") private int onFail;
    private FlowConstants.Scope scope;
    private int retry;

    public String getAdapterCode() {
        return adapterCode;
    }

    public int getIndex() {
        return index;
    }

    public FlowConstants.ModuleCode getModuleCode() {
        return moduleCode;
    }

    public int getOnBack() {
        return onBack;
    }

    public int getOnFail() {
        return onFail;
    }

    public FlowConstants.ParamPair[] getParams() {
        return params;
    }

    public int getRetry() {
        return retry;
    }

    public FlowConstants.Scope getScope() {
        return scope;
    }
}
