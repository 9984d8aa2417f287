/*
 * Holds one flow's descriptive fields and a chain of FlowModuleNode objects, plus a cursor that
 * FlowManagerImpl moves as modules succeed, fail or go back. Builder appends nodes in index order
 * from 0 and links each one to the node before it through that node's next link. It resolves fail
 * and back links by index against nodes already added. A finished graph starts with its cursor on
 * the first node, and reset and goToLastNode jump to either end.
 */
package com.lantelio.base.flow.graph;

import androidx.collection.SparseArrayCompat;

import com.lantelio.vikycapi.FlowConstants;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A linear chain of module nodes with a movable cursor. nodeBack keeps the cursor where it is when
 * the node has no back link. nodeFailed and nodeSuccess can leave it null when the followed link is
 * unset. After that, hasNext and hasPrevious throw NullPointerException.
 */
public class FlowGraph {
    private int flowId;
    private String optionCode;
    private String subOptionCode;
    private String name;
    private String subName;
    /**
     * Filled from the builder's set, so ids are unique and their order follows that set's
     * iteration; the getter hands out this same list.
     */
    private List<Integer> onFailFlowIds;
    private FlowModuleNode firstNode;
    private FlowModuleNode lastNode;
    private FlowModuleNode curNode;

    private FlowGraph(Builder builder) {
        this.flowId = builder.flowId;
        this.optionCode = builder.optionCode;
        this.subOptionCode = builder.subOptionCode;
        this.name = builder.name;
        this.subName = builder.subName;
        this.onFailFlowIds = new ArrayList<>(builder.onFailFlowIds);
        this.firstNode = builder.firstNode;
        this.lastNode = builder.lastNode;
        this.curNode = this.firstNode;
    }

    public FlowModuleNode getCurNode() {
        return curNode;
    }

    public int getFlowId() {
        return flowId;
    }

    public String getName() {
        return name;
    }

    public List<Integer> getOnFailFlowIds() {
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

    public void goToLastNode() {
        curNode = lastNode;
    }

    /**
     * False on the last node, whose next link the builder never sets.
     */
    public boolean hasNext() {
        return curNode.getNextModule() != null;
    }

    /**
     * Uses the node index rather than back links, so it is true on any node after the first even
     * when that node has no back link.
     */
    public boolean hasPrevious() {
        return curNode.getIndex() != 0;
    }

    /**
     * Returns null when there is no back link, which FlowManagerImpl turns into
     * InvalidFlowException.
     */
    public FlowModuleNode nodeBack() {
        FlowModuleNode backNode = curNode.getOnBackModule();
        if (backNode != null) {
            curNode = backNode;
        }
        return backNode;
    }

    public FlowModuleNode nodeFailed() {
        curNode = curNode.getOnFailModule();
        return curNode;
    }

    public FlowModuleNode nodeSuccess() {
        curNode = curNode.getNextModule();
        return curNode;
    }

    public void reset() {
        curNode = firstNode;
    }

    @Override
    public String toString() {
        // firstNode's toString walks the whole next chain, so the full flow is printed; lastNode
        // is left out.
        return "FlowGraph{" +
                "flowId=" + flowId +
                ", optionCode='" + optionCode + '\'' +
                ", subOptionCode='" + subOptionCode + '\'' +
                ", name='" + name + '\'' +
                ", subName='" + subName + '\'' +
                ", onFailFlowIds=" + onFailFlowIds +
                ", firstNode=" + firstNode +
                ", curNode=" + curNode +
                '}';
    }

    public static class Builder {
        private int flowId;
        private String optionCode;
        private String subOptionCode;
        private String name;
        private String subName;
        private Set<Integer> onFailFlowIds;
        /**
         * Lets fail and back links refer to already added nodes by index.
         */
        private SparseArrayCompat<FlowModuleNode> indexFlowModuleNodeMap;
        private FlowModuleNode firstNode;
        private FlowModuleNode lastNode;
        /**
         * In the builder this is the last node added, whose next link the following addModule call
         * sets.
         */
        private FlowModuleNode curNode;
        /**
         * -1 means no module added yet; each addModule raises it before use, so the first node
         * gets index 0.
         */
        private int curIndex = -1;

        public Builder(int flowId, String optionCode, String subOptionCode, String name, String subName) {
            this.flowId = flowId;
            this.optionCode = optionCode;
            this.subOptionCode = subOptionCode;
            this.name = name;
            this.subName = subName;
            this.onFailFlowIds = new HashSet<>();
            this.indexFlowModuleNodeMap = new SparseArrayCompat<>();
        }

        public Builder addModule(FlowConstants.ModuleCode module, int retries, FlowConstants.Scope scope, int onFailIndex, int onBackIndex, String adapterCode, FlowConstants.ParamPair... params) {
            // A fail link may point only at this node or an earlier one. Example: on the third
            // call curIndex becomes 2, so onFailIndex 3 returns null, 2 links the node to itself
            // and 1 links it to the second node. The increment stays even when null is returned.
            if (onFailIndex > ++curIndex) {
                return null;
            }
            FlowModuleNode.Builder moduleNodeBuilder = new FlowModuleNode.Builder(module).index(curIndex).retries(retries).scope(scope).adapterCode(adapterCode);
            for (FlowConstants.ParamPair param : params) {
                moduleNodeBuilder.param(param.key, param.value);
            }
            FlowModuleNode moduleNode = moduleNodeBuilder.build();
            // Stored before the lookups so that an onFailIndex equal to the new index resolves to
            // this node. SparseArrayCompat returns null for an index never added, such as a
            // negative one, which leaves the fail link null.
            indexFlowModuleNodeMap.put(curIndex, moduleNode);

            // if onFail module of a node_n is node_(n-1), then the node_(n-1) should have been initialized first.
            moduleNode.setOnFailModule(indexFlowModuleNodeMap.get(onFailIndex));
            // -1 leaves the back link unset; any other index is looked up like the fail index,
            // with no range check.
            if (onBackIndex != -1) {
                moduleNode.setOnBackModule(indexFlowModuleNodeMap.get(onBackIndex));
            }
            if (curIndex == 0) {
                firstNode = moduleNode;
            } else {
                curNode.setNextModule(moduleNode);
            }

            curNode = moduleNode;
            // Tracked for goToLastNode.
            lastNode = moduleNode;
            return this;
        }


        public FlowGraph build() {
            // A graph needs at least one node; with none, null is returned.
            if (curIndex == -1) {
                return null;
            }
            return new FlowGraph(this);
        }

        public Builder onFailFlowId(int... onFailFlowId) {
            for (int id : onFailFlowId) {
                this.onFailFlowIds.add(id);
            }
            return this;
        }

        public Builder addModule(FlowConstants.ModuleCode module, int retries, int onFailIndex, int onBackIndex, FlowConstants.ParamPair... params) {
            // Fills in scope MODULE and adapter code DEFAULT.
            return addModule(module, retries, FlowConstants.Scope.MODULE, onFailIndex, onBackIndex, "DEFAULT", params);
        }

        public Builder addModule(FlowConstants.ModuleCode module, int retries, FlowConstants.ParamPair... params) {
            // curIndex + 1 is the index the new node will get, so its fail link is itself and it
            // has no back link. Example: after two modules curIndex is 1, so 2 is passed and node
            // 2 fails to node 2.
            return addModule(module, retries, FlowConstants.Scope.MODULE, curIndex + 1, -1, "DEFAULT", params);
        }
    }
}
