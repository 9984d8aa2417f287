package com.lantelio.base.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifies the SDK version name string.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface VersionName {
}
