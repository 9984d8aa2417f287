/*
 * Holder type with one ImageView field, filled by SurveyItem$SurveyVH_ViewBinding; its constructor
 * passes two nulls to BaseViewHolder.
 */
package com.valririo.app.survey.adapter;

import android.widget.ImageView;

import com.valririo.app.util.recyclerview.BaseViewHolder;

class SurveyItem$SurveyVH extends BaseViewHolder {
    ImageView ivSurveyImg;

    protected SurveyItem$SurveyVH() {
        super(null, null);
    }
}
