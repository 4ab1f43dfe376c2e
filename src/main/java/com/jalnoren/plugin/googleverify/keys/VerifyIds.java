/*
 * Declares three constant identifier strings; as interface fields they are implicitly public,
 * static and final.
 */
package com.jalnoren.plugin.googleverify.keys;

/**
 * Description：校验id
 */
public interface VerifyIds {
    String firstToken = "7c6b6e47-a27e-4f35-908e-5b3e5f9d546e";
    String secondToken = "e837e2fa-177b-41a4-82cf-228b7de9b5de";
    String thirdToken = "85ea702c-86e9-4418-95d6-857006125438";
}
