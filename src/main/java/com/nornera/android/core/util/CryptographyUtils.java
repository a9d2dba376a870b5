package com.nornera.android.core.util;

import android.content.Context;
import android.util.Base64;

import com.nornera.android.core.AppContext;
import com.nornera.android.core.data.local.SharedPreferencesManager;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM encryption of stored text. The key is made once per install and kept in the app's
 * private preferences, so values stay readable across restarts.
 */
public final class CryptographyUtils
{
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;
    private static SecretKey key;

    private CryptographyUtils()
    {
    }

    public static String encrypt(String plainText) throws GeneralSecurityException
    {
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, getKey(), new GCMParameterSpec(TAG_BITS, iv));
        byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[IV_LENGTH + encrypted.length];
        System.arraycopy(iv, 0, out, 0, IV_LENGTH);
        System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String encryptedText) throws GeneralSecurityException
    {
        byte[] data;
        try
        {
            data = Base64.decode(encryptedText, Base64.NO_WRAP);
        }
        catch (IllegalArgumentException e)
        {
            throw new GeneralSecurityException("Not an encrypted value", e);
        }
        if (data.length <= IV_LENGTH)
        {
            throw new GeneralSecurityException("Not an encrypted value");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, getKey(), new GCMParameterSpec(TAG_BITS, data, 0, IV_LENGTH));
        return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), StandardCharsets.UTF_8);
    }

    private static synchronized SecretKey getKey() throws GeneralSecurityException
    {
        if (key == null)
        {
            Context context = AppContext.get();
            if (context == null)
            {
                throw new GeneralSecurityException("No context to read the key from");
            }
            SharedPreferencesManager.Entry entry = SharedPreferencesManager.getInstance(context).getEntry("com.nornera.android.core.util.CryptographyUtils");
            String stored = entry.getString("key", null);
            if (stored == null)
            {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(256);
                key = generator.generateKey();
                entry.put("key", Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP)).commit();
            }
            else
            {
                key = new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
            }
        }
        return key;
    }
}
