/*
 * Fragment base that carries a string parameter map, starting empty, plus restart and
 * activity-result hooks for subclasses.
 */
package com.lantelio.base.ui.base;

import android.content.Intent;


import java.util.HashMap;
import java.util.Map;

public abstract class ModuleFragment extends BaseFragment {

    private Map<String, String> inParams;

    public ModuleFragment() {
        this.inParams = new HashMap<>();
    }


    public Map<String, String> getInParams() {
        return inParams;
    }

    public abstract void restart();

    public boolean passActivityResult(int requestCode, int resultCode, Intent data) { return false; }

    /**
     * Stores the given map itself, null included, and getInParams returns that same live map.
     */
    public void setInParams(Map<String, String> inParams) {
        this.inParams = inParams;
    }
}
