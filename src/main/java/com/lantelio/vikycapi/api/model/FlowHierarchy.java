/*
 * Models one node of a tree that Gson builds from nested flow_hierarchy arrays. Each node carries
 * an Integer fid, a code, a name, a description and its own child list, and ClientConfig holds the
 * top-level list.
 */
package com.lantelio.vikycapi.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FlowHierarchy {
    private Integer fid;
    private String description;
    private String name;
    private String code;
    /**
     * Null for a node whose JSON lacks the key, so a recursive walk must treat null like an empty
     * list.
     */
    @SerializedName("flow_hierarchy") private List<FlowHierarchy> flowHierarchy;

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public Integer getFid() {
        return fid;
    }

    public List<FlowHierarchy> getFlowHierarchy() {
        return flowHierarchy;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Prints the children through List.toString, which calls this method again for each child
        // node, so the text covers the whole subtree.
        return "FlowHierarchy{" +
                "code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", flowHierarchy=" + flowHierarchy +
                ", fid=" + fid +
                '}';
    }
}
