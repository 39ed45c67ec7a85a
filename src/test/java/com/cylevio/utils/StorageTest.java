/*
 * Round-trips values through PrefsStore and AccountFileStore on the Robolectric application
 * context. The prefs test reads the raw SharedPreferences entry to show that the stored text
 * differs from the input yet decodes back to it with ZipUtils.decodeUnzip. The file tests save,
 * replace, remove and reload login records, and also cover a storage folder that cannot be
 * created.
 */
package com.cylevio.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cylevio.bean.I8LoginRes;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What PrefsStore and AccountFileStore keep goes through ZipUtils and comes back unchanged. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void encodedPrefsComeBackAsWritten() {
        PrefsStore.setUsername(context, "玩家one");
        assertEquals("玩家one", PrefsStore.getUsername(context));
        // The prefs file i8_prefs and key un are where setUsername writes, as this read shows.
        String stored = context.getSharedPreferences("i8_prefs", Context.MODE_PRIVATE).getString("un", null);
        assertNotEquals("玩家one", stored);
        assertEquals("玩家one", ZipUtils.decodeUnzip(stored));
    }

    @Test
    public void savedLoginsReplaceTheSameAccountAndCanBeRemoved() {
        // Three saves but only two distinct accounts: the third repeats the first one's username,
        // mobile and type, so the list holds 2. Removal is keyed by mobile and type, so removing
        // the second mobile with type 0 leaves only alice with type 1.
        AccountFileStore.saveLogin(context, login("alice", "13800000001", 1));
        AccountFileStore.saveLogin(context, login("m13800000002", "13800000002", 0));
        AccountFileStore.saveLogin(context, login("alice", "13800000001", 1));
        List<I8LoginRes> logins = AccountFileStore.loadLogins(context);
        assertEquals(2, logins.size());
        AccountFileStore.removeLogin(context, "13800000002", 0);
        logins = AccountFileStore.loadLogins(context);
        assertEquals(1, logins.size());
        assertEquals("alice", logins.get(0).getUsername());
        assertFalse(logins.get(0).getType() == 0);
    }

    @Test
    public void noLoginIsSavedWhereItsFolderCannotBeMade() throws Exception {
        // A plain file named dayouGame at the storage path stops a folder of that name from being
        // made, so saveLogin writes nothing and loadLogins returns null rather than an empty list.
        assertTrue(new File(CommonUtils.getStoragePath(context), "dayouGame").createNewFile());
        AccountFileStore.saveLogin(context, login("alice", "13800000001", 1));
        assertNull(AccountFileStore.loadLogins(context));
    }

    private static I8LoginRes login(String username, String mobile, int type) {
        I8LoginRes res = new I8LoginRes();
        res.setUsername(username);
        res.setPassword("secret");
        res.setMobile(mobile);
        res.setType(type);
        return res;
    }
}
