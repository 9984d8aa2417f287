/*
 * Supplies one BaseActivity under two types, as BaseActivity and as its AppCompatActivity
 * superclass, and returns the same object from both methods.
 */
package com.lantelio.base.ui;

import androidx.appcompat.app.AppCompatActivity;

import com.lantelio.base.ui.base.BaseActivity;

public class ActivityModule {
    private BaseActivity activity;

    public ActivityModule(BaseActivity activity) {
        this.activity = activity;
    }

    public BaseActivity activity() {
        return this.activity;
    }

    public AppCompatActivity appCompatActivity() {
        return this.activity;
    }
}
