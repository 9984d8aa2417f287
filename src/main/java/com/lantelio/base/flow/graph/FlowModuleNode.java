/*
 * Represents one step of a flow: the module to run with its parameters, scope and adapter code, a
 * retry budget, and links to the nodes taken next, on failure and on back. Nodes are made through
 * Builder and linked to one another afterwards through the setters, as FlowGraph.Builder does.
 * Unless onFailModule was called on the builder, a new node's fail link points to itself.
 * retriesLeft starts equal to retries; decrementRetries lowers it and resetRetries restores it.
 */
package com.lantelio.base.flow.graph;

import com.lantelio.vikycapi.FlowConstants;

import java.util.HashMap;
import java.util.Map;

public class FlowModuleNode {
    private int index;
    private FlowConstants.ModuleCode moduleCode;
    private int retries;
    private int retriesLeft;
    private FlowConstants.Scope scope;
    private FlowModuleNode nextModule;
    private FlowModuleNode onFailModule;
    private FlowModuleNode onBackModule;
    private String adapterCode;
    private Map<String, String> params;

    /**
     * Stops at 0: with retries 2, successive calls leave 1, then 0, then 0.
     */
    public void decrementRetries() {
        if (retriesLeft != 0) {
            retriesLeft--;
        }
    }


    @Override
    public String toString() {
        // Linked nodes print as indexes only. The next node's own toString is then appended, so
        // the text recurses down the chain until it reaches a node with no next link.
        return "{" + " index=" + index +
                ",code=" + moduleCode +
                ",retries=" + retries +
                ",scope=" + scope +
                ",next=" + ((nextModule != null) ? nextModule.index : "null") +
                ",onFail=" + ((onFailModule != null) ? onFailModule.index : "null") +
                ",onBack=" + ((onBackModule != null) ? onBackModule.index : "null") +
                ",adapterCode=" + adapterCode +
                ",params=" + params +
                " : " + nextModule +
                " }";
    }

    private FlowModuleNode(Builder builder) {

        this.index = builder.index;
        this.moduleCode = builder.moduleCode;
        this.retries = builder.retries;
        this.retriesLeft = builder.retriesLeft;
        this.scope = builder.scope;
        this.nextModule = builder.nextModule;
        this.onFailModule = builder.onFailModule;
        this.onBackModule = builder.onBackModule;
        this.adapterCode = builder.adapterCode;
        // Keeps the builder's own map rather than a copy, so param calls on the same builder after
        // build also change this node.
        this.params = builder.params;
    }

    public String getAdapterCode() {
        return adapterCode;
    }

    public int getIndex() {
        return index;
    }

    public FlowConstants.ModuleCode getModuleCode() {
        return moduleCode;
    }

    public FlowModuleNode getNextModule() {
        return nextModule;
    }

    public FlowModuleNode getOnBackModule() {
        return onBackModule;
    }

    public FlowModuleNode getOnFailModule() {
        return onFailModule;
    }

    public String getParam(String key) {
        // Null when the key was never set.
        return params.get(key);
    }

    public Map<String, String> getParams() {
        // Returns the live map; FlowManagerImpl passes it straight to onStartModule.
        return params;
    }

    public int getRetriesLeft() {
        return retriesLeft;
    }

    public FlowConstants.Scope getScope() {
        return scope;
    }

    public void resetRetries() {
        this.retriesLeft = this.retries;
    }

    public void setNextModule(FlowModuleNode nextModule) {
        this.nextModule = nextModule;
    }

    public void setOnBackModule(FlowModuleNode onBackModule) {
        this.onBackModule = onBackModule;
    }

    /**
     * Replaces whatever build set, including the default self link.
     */
    public void setOnFailModule(FlowModuleNode onFailModule) {
        this.onFailModule = onFailModule;
    }

    public static final class Builder {
        private int index = 0;
        private FlowConstants.ModuleCode moduleCode;
        private int retries;
        private int retriesLeft;
        private FlowConstants.Scope scope;
        private FlowModuleNode nextModule;
        private FlowModuleNode onFailModule;
        private FlowModuleNode onBackModule;
        private String adapterCode;
        private Map<String, String> params;
        /**
         * Records that onFailModule was called, so even an explicit null fail link survives build
         * instead of being replaced by the self link.
         */
        private boolean onFailModuleOverrided = false;

        public Builder(FlowConstants.ModuleCode code) {
            this.moduleCode = code;
            this.retries = 0;
            this.retriesLeft = 0;
            this.scope = FlowConstants.Scope.MODULE;
            this.nextModule = null;
            this.onFailModule = null;
            this.onBackModule = null;
            this.adapterCode = "DEFAULT";
            this.params = new HashMap<>();
        }

        public FlowModuleNode build() {
            FlowModuleNode flowModuleNode = new FlowModuleNode(this);
            if (!onFailModuleOverrided) {
                // Set after construction because the node must exist before it can refer to
                // itself.
                flowModuleNode.setOnFailModule(flowModuleNode);
            }
            return flowModuleNode;
        }

        public Builder onFailModule(FlowModuleNode onFailModule) {
            onFailModuleOverrided = true;
            this.onFailModule = onFailModule;
            return this;
        }

        public Builder retries(int retries) {
            // Negative counts are clamped to 0, and retriesLeft is set to the same value.
            if (retries < 0) {
                retries = 0;
            }
            this.retries = retries;
            this.retriesLeft = retries;
            return this;
        }

        public Builder adapterCode(String adapterCode) {
            this.adapterCode = adapterCode;
            return this;
        }

        public Builder index(int index) {
            this.index = index;
            return this;
        }

        public Builder moduleCode(FlowConstants.ModuleCode moduleCode) {
            this.moduleCode = moduleCode;
            return this;
        }

        public Builder nextModule(FlowModuleNode next) {
            this.nextModule = next;
            return this;
        }

        public Builder onBackModule(FlowModuleNode onBackModule) {
            this.onBackModule = onBackModule;
            return this;
        }

        public Builder param(String key, String value) {
            this.params.put(key, value);
            return this;
        }

        public Builder scope(FlowConstants.Scope scope) {
            this.scope = scope;
            return this;
        }
    }
}
