/*
 * Pairs a numeric id with a path string in public mutable fields.
 */
package com.valririo.app.domain;

public class FileRef {

    public long id;
    public String path;

    public FileRef(long id, String path) {
        this.id = id;
        this.path = path;
    }
}
