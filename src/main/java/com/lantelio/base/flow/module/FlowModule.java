package com.lantelio.base.flow.module;

import java.util.Map;

/**
 * A step of the KYC flow. A module reports its end with a FlowModuleResult on the SdkBus.
 */
public interface FlowModule {

    class FlowModuleResult {
        private final Map<String, String> data;
        private final Status status;

        public FlowModuleResult(Map<String, String> data, Status status) {
            this.data = data;
            this.status = status;
        }

        public Map<String, String> getData() {
            return data;
        }

        public Status getStatus() {
            return status;
        }

        @Override
        public String toString() {
            return "FlowModuleResult{status=" + status + ", data=" + data + '}';
        }

        public enum Status {
            SUCCESS,
            FAILURE
        }
    }
}
