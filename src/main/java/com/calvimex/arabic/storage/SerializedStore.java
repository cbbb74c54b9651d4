/*
 * A process-wide key/value store that writes each value, using Java serialization, to its own file
 * under filesDir/serialized. The file name comes from the key through FileNameEncoder. The
 * constructor prepares the directory once, and each getInstance call then only replaces the stored
 * Context. put and get are synchronized on the single instance, so they never interleave, and
 * their failures are printed rather than thrown.
 */
package com.calvimex.arabic.storage;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SerializedStore {


    private static SerializedStore instance;

    private Context context;

    public synchronized static SerializedStore getInstance(Context context) {
        if (instance == null) {
            instance = new SerializedStore(context);
        }
        // Every call overwrites the context, so later file paths use the context of the most
        // recent caller.
        instance.context = context;
        return instance;
    }

    private SerializedStore(Context context) {
        // If the directory is missing it is created. If the path holds a writable plain file, that
        // file is deleted and a directory is made in its place.
        File file = new File(context.getFilesDir().getAbsolutePath() + "/serialized");
        if (!file.exists()) {
            file.mkdirs();
        } else if (!file.isDirectory() && file.canWrite()) {
            file.delete();
            file.mkdirs();
        }
    }

    public synchronized void put(String key, Object data) {
        String fileName = new FileNameEncoder().encode(key);
        // An existing file for the same key is overwritten. A value that is not Serializable makes
        // writeObject throw an IOException, which is printed here.
        try (FileOutputStream stream = new FileOutputStream(context.getFilesDir() + "/serialized/" + fileName)) {
            ObjectOutputStream oos = new ObjectOutputStream(stream);
            oos.writeObject(data);
            oos.close();
        } catch (IOException i) {
            i.printStackTrace();
        }
    }

    public synchronized Object get(String key) {
        Object data = null;
        if (context != null) {
            String fileName = new FileNameEncoder().encode(key);
            File file = new File(context.getFilesDir() + "/serialized/" + fileName);
            // A missing key returns null; a stored null also reads back as null, so the two cases
            // look the same to the caller.
            if (file != null && file.exists()) {
                try (FileInputStream stream = new FileInputStream(file.getAbsolutePath())) {
                    ObjectInputStream ois = new ObjectInputStream(stream);
                    Object read = ois.readObject();
                    ois.close();
                    data = read;
                } catch (IOException i) {
                    i.printStackTrace();
                } catch (ClassNotFoundException c) {
                    System.out.println("Class not found");
                    c.printStackTrace();
                }
            }
        }
        return data;
    }
}
