/*
 * Holds a single customer identifier string that callers set and read back.
 */
package com.platform.ecif.common.messagequeue.message;

public class Message {

    private String cifId;

    public String getCifId() {
        return cifId;
    }

    public void setCifId(String cifId) {
        this.cifId = cifId;
    }

}
