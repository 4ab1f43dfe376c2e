package com.ralbetec.jalnoren.persist.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ralbetec.jalnoren.base.proxy.PersistManager;
import com.ralbetec.jalnoren.base.sp.CommonSpUtil;
import com.ralbetec.jalnoren.persist.core.storage.FileSharePreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The persistence module from the start: App registers it, the app's stores (CommonSpUtil) write
 * through it into their SharedPreferences file, and a store shared between processes goes through
 * the SpContentProvider of the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class PersistManagerImplTest {

    @Test
    public void storesWriteThroughTheModuleAndTheProvider() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(PersistManager.createSharePreference("probe", false, PersistManager.TYPE_SP) != null);

        CommonSpUtil.get().putString("persist_key", "v1");
        assertEquals("v1", CommonSpUtil.get().getString("persist_key", null));

        FileSharePreference shared = new FileSharePreference("shared_store");
        shared.putInt("count", 3);
        shared.useCommit().putString("name", "kid");
        assertEquals(3, shared.getInt("count", 0));
        assertEquals("kid", shared.getString("name", null));
        assertEquals(3, context.getSharedPreferences("shared_store", Context.MODE_PRIVATE).getInt("count", 0));
        shared.remove("count");
        assertFalse(shared.contains("count"));
        assertEquals(7, shared.getInt("count", 7));
    }
}
