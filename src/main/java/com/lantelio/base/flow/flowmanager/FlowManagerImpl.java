/*
 * Tells the callback which module to start as the user moves through module flows. start opens the
 * configured pre-flow if it has a current node, and otherwise the bridging module. A success from
 * the bridging module picks a flow graph by the id the callback supplies. Later results and back
 * presses then move that graph's cursor. The shared field curFlowGraph is null before start and
 * while the bridging module is in front, and back and success handling branch on that first.
 * Example with a two-node pre-flow: success on node 0 starts node 1, success on node 1 loads the
 * bridging module, and back from there reopens node 1.
 */
package com.lantelio.base.flow.flowmanager;

import android.util.Log;

import com.lantelio.base.flow.InvalidFlowException;
import com.lantelio.base.flow.LocalClientConfig;
import com.lantelio.base.flow.graph.FlowGraph;
import com.lantelio.base.flow.graph.FlowModuleNode;
import com.lantelio.base.flow.module.FlowModule;
import com.lantelio.base.util.Util;

import java.util.HashMap;

public class FlowManagerImpl implements FlowManager {
    /**
     * A graph whose flow id equals this is handled as the pre-flow: finishing it loads the
     * bridging module, and backing out of its first node reports that module as popped from the
     * front rather than returning to the bridging module.
     */
    private static final int PRE_FLOW_ID = -1;
    private final String TAG = Util.getLogTag(this);
    private LocalClientConfig localClientConfig;
    private FlowGraph curFlowGraph;
    private FlowManagerCallback flowManagerCallback;

    public FlowManagerImpl(LocalClientConfig localClientConfig, FlowManagerCallback flowManagerCallback) {
        this.localClientConfig = localClientConfig;
        this.flowManagerCallback = flowManagerCallback;
    }

    /**
     * Adopts the config's pre-flow and starts the node its cursor is on, without resetting it.
     * Returns false when there is no pre-flow or it has no current node; curFlowGraph may then
     * still hold that graph, which start clears through loadBridgingModule.
     */
    private boolean startPreFlow() {
        curFlowGraph = localClientConfig.getPreFlow();
        if (curFlowGraph != null &&
                curFlowGraph.getCurNode() != null) {
            flowManagerCallback.onStartModule(curFlowGraph.getCurNode().getModuleCode(), curFlowGraph.getCurNode().getParams());
            return true;
        }
        return false;
    }

    @Override
    public synchronized void loadBridgingModule() {
        // Clearing the graph is what marks bridging mode for the next result or back press.
        curFlowGraph = null;
        flowManagerCallback.onStartModule(flowManagerCallback.getBridgeModuleCode(), new HashMap<>());
    }

    @Override
    public synchronized void onFlowModuleBack() throws InvalidFlowException {
        // Back from the bridging module reopens the pre-flow at its last node, so the user lands
        // where that flow ended.
        if (curFlowGraph == null) {
            if (localClientConfig.getPreFlow() != null &&
                    localClientConfig.getPreFlow().getCurNode() != null) {
                curFlowGraph = localClientConfig.getPreFlow();
                curFlowGraph.goToLastNode();
                flowManagerCallback.onStartModule(curFlowGraph.getCurNode().getModuleCode(), curFlowGraph.getCurNode().getParams());
            } else {
                Log.w(TAG, "onFlowModuleBack: No pre flow found.");
                flowManagerCallback.onPoppedFromFront(flowManagerCallback.getBridgeModuleCode());
            }
        } else if (curFlowGraph.hasPrevious()) {
            FlowModuleNode backNode = curFlowGraph.nodeBack();
            if (backNode != null) {
                flowManagerCallback.onStartModule(backNode.getModuleCode(), backNode.getParams());
            } else {
                Log.e(TAG, "onFlowModuleBack: No back node found for the cur node of flow " + curFlowGraph.getFlowId() + ".");
                throw new InvalidFlowException("No back node found for the cur node of flow " + curFlowGraph.getFlowId() + ".");
            }
        } else if (curFlowGraph.getFlowId() == PRE_FLOW_ID) {
            flowManagerCallback.onPoppedFromFront(curFlowGraph.getCurNode().getModuleCode());
        } else {
            loadBridgingModule();
        }
    }

    @Override
    public synchronized void onFlowResult(FlowModule.FlowModuleResult flowModuleResult) throws InvalidFlowException {
        if (flowModuleResult.getStatus() == FlowModule.FlowModuleResult.Status.SUCCESS) {
            if (curFlowGraph == null) {
                // The bridging module succeeded. The callback's selected id picks the graph from
                // the config map, and reset puts its cursor on the first node so a flow that ran
                // before starts over.
                Integer selectedFlowId = flowManagerCallback.getSelectedFlowId();
                if (selectedFlowId == null) {
                    Log.e(TAG, "onFlowResult: Selected flow id is null on bridging module's result.");
                    throw new InvalidFlowException("Selected flow id is null on bridging module's result.");
                }
                curFlowGraph = localClientConfig.getIdFlowMap().get(selectedFlowId);
                if (curFlowGraph == null) {
                    Log.e(TAG, "onFlowResult: Flow graph with id " + selectedFlowId + " does not exist.");
                    throw new InvalidFlowException("Flow graph with id " + selectedFlowId + " does not exist.");
                }

                curFlowGraph.reset();
                Log.i(TAG, "onFlowResult: Cur flow graph's first node = " + curFlowGraph.getCurNode());
                flowManagerCallback.onStartModule(curFlowGraph.getCurNode().getModuleCode(), curFlowGraph.getCurNode().getParams());
            } else if (curFlowGraph.hasNext()) {
                FlowModuleNode flowModuleNode = curFlowGraph.nodeSuccess();
                flowManagerCallback.onStartModule(flowModuleNode.getModuleCode(), flowModuleNode.getParams());
            } else if (curFlowGraph.getFlowId() == PRE_FLOW_ID) {
                loadBridgingModule();
            } else {
                flowManagerCallback.onFlowSuccessfullyCompleted();
            }
        } else {
            // Any non-success status follows the current node's fail link. Graphs built with the
            // short addModule link each node to itself, so the same module is started again.
            FlowModuleNode flowModuleNode = curFlowGraph.nodeFailed();
            flowManagerCallback.onStartModule(flowModuleNode.getModuleCode(), flowModuleNode.getParams());
        }
    }

    @Override
    public synchronized void start() {
        curFlowGraph = null;
        if (!startPreFlow()) {
            loadBridgingModule();
        }
    }

    @Override
    public synchronized FlowModuleNode getCurModule() {
        return curFlowGraph != null ? curFlowGraph.getCurNode() : null;
    }
}
