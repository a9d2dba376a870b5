package com.nornera.android.core.communication.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Java serialization to and from byte arrays.
 */
public final class BinaryUtils
{
    private BinaryUtils()
    {
    }

    public static byte[] toByteArray(Object object) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        try
        {
            out.writeObject(object);
        }
        finally
        {
            out.close();
        }
        return bytes.toByteArray();
    }

    public static Object fromByteArray(byte[] data) throws IOException, ClassNotFoundException
    {
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
        try
        {
            return in.readObject();
        }
        finally
        {
            in.close();
        }
    }
}
