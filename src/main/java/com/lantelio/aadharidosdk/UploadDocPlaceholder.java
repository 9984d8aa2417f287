/*
 * Declares an empty final class with no fields or methods.
 */
package com.lantelio.aadharidosdk;

public final class UploadDocPlaceholder {

}
