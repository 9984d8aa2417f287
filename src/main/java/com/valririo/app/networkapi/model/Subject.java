package com.valririo.app.networkapi.model;

/**
 * An entry of KitDetail's subjects list.
 */
public class Subject {
}
