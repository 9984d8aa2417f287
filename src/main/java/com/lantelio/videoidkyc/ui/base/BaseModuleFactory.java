/*
 * Picks the screen fragment for a flow step by asking a chain of ModuleFactory instances,
 * assembled through the nested Builder, with the factory added most recently asked first.
 */
package com.lantelio.videoidkyc.ui.base;

import com.lantelio.base.ui.base.ModuleFactory;
import com.lantelio.base.ui.base.ModuleFragment;
import com.lantelio.vikycapi.FlowConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseModuleFactory {
    private List<ModuleFactory> moduleFactoryList;

    /**
     * Walks the list backwards, so a factory added later overrides earlier ones for the same code.
     * The first non-null answer wins; null means no factory, or an empty list, supplied a
     * fragment.
     */
    public ModuleFragment getModuleFragment(FlowConstants.ModuleCode moduleCode,Map<String,String > kycStepMap) {
        for (int i = moduleFactoryList.size() - 1; i >= 0; i--) {
            ModuleFragment moduleFragment = moduleFactoryList.get(i).getModuleFragment(moduleCode,kycStepMap);
            if (moduleFragment != null) {
                return moduleFragment;
            }
        }
        return null;
    }

    private BaseModuleFactory(BaseModuleFactory.Builder builder) {
        moduleFactoryList = builder.moduleFactoryList;
    }

    public final static class Builder {
        private List<ModuleFactory> moduleFactoryList = new ArrayList<>();

        public Builder addModuleFactory(ModuleFactory moduleFactory) {
            moduleFactoryList.add(moduleFactory);
            return this;
        }

        public BaseModuleFactory build() {
            return new BaseModuleFactory(this);
        }
    }
}
