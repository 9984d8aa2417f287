/*
 * Converts a server ClientConfig into local form. It copies the client code, allowed redo count
 * and flow hierarchy, parses the optional pre-flow into a FlowGraph, and parses each flow into a
 * FlowGraph keyed by its integer fid. The two constructors differ only in whether flows are parsed
 * against the device's module set, which can throw ModuleNotAvailableException. Getters return the
 * stored objects themselves.
 */
package com.lantelio.base.flow;

import androidx.collection.SparseArrayCompat;

import com.lantelio.base.flow.graph.FlowGraph;
import com.lantelio.base.flow.graph.FlowGraphParser;
import com.lantelio.vikycapi.FlowConstants;
import com.lantelio.vikycapi.api.model.ClientConfig;
import com.lantelio.vikycapi.api.model.Flow;
import com.lantelio.vikycapi.api.model.FlowHierarchy;

import java.util.List;
import java.util.Set;

public class LocalClientConfig {

    private String clientCode;

    private int allowedRedo;

    private FlowGraph preFlow;

    private List<FlowHierarchy> flowHierarchy;

    private SparseArrayCompat<FlowGraph> idFlowMap;

    @Deprecated
    public LocalClientConfig(ClientConfig clientConfig) {
        clientCode = clientConfig.getClientCode();
        allowedRedo = clientConfig.getAllowedRedo();
        // Without a pre-flow the field stays null, so getPreFlow() callers must handle null.
        if (clientConfig.getPreFlow() != null) {
            preFlow = FlowGraphParser.parse(clientConfig.getPreFlow());
        }
        flowHierarchy = clientConfig.getFlowHierarchy();
        idFlowMap = new SparseArrayCompat<>();
        // A null flow list throws NullPointerException here.
        for (Flow flow : clientConfig.getFlows()) {
            // fid must parse as a decimal int, or NumberFormatException escapes. append falls back
            // to put for keys not above the last one, so a repeated fid keeps only the later
            // graph.
            idFlowMap.append(Integer.parseInt(flow.getFid()), FlowGraphParser.parse(flow));
        }
    }


    public LocalClientConfig(ClientConfig clientConfig, Set<FlowConstants.ModuleCode> deviceModules) throws ModuleNotAvailableException {
        clientCode = clientConfig.getClientCode();
        allowedRedo = clientConfig.getAllowedRedo();
        // The pre-flow is parsed without deviceModules, so only flows are checked against the
        // module set.
        if (clientConfig.getPreFlow() != null) {
            preFlow = FlowGraphParser.parse(clientConfig.getPreFlow());
        }
        flowHierarchy = clientConfig.getFlowHierarchy();
        idFlowMap = new SparseArrayCompat<>();
        for (Flow flow : clientConfig.getFlows()) {
            // The first flow that needs a module absent from deviceModules aborts construction
            // through the declared exception.
            idFlowMap.append(Integer.parseInt(flow.getFid()), FlowGraphParser.parse(flow, deviceModules));
        }
    }

    public int getAllowedRedo() {
        return allowedRedo;
    }

    public String getClientCode() {
        return clientCode;
    }

    public List<FlowHierarchy> getFlowHierarchy() {
        return flowHierarchy;
    }

    public SparseArrayCompat<FlowGraph> getIdFlowMap() {
        return idFlowMap;
    }

    public FlowGraph getPreFlow() {
        return preFlow;
    }

}
