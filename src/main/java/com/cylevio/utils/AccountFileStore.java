/*
 * Persists small lists (login records, bookmark and home entries, invoke accounts and added words)
 * as JSON text files in one folder under the path from CommonUtils.getStoragePath. Every load and
 * save first calls getFile, which creates the folder through getDataDir and creates the file if it
 * is absent, so a file that was never written reads as empty and its loader returns null rather
 * than an empty list. Saves serialize the whole list with Gson and overwrite the file; all savers
 * except saveAddWords pass the JSON through ZipUtils.encodeZip, and the matching loaders apply
 * ZipUtils.decodeUnzip before parsing. saveLogin and removeLogin are read-modify-write: they load
 * the current list, edit it in memory, then rewrite the file.
 */
package com.cylevio.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cylevio.I8Sdk;
import com.cylevio.bean.I8LoginRes;
import com.cylevio.bean.I8LoginResHome;
import com.cylevio.bean.InvokeAccount;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AccountFileStore {
    /**
     * Subfolder under the storage path that holds every file named below; getDataDir creates it on
     * demand.
     */
    private static final String folderName = "dayouGame";
    private static final String accountFileName = "wan.dy";
    private static final String bookmarkFileName = "bookmark.dy";
    /**
     * Only the default name used by saveHomes and loadHomes; saveHomeList and loadHomeList accept
     * any file name in the same folder.
     */
    private static final String homeFileName = "wanHome.dy";
    private static final String invokeFileName = "wanInvoke.dy";
    private static final String urlFileName = "wanUrl.dy";
    private static final String addWordFileName = "wanAddWord.dy";

    /**
     * Resolves fileName inside the data folder and creates an empty file if it is missing, so
     * readers can open it without a missing-file error. Any exception, such as createNewFile
     * failing because the folder could not be made, is logged and turns into null. Readers then
     * pass that null to FileReader, which throws inside their try block and leaves their data
     * empty.
     */
    public static File getFile(Context context, String fileName) {
        File file = null;
        try {
            String dir = getDataDir(context, folderName);
            file = new File(dir + "/" + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            I8Sdk.logDebug("getAccountFile Exception:" + e.getMessage());
            file = null;
        }
        return file;
    }

    public static List<I8LoginRes> loadLogins(Context context) {
        File file = getFile(context, accountFileName);
        BufferedReader read = null;
        String data = "";
        int line = 1;
        try {
            read = new BufferedReader(new FileReader(file));
            String s;
            // Lines are joined without separators, so any line breaks in the file are dropped
            // before decoding.
            while ((s = read.readLine()) != null) {
                data += s;
                line++;
            }
            read.close();
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            if (read != null) {
                try {
                    read.close();
                } catch (Exception e) {
                }
            }
        }

        List<I8LoginRes> list = null;
        // Empty content (a new file or a failed read) yields null, not an empty list; saveLogin
        // relies on this null to start a fresh list.
        if (data.equals("")) {
        } else {
            list = new ArrayList<>();
            Type collectionType = new TypeToken<List<I8LoginRes>>() {
            }.getType();
            // The TypeToken gives Gson the element type I8LoginRes, which generic erasure would
            // otherwise hide from it.
            list = new Gson().fromJson(ZipUtils.decodeUnzip(data), collectionType);
        }
        return list;
    }

    /**
     * Adds or replaces one login record. Stored entries with the new record's type and key are
     * removed first, where the key is the mobile for type 0 and the username for type 1; the new
     * record is then appended at the end. Example: stored [A(type 0, mobile 111), B(type 1, user
     * x)] plus A'(type 0, mobile 111) becomes [B, A'], so the most recently saved login is last. A
     * record of any other type removes nothing and is simply appended.
     */
    public static void saveLogin(Context context, I8LoginRes loginBean) {
        List<I8LoginRes> list = loadLogins(context);
        File file = getFile(context, accountFileName);
        // A null file also made loadLogins return null, so returning here skips the write that
        // could not succeed anyway.
        if (file == null) {
            return;
        }
        if (list == null) {
            list = new ArrayList<>();
            list.add(loginBean);
        } else {
            Iterator<I8LoginRes> it = list.iterator();
            while (it.hasNext()) {
                I8LoginRes entity = it.next();
                if (entity.getType() == 0) {
                    if (TextUtils.equals(entity.getMobile(), loginBean.getMobile()) && entity.getType() == loginBean.getType()) {
                        it.remove();
                    }
                } else if (entity.getType() == 1) {
                    if (TextUtils.equals(entity.getUsername(), loginBean.getUsername()) && entity.getType() == loginBean.getType()) {
                        it.remove();
                    }
                }
            }
            list.add(loginBean);
        }

        // The writer is opened with append set to false, so the file is replaced and holds exactly
        // one encoded JSON array. The finally block closes the writer even if write throws.
        try {
            Gson gson = new Gson();
            String json = gson.toJson(list);
            FileWriter fileWriter = new FileWriter(file.getAbsolutePath(), false);
            try {
                fileWriter.write(ZipUtils.encodeZip(json));
            } finally {
                fileWriter.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rewrites the login file without the entries whose type equals type and whose key equals
     * nameStr, where the key is the mobile for type 0 and the username for type 1. Example:
     * removeLogin(ctx, "x", 1) on [A(type 0, mobile x), B(type 1, user x)] keeps only A, because
     * A's type differs even though its mobile is "x". Nothing is written when the file is empty
     * (null list) or getFile failed.
     */
    public static void removeLogin(Context context, String nameStr, int type) {
        List<I8LoginRes> list = loadLogins(context);
        File file = getFile(context, accountFileName);

        if (list != null && file != null) {
            List<I8LoginRes> newlist = new ArrayList<>();
            for (I8LoginRes entity : list) {
                if (entity.getType() != type) {
                    newlist.add(entity);
                    continue;
                }
                if (entity.getType() == 0) {
                    if (!entity.getMobile().equals(nameStr)) {
                        newlist.add(entity);
                    }
                } else if (entity.getType() == 1) {
                    if (!entity.getUsername().equals(nameStr)) {
                        newlist.add(entity);
                    }
                }
            }

            try {
                Gson gson = new Gson();
                String json = gson.toJson(newlist);
                FileWriter fileWriter = new FileWriter(file.getAbsolutePath(), false);
                try {
                    fileWriter.write(ZipUtils.encodeZip(json));
                } finally {
                    fileWriter.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Overwrites the bookmark file with the encoded JSON of the raw list. loadBookmarks parses it
     * back as List<I8LoginResHome>, so Gson keeps only the fields that match that class on the way
     * back.
     */
    public static void saveBookmarks(Context context, List bookmarks) {
        File file = getFile(context, bookmarkFileName);
        if (file == null) {
            return;
        }
        try {
            Gson gson = new Gson();
            String json = gson.toJson(bookmarks);
            FileWriter fileWriter = new FileWriter(file.getAbsolutePath(), false);
            try {
                fileWriter.write(ZipUtils.encodeZip(json));
            } finally {
                fileWriter.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the content of the named file in the data folder; loadHomeList with the same name
     * reads it back.
     */
    public static void saveHomeList(Context context, List<I8LoginResHome> homes, String fileName) {
        File file = getFile(context, fileName);
        if (file == null) {
            return;
        }
        try {
            Gson gson = new Gson();
            String json = gson.toJson(homes);
            FileWriter fileWriter = new FileWriter(file.getAbsolutePath(), false);
            try {
                fileWriter.write(ZipUtils.encodeZip(json));
            } finally {
                fileWriter.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static List<I8LoginResHome> loadBookmarks(Context context) {
        File file = getFile(context, bookmarkFileName);
        return readHomeFile(file);
    }

    public static List<I8LoginResHome> loadHomeList(Context context, String fileName) {
        File file = getFile(context, fileName);
        return readHomeFile(file);
    }

    /**
     * Shared reader for bookmark and home files. It uses the same join, decode and parse steps as
     * loadLogins and returns null when the file is empty or could not be read.
     */
    private static List<I8LoginResHome> readHomeFile(File file) {
        BufferedReader read = null;
        String data = "";
        int line = 1;
        try {
            read = new BufferedReader(new FileReader(file));
            String s;
            while ((s = read.readLine()) != null) {
                data += s;
                line++;
            }
            read.close();
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            if (read != null) {
                try {
                    read.close();
                } catch (Exception e) {
                }
            }
        }

        List<I8LoginResHome> list = null;
        if (data.equals("")) {
        } else {
            list = new ArrayList<>();
            Type collectionType = new TypeToken<List<I8LoginResHome>>() {
            }.getType();
            list = new Gson().fromJson(ZipUtils.decodeUnzip(data), collectionType);
        }
        return list;
    }

    public static void saveHomes(Context context, List<I8LoginResHome> homes) {
        saveHomeList(context, homes, homeFileName);
    }

    public static List<I8LoginResHome> loadHomes(Context context) {
        return loadHomeList(context, homeFileName);
    }

    /**
     * Returns the storage path + "/" + dataName + "/", creating that directory if it is absent.
     * mkdir creates only the last level and its result is not checked; if it fails, createNewFile
     * in getFile throws and getFile returns null.
     */
    private static String getDataDir(Context context, String dataName) {
        File dir = new File(CommonUtils.getStoragePath(context) + "/" + dataName);
        if (!dir.exists()) {
            dir.mkdir();
        }
        StringBuilder sb = new StringBuilder();
        sb.append(CommonUtils.getStoragePath(context));
        sb.append("/");
        sb.append(dataName);
        sb.append("/");
        return sb.toString();
    }

    /**
     * Uses the same overwrite-with-encoded-JSON pattern as the other savers; loadInvokeAccounts
     * reverses it.
     */
    public static void saveInvokeAccounts(Context context, List<InvokeAccount> accounts) {
        File file = getFile(context, invokeFileName);
        if (file != null) {
            try {
                Gson gson = new Gson();
                String json = gson.toJson(accounts);
                FileWriter fileWriter = new FileWriter(file.getAbsolutePath(), false);
                try {
                    fileWriter.write(ZipUtils.encodeZip(json));
                } finally {
                    fileWriter.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null for an empty or unreadable file, otherwise the decoded list of InvokeAccount.
     */
    public static List<InvokeAccount> loadInvokeAccounts(Context context) {
        File file = getFile(context, invokeFileName);
        BufferedReader read = null;
        String data = "";
        int line = 1;
        try {
            read = new BufferedReader(new FileReader(file));
            String s;
            while ((s = read.readLine()) != null) {
                data += s;
                line++;
            }
            read.close();
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            if (read != null) {
                try {
                    read.close();
                } catch (Exception e) {
                }
            }
        }

        List<InvokeAccount> list = null;
        if (data.equals("")) {
        } else {
            list = new ArrayList<>();
            Type collectionType = new TypeToken<List<InvokeAccount>>() {
            }.getType();
            list = new Gson().fromJson(ZipUtils.decodeUnzip(data), collectionType);
        }

        return list;
    }

    /**
     * Unlike the other savers, writes the JSON without ZipUtils encoding, and loadAddWords parses
     * it without decodeUnzip, so the two methods must change together.
     */
    public static void saveAddWords(Context context, List<String> words) {
        File file = getFile(context, addWordFileName);
        if (file != null) {
            try {
                Gson gson = new Gson();
                String json = gson.toJson(words);
                FileWriter fileWriter = new FileWriter(file.getAbsolutePath(), false);
                try {
                    fileWriter.write(json);
                } finally {
                    fileWriter.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static List<String> loadAddWords(Context context) {
        File file = getFile(context, addWordFileName);
        BufferedReader read = null;
        String data = "";
        int line = 1;
        try {
            read = new BufferedReader(new FileReader(file));
            String s;
            while ((s = read.readLine()) != null) {
                data += s;
                line++;
            }
            read.close();
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            if (read != null) {
                try {
                    read.close();
                } catch (Exception e) {
                }
            }
        }

        List<String> list = null;
        if (data.equals("")) {
        } else {
            list = new ArrayList<>();
            Type collectionType = new TypeToken<List<String>>() {
            }.getType();
            // Parsed directly because saveAddWords stored plain JSON.
            list = new Gson().fromJson(data, collectionType);
        }
        return list;
    }
}
