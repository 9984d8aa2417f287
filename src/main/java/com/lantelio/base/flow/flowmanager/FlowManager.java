/*
 * Declares the driver of a KYC flow. start begins it. Module results and back presses arrive
 * through onFlowResult and onFlowModuleBack, either of which may throw InvalidFlowException.
 * getCurModule exposes the current node.
 */
package com.lantelio.base.flow.flowmanager;

import com.lantelio.base.flow.InvalidFlowException;
import com.lantelio.base.flow.graph.FlowModuleNode;
import com.lantelio.base.flow.module.FlowModule;
import com.lantelio.vikycapi.FlowConstants.ModuleCode;

import java.util.Map;

/**
 * Moves through the pre-flow, the bridging module and the selected flow.
 */
public interface FlowManager {

    void start();

    void loadBridgingModule();

    void onFlowModuleBack() throws InvalidFlowException;

    void onFlowResult(FlowModule.FlowModuleResult flowModuleResult) throws InvalidFlowException;

    FlowModuleNode getCurModule();

    /**
     * Implemented by the host, which receives module start, pop and completion reports and
     * supplies the bridge module code and selected flow id.
     */
    interface FlowManagerCallback {

        void onFlowSuccessfullyCompleted();

        void onStartModule(ModuleCode moduleCode, Map<String, String> metadata);

        void onPoppedFromFront(ModuleCode moduleCode);

        ModuleCode getBridgeModuleCode();

        Integer getSelectedFlowId();
    }
}
