/*
 * Holds the session configuration that Gson parses from the sdk_config_json object of
 * InitiateSdk.Res. It carries a redo allowance, a client code, a version, an optional pre-flow,
 * the list of Flow definitions, and a tree of FlowHierarchy nodes that can nest to any depth.
 * Fields are filled only by deserialization and are read through getters.
 */
package com.lantelio.vikycapi.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClientConfig {

    /**
     * Primitive int, so a missing allowed_redo key leaves it at 0 rather than null.
     */
    @SerializedName("allowed_redo") private int allowedRedo;
    @SerializedName("client_code") private String clientCode;
    @SerializedName("pre_flow") private Flow preFlow;
    @SerializedName("flow_hierarchy") private List<FlowHierarchy> flowHierarchy;
    @SerializedName("version") private String version;
    private List<Flow> flows;


    public int getAllowedRedo() {
        return allowedRedo;
    }

    public String getClientCode() {
        return clientCode;
    }

    public List<FlowHierarchy> getFlowHierarchy() {
        return flowHierarchy;
    }

    public List<Flow> getFlows() {
        return flows;
    }

    public Flow getPreFlow() {
        return preFlow;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public String toString() {
        // The version field is left out of this text.
        return "ClientConfig{" +
                "clientCode='" + clientCode + '\'' +
                ", allowedRedo=" + allowedRedo +
                ", preFlow=" + preFlow +
                ", flowHierarchy=" + flowHierarchy +
                ", flows=" + flows +
                '}';
    }
}
