package com.syrorix.util;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.junit.Test;

public class HashmapToJsonTest {

    @Test
    public void mapBecomesJsonText() {
        HashMap<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("uid", "42");
        map.put("level", 7);
        assertEquals("{\"uid\":\"42\",\"level\":\"7\"}", HashmapToJson.hashMapToJson(map));
        assertEquals("[{\"uid\":\"42\",\"level\":\"7\"}]", new HashmapToJson().toJson(map));
        assertEquals("{}", HashmapToJson.hashMapToJson(new HashMap()));
    }
}
