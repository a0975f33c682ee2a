/*
 * Checks WallpaperConfig's node list and random pick, its stored wallpaper index, and its hex
 * decoding and DES decryption helpers.
 */
package app.wallpaper.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.braratec.claoo.vpcore.AppTestBase;

import org.junit.Test;

import java.security.Key;

import javax.crypto.Cipher;

public class WallpaperConfigTest extends AppTestBase {

    @Test
    public void setNodesReplacesThemAndPickTakesOne() {
        WallpaperConfig config = new WallpaperConfig();
        // A config with no nodes picks null.
        assertNull(config.pickRandomNode(""));
        config.setNodes(new String[] {"US", "GB"});
        // An empty array leaves the two nodes from the first call in place.
        config.setNodes(new String[0]);
        assertEquals(2, config.nodes.size());
        assertEquals("GB", config.nodes.get(1).path);
        assertTrue(config.nodes.contains(config.pickRandomNode("")));
    }

    @Test
    public void firstRunIndexIsZeroUntilSaved() {
        WallpaperConfig config = WallpaperConfig.getInstance();
        assertEquals(0, config.getWallpaperIndex(app()));
        config.saveWallpaperIndex(app(), 1);
        assertEquals(1, config.getWallpaperIndex(app()));
    }

    @Test
    public void hexAndDesHelpers() throws Exception {
        // 0x0a is 10 and 0xff is -1 as a signed byte; an empty string gives null and an odd number
        // of digits throws.
        assertArrayEquals(new byte[] {10, -1}, WallpaperConfig.hexToBytes("0aff"));
        assertNull(WallpaperConfig.hexToBytes(""));
        assertThrows(IllegalArgumentException.class, () -> WallpaperConfig.hexToBytes("abc"));

        Key key = WallpaperConfig.createDesKey("testkey1".getBytes());
        // Encrypts with the same "DES" transformation that decrypt is given, then writes each byte
        // as two lowercase hex digits, the form decrypt reads back.
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher.doFinal("node list".getBytes("utf8"))) {
            hex.append(String.format("%02x", b));
        }
        assertEquals("node list", WallpaperConfig.decrypt(hex.toString(), key, "DES"));
    }
}
