/*
 * Deep-copies an object by serializing it to an in-memory byte array and reading it back, so every
 * object in its graph must be serializable.
 */
package com.huawei.utils;

import com.huawei.common.LogSDK;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectClone {

    public static final Object deepClone(Object oldObject) {
        // A null input returns null without creating any object streams.
        if (oldObject == null) {
            return null;
        }
        Object newObject = null;
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream;
        try {
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(oldObject);
            final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
            final ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            newObject = objectInputStream.readObject();
        } catch (IOException e) {
            LogSDK.i("ObjectClone error.");
        } catch (ClassNotFoundException e) {
            LogSDK.i("ObjectClone error.");
        }

        return newObject;
    }

}
