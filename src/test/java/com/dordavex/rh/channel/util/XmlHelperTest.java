package com.dordavex.rh.channel.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XmlHelperTest {

    @Test
    public void readsTheManifestMetaData() {
        XmlHelper helper = XmlHelper.getInstance();
        helper.init(RuntimeEnvironment.getApplication());
        assertEquals(1001, helper.getXmlInt("_appid"));
        assertEquals("xyqzkey", helper.getXmlString("_appKey"));
    }
}
