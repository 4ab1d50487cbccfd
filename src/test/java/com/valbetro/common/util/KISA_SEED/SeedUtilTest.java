/*
 * Tests the SEED-based string encryption of SeedUtil under Robolectric. One test logs in through
 * the app and checks that the stored password is encrypted and reads back through Setting. Another
 * checks that encryption round-trips several inputs, and a third checks the CBC cipher against a
 * known block. Each test gets a fresh AppHost in setUp and stops it in tearDown, so no app state
 * carries over between tests.
 */
package com.valbetro.common.util.KISA_SEED;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.valbetro.mvm.setting.Setting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import stubs.host.AppHost;

/** The SEED cipher of SeedUtil, and the login credentials the app stores with it. */
@RunWith(RobolectricTestRunner.class)
public class SeedUtilTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void loginStoresIdAndPasswordEncrypted() {
        host.launch();
        host.setServer();
        // Logs in through the app's own flow, so the stored values are the ones that flow writes
        // and not values the test puts there itself.
        host.logIn("alice", "alice123");
        // the settings file of the app (Setting.PREFERENCE_NAME)
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MVM_SETTING", Context.MODE_PRIVATE);
        String storedPwd = prefs.getString(Setting.LOGIN_PW_KEY, "");
        assertTrue(prefs.getBoolean(Setting.ENCRYPTION_KEY, false));
        // storedPwd is also the failure message, so a failing run shows exactly what was stored.
        assertTrue(storedPwd, storedPwd.contains(","));
        assertTrue(storedPwd.indexOf("alice123") < 0);
        // The stored form must decrypt to the original password, not just differ from it.
        assertEquals("alice123", SeedUtil.decryptByService(storedPwd));
        // what auto login reads back on the next start
        assertEquals("alice123", Setting.getInstance(RuntimeEnvironment.getApplication()).getLoginPwd());
        assertEquals("alice", Setting.getInstance(RuntimeEnvironment.getApplication()).getLoginId());
    }

    @Test
    public void encryptThenDecryptGivesTheInputBack() {
        // The inputs are shorter than one block, exactly one 16-character ASCII block, and a
        // non-ASCII text that spans several blocks.
        for (String text : new String[]{"a", "alice123", "exactly16bytes!!", "비밀번호 pass 1234 - a longer text over several blocks"}) {
            String enc = SeedUtil.encryptByService(text);
            assertNotEquals(text, enc);
            assertEquals(text, SeedUtil.decryptByService(enc));
            byte[] raw = SeedUtil.encryptString(text);
            // The raw cipher output is a whole number of 16-byte blocks for each input, including
            // the one-character text.
            assertEquals(0, raw.length % 16);
            assertEquals(text, SeedUtil.decryptString(raw));
        }
    }

    @Test
    public void cipherIsSeed128() {
        // SEED test vector (RFC 4269, appendix B): key 0, plain 00 01 .. 0F; with a zero IV the
        // first CBC block is the plain block cipher's output
        byte[] plain = new byte[16];
        for (int i = 0; i < 16; i++) {
            plain[i] = (byte) i;
        }
        byte[] expected = {(byte) 0x5E, (byte) 0xBA, (byte) 0xC6, (byte) 0xE0, (byte) 0x05, (byte) 0x4E, (byte) 0x16, (byte) 0x68,
                (byte) 0x19, (byte) 0xAF, (byte) 0xF1, (byte) 0xCC, (byte) 0x6D, (byte) 0x34, (byte) 0x6C, (byte) 0xDB};
        byte[] enc = KISA_SEED_CBC.SEED_CBC_Encrypt(new byte[16], new byte[16], plain, 0, plain.length);
        // Only the first block is compared, and any bytes after it are not checked.
        assertArrayEquals(expected, Arrays.copyOf(enc, 16));
    }
}
