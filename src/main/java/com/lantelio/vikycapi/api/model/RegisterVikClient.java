package com.lantelio.vikycapi.api.model;

/**
 * Body of registerVIKClient (the SDK never calls it).
 */
public class RegisterVikClient {

    public static class Req {
    }
}
