package cn.alrovan.easypay.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionStoreTest {
    /**
     * The store is a process-wide singleton shared by every test, so tests clear it or overwrite
     * the keys they read.
     */
    private final SessionStore store = SessionStore.getInstance();

    @Test
    public void numbersAndTextsConvertEachWay() {
        store.clear();
        store.put("int", 12);
        store.put("text", "34");
        store.put("double", 3.7);
        store.put("long", 4294967297L);
        store.put("other", Boolean.TRUE);
        assertEquals(12, store.getIntValue("int"));
        assertEquals(34, store.getIntValue("text"));
        // A double is truncated: 3.7 gives 3.
        assertEquals(3, store.getIntValue("double"));
        // A value that is neither a number nor text gives the supplied default. A missing key
        // gives -1 from getIntValue.
        assertEquals(7, store.getInt("other", 7));
        assertEquals(-1, store.getIntValue("absent"));
        assertEquals(34L, store.getLongValue("text"));
        // 4294967297 is 2^32 + 1, past int range, and getLongValue keeps it whole.
        assertEquals(4294967297L, store.getLongValue("long"));
        assertEquals("12", store.getStringValue("int"));
        assertEquals("3.7", store.getStringValue("double"));
        assertEquals("4294967297", store.getStringValue("long"));
        assertEquals("true", store.getStringValue("other"));
        assertEquals("none", store.getString("absent", "none"));
        assertNull(store.getStringValue("absent"));
    }

    @Test(expected = NumberFormatException.class)
    public void aTextThatIsNoNumberThrows() {
        store.put("text", "abc");
        store.getIntValue("text");
    }

    @Test
    public void theActivityStackPopsTheLastAndClearEmptiesIt() {
        store.clear();
        // Popping an empty stack must not throw.
        store.popActivity();
        assertFalse(store.hasSingleActivity());
        // Null entries are pushed and counted like any activity.
        store.addActivity(null);
        assertTrue(store.hasSingleActivity());
        store.addActivity(null);
        store.popActivity();
        assertTrue(store.hasSingleActivity());
        store.put("key", "value");
        store.clear();
        assertTrue(store.getActivities().isEmpty());
        assertNull(store.get("key"));
    }
}
