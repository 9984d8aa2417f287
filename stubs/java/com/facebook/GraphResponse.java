// Stand-in for the Facebook SDK (not served by the registry):
package com.facebook;

public class GraphResponse {
}
