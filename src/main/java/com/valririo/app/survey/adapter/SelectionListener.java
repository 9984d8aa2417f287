/*
 * Callback that receives a position and the list of selected names when a selection changes.
 */
package com.valririo.app.survey.adapter;

import java.util.List;

public interface SelectionListener {

    void onSelectionChanged(int pos, List<String> selectedNames);
}
