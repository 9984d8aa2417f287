package com.lantelio.base.ui.base;

import com.lantelio.vikycapi.FlowConstants;

import java.util.Map;

/**
 * Maps the module codes a part provides to its fragments. A null fragment means the part does not
 * provide that module.
 */
public abstract class ModuleFactory<FragmentCode> {

    public abstract ModuleFragment getModuleFragment(FlowConstants.ModuleCode moduleCode);

    public abstract ModuleFragment getModuleFragment(FragmentCode fragmentCode);

    /**
     * The fragment for a module of the flow, given the module's in-params.
     */
    public ModuleFragment getModuleFragment(FlowConstants.ModuleCode moduleCode, Map<String, String> inParams) {
        ModuleFragment moduleFragment = getModuleFragment(moduleCode);
        if (moduleFragment != null) {
            moduleFragment.setInParams(inParams);
        }
        return moduleFragment;
    }
}
