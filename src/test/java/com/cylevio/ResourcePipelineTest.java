/*
 * Checks that the layout and view ids the resource table gives for i8_sdk_activity and i8_content
 * equal the constants in AppResources. It also checks that the inflated layout contains that view,
 * so code that uses the constants finds the real resources.
 */
package com.cylevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.b.AppResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest {

    @Test
    public void layoutFromResInflatesWithTheIdsAppResourcesGives() {
        Context context = RuntimeEnvironment.getApplication();
        int layout = context.getResources().getIdentifier("i8_sdk_activity", "layout", context.getPackageName());
        int content = context.getResources().getIdentifier("i8_content", "id", context.getPackageName());
        assertEquals(AppResources.LayoutIds.i8_sdk_activity, layout);
        assertEquals(AppResources.ViewIds.i8_content, content);
        View root = LayoutInflater.from(context).inflate(layout, null);
        assertNotNull(root.findViewById(content));
    }
}
