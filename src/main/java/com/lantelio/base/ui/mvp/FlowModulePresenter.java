package com.lantelio.base.ui.mvp;

import java.util.Map;

/**
 * The presenter of a flow module: started with the module's in-params, sent back by the user.
 */
public interface FlowModulePresenter {

    void onModuleStart(Map<String, String> moduleMetadata);

    void onModuleBack();
}
