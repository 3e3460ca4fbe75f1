/*
 * Holds one number string, which is set only by the constructor and never changed.
 */
package com.huawei.data;

/**
 * One phone number of a contact.
 */
public class PhoneInfo {
    private String number;

    public PhoneInfo(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}
