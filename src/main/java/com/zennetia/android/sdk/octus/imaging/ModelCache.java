/*
 * Decrypts encrypted model assets into a proteus_tmp folder and manages the files there.
 * decryptModel finds each asset ending in .jet whose name hash matches the given code, derives an
 * AES key from that code, decrypts with AES-GCM and writes the plaintext to a file named after the
 * code. isModelCached checks that this file exists, and clearCache deletes files whose names are
 * not in ALLOWED_FILE_NAMES. All three build the path as base directory, separator, proteus_tmp,
 * so they only refer to the same files when given the same base directory.
 */
package com.zennetia.android.sdk.octus.imaging;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class ModelCache {
    /**
     * File names that clearCache keeps; it deletes every other file in proteus_tmp.
     */
    public static final String[] ALLOWED_FILE_NAMES = new String[]{
            String.valueOf(1449405266),
    };

    /**
     * modelFile is a base directory, not a file; output goes to proteus_tmp/<hashCode> under it.
     * Every matching asset is decrypted into that same file, so with several matches the last one
     * written remains.
     */
    public static void decryptModel(File modelFile, AssetManager assetManager, int hashCode) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        File temp = new File(modelFile + File.separator + "proteus_tmp");
        File file = new File(temp, String.valueOf(hashCode));
        for (String est : assetManager.list("")) {
            // Assets are picked by String.hashCode of their name, so the caller passes a hash
            // rather than a name.
            if (est.endsWith(".jet") && est.hashCode() == hashCode) {
                InputStream inputStream = assetManager.open(est);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // The whole asset is read into memory in 8192-byte chunks, because doFinal below
                // takes the full ciphertext together with its GCM tag.
                byte[] chunk = new byte[8192];
                int count;
                while ((count = inputStream.read(chunk)) != -1) {
                    bytes.write(chunk, 0, count);
                }
                byte[] buffer = bytes.toByteArray();
                inputStream.close();
                String input = String.valueOf(hashCode);
                // asset layout: 12-byte IV, 16-byte salt, then the ciphertext
                final ByteBuffer byteBuffer = ByteBuffer.wrap(buffer);
                // An asset shorter than 28 bytes makes get throw BufferUnderflowException before
                // any decryption starts.
                final byte[] iv = new byte[12];
                byteBuffer.get(iv);
                final byte[] salt = new byte[16];
                byteBuffer.get(salt);
                final byte[] encrypted = new byte[byteBuffer.remaining()];
                byteBuffer.get(encrypted);
                // the password is the hash code of the asset name
                final char[] password = input.toCharArray();
                // PBKDF2 with HMAC-SHA1 and 65536 iterations yields 256 bits, which are used as
                // raw AES key bytes; the per-asset salt makes the key differ for each asset.
                final SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBKDF2withHmacSHA1");
                final PBEKeySpec spec = new PBEKeySpec(password, salt, 65536, 256);
                final SecretKey pbsicKey = keyFactory.generateSecret(spec);
                final SecretKeySpec secret = new SecretKeySpec(pbsicKey.getEncoded(), "AES");
                final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                // Uses a 128-bit tag with the 12-byte IV. If the tag check fails, doFinal throws a
                // BadPaddingException subclass and nothing is written to disk.
                final GCMParameterSpec gcmParameterSpec = new GCMParameterSpec(128, iv);
                cipher.init(Cipher.DECRYPT_MODE, secret, gcmParameterSpec);
                byte[] plaintext = cipher.doFinal(encrypted);
                // mkdir creates only the last folder, so the base directory must already exist;
                // FileOutputStream then replaces any earlier contents of the file.
                if (!temp.exists()) {
                    temp.mkdir();
                }
                if (!file.exists()) {
                    file.createNewFile();
                }
                FileOutputStream outputStream = new FileOutputStream(file);
                outputStream.write(plaintext);
                outputStream.close();
            }
        }
    }

    /**
     * Uses the same proteus_tmp path as decryptModel and does nothing when that folder is missing.
     */
    public static void clearCache(File contextCacheDir) {
        File temp = new File(contextCacheDir + File.separator + "proteus_tmp");
        if (temp.exists()) {
            for (File file : temp.listFiles()) {
                if (!Arrays.asList(ALLOWED_FILE_NAMES).contains(file.getName())) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Only checks that the file exists and does not verify its content; for example, hashCode -42
     * looks for proteus_tmp/-42.
     */
    public static boolean isModelCached(File modelFile, int hashCode) {
        File temp = new File(modelFile + File.separator + "proteus_tmp");
        File file = new File(temp, String.valueOf(hashCode));
        return file.exists();
    }


}
