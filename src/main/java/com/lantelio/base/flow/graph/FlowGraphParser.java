/*
 * Converts a server Flow into a FlowGraph. Its id, option codes, names and fail targets go into a
 * FlowGraph.Builder, each module is added in list order, and build() returns the graph.
 */
package com.lantelio.base.flow.graph;

import com.lantelio.base.flow.ModuleNotAvailableException;
import com.lantelio.vikycapi.FlowConstants;
import com.lantelio.vikycapi.api.model.Flow;
import com.lantelio.vikycapi.api.model.Module;

import java.util.Set;

/**
 * Turns a flow of the client config into a FlowGraph, module by module in the order given.
 */
public class FlowGraphParser {

    /**
     * Passes a null module set, so the availability check is skipped and the wrap is not expected
     * to fire.
     */
    public static FlowGraph parse(Flow flow) {
        try {
            return parse(flow, null);
        } catch (ModuleNotAvailableException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * With deviceModules set, a module the device can't provide makes the whole flow unavailable.
     */
    public static FlowGraph parse(Flow flow, Set<FlowConstants.ModuleCode> deviceModules) throws ModuleNotAvailableException {
        // fid must be a decimal integer string, or parseInt throws NumberFormatException, which
        // neither overload catches.
        FlowGraph.Builder builder = new FlowGraph.Builder(Integer.parseInt(flow.getFid()), flow.getOptionCode(),
                flow.getSubOptionCode(), flow.getName(), flow.getSubName());
        if (flow.getOnFailFlowIds() != null) {
            builder.onFailFlowId(flow.getOnFailFlowIds());
        }
        for (Module module : flow.getModuleFlow()) {
            // Checked before the module is added, so one missing module ends the parse with no
            // graph.
            if (deviceModules != null && !deviceModules.contains(module.getModuleCode())) {
                throw new ModuleNotAvailableException("Module " + module.getModuleCode() + " of flow " + flow.getFid() + " is not available.");
            }
            // An absent scope, adapter code or params falls back to Scope.MODULE, "DEFAULT" or an
            // empty array.
            builder.addModule(module.getModuleCode(), module.getRetry(),
                    module.getScope() != null ? module.getScope() : FlowConstants.Scope.MODULE,
                    module.getOnFail(), module.getOnBack(),
                    module.getAdapterCode() != null ? module.getAdapterCode() : "DEFAULT",
                    module.getParams() != null ? module.getParams() : new FlowConstants.ParamPair[0]);
        }
        return builder.build();
    }
}
