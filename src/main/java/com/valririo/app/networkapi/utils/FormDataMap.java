package com.valririo.app.networkapi.utils;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Map of multipart parts keyed by part name. Each value carries its own media type.
 */
public class FormDataMap extends HashMap<String, RequestBody> {

    /**
     * Adds a file upload part; the file name is carried in the part key.
     */
    public void addFile(String partName, File file) {
        // Puts the file name into the key so the part header gets a filename field. For example,
        // "avatar" plus a.png gives the key avatar"; filename="a.png.
        String pathIdentifier = partName + "\"; filename=\"" + file.getName();
        put(pathIdentifier, RequestBody.create(MediaType.parse("*/*"), file));
    }

    /**
     * Adds a text upload part
     */
    public void addString(String partName, String value) {
        put(partName, RequestBody.create(MediaType.parse("text/*"), value));
    }
}
