package com.welteza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resource pipeline: aapt's R keeps the first commit's numbers, and a layout inflates under Robolectric. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void layoutInflatesWithTheFirstCommitsIds() {
        assertEquals(2130903040, R.layout.account_safe);
        assertEquals(2131361805, R.id.old_pwd);
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.account_safe, null);
        assertTrue(root.findViewById(R.id.old_pwd) instanceof EditText);
        assertEquals("网络异常，请稍后重试", RuntimeEnvironment.getApplication().getString(R.string.network_error));
    }
}
